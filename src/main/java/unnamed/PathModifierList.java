/*
 * Collects TrimPathContent items in add order; apply trims a Path with each one through
 * Utils.applyTrimPathIfNeeded. An empty list leaves the path untouched.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PathModifierList {
    private List<TrimPathContent> items;

    public PathModifierList() {
        items = new ArrayList<>();
    }

    public void add(TrimPathContent shapeModifier) {
        this.items.add(shapeModifier);
    }

    // Applies the modifiers from last to first.
    public void apply(Path path) {
        for (int i = items.size() - 1; i >= 0; i--) {
            Utils.applyTrimPathIfNeeded(path, items.get(i));
        }
    }
}
