/*
 * Wraps a point keyframe and precomputes a Path from its start point to its end point, using the
 * wrapped keyframe's control points. The path is built when the object is constructed and again
 * whenever updatePath is called.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

public class PathKeyframeAnimation extends Keyframe<PointF> {
  @Nullable private Path path;

  private final Keyframe<PointF> keyframe;

  public PathKeyframeAnimation(LottieComposition composition, Keyframe<PointF> keyframe) {
    super(composition, keyframe.startValue, keyframe.endValue,
        keyframe.interpolator, keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame,
        keyframe.endFrame);
    this.keyframe = keyframe;

    updatePath();
  }

  public void updatePath() {
    boolean isEndValueNull = endValue == null;
    //noinspection ConstantConditions
    if (isEndValueNull || startValue == null || startValue.equals(endValue.x, endValue.y)) {
      return;
    }
    PointF startValue = this.startValue;
    PointF endValue = this.endValue;
    // The control points come from the wrapped keyframe, since the superclass constructor copies
    // only values, interpolators and frames.
    path = Utils.createPath(startValue, endValue,
        keyframe.pathCp1, keyframe.pathCp2);
  }

  @Nullable
  public Path getPath() {
    // Null when updatePath has never produced a path.
    return path;
  }
}
