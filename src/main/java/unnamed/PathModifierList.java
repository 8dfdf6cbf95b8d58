package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds path modifiers in insertion order. apply walks them backwards, so the modifier added last
 * runs first. An empty list leaves the path unchanged.
 */
public class PathModifierList {
    private List<PathModifier> items;

    public PathModifierList() {
        items = new ArrayList<>();
    }

    public void add(PathModifier shapeModifier) {
        this.items.add(shapeModifier);
    }

    // Applies the modifiers from last to first.
    public void apply(Path path) {
        for (int i = items.size() - 1; i >= 0; i--) {
            MiscUtils.applyModifier(path, items.get(i));
        }
    }
}
