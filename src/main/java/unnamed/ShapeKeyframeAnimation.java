package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.util.List;

public class ShapeKeyframeAnimation extends BaseKeyframeAnimation<ShapeData, Path> {

    /**
     * One ShapeData and Path are reused on every call, so each call rewrites the Path returned by
     * the previous call.
     */
    private final ShapeData shapeData = new ShapeData();
    private final Path path = new Path();

    public ShapeKeyframeAnimation(List<Keyframe<ShapeData>> keyframess) {
        super(keyframess);
    }

    @Override
    public Path getValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
        ShapeData startShapeData = keyframe.startValue;
        ShapeData endShapeData = keyframe.endValue;

        shapeData.interpolateBetween(startShapeData, endShapeData, keyframeProgress);
        ShapeConverter.toPath(shapeData, path);
        return path;
    }
}
