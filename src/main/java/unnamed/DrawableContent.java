/*
 * Declares Lottie content that can report its bounds and draw itself onto a Canvas, given a parent
 * Matrix and alpha, on top of Content's name and sibling wiring.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.animation.content.Content;

import java.util.List;

public interface DrawableContent extends Content {
  @Override
  void setContents(List<Content> contentsBefore, List<Content> contentsAfter);
  void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);

  void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);

  @Override
  String getName();
}
