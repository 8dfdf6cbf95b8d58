/*
 * Computes the pixel bounds of an image in rendered Markdown from an optional declared width and
 * height, falling back to the loaded drawable's own bounds. resolveImageSize gathers the declared
 * size, the drawable bounds, and the last known canvas width and text size. computeBounds then
 * builds the rectangle, using toPixels to convert em and plain values. Percent widths scale
 * against the canvas width, and a missing or percent height is derived from the drawable's aspect
 * ratio when a width is given.
 */
package unnamed;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.ImageSize;
import io.noties.markwon.image.ImageSizeResolver;

/** {@link ImageSizeResolver} that allows setting image size with %/em/default values */
public class PercentEmSizeResolver extends ImageSizeResolver {
    public static final String PERCENT_UNIT = "%";
    public static final String EM_UNIT = "em";

    @NonNull
    @Override
    public Rect resolveImageSize(@NonNull AsyncDrawable request) {
        return computeBounds(request.getImageSize(), request.getResult().getBounds(),
                request.getLastKnownCanvasWidth(), request.getLastKnowTextSize());
    }

    /**
     * Any unit other than em uses the value directly, and defaultSize is not read. The result is
     * rounded half up: 2.3em at 16px text gives 36.8, which becomes 37.
     */
    public int toPixels(@NonNull ImageSize.Dimension dimension, int defaultSize, float emSize) {
        final float px;

        if (EM_UNIT.equals(dimension.unit)) {
            px = dimension.value * emSize;
        } else {
            px = dimension.value;
        }

        return (int) (px + 0.5f);
    }

    @NonNull
    public Rect computeBounds(@Nullable ImageSize imageSize, @NonNull Rect defaultSize, int maxWidth, float emSize) {
        if (imageSize == null) {
            // No size given, so the drawable's bounds are used.
            // If provided size is bigger than maxWidth, make it fit
            int defaultWidth = defaultSize.width();
            // An oversized default is scaled down while keeping its proportions: 800x600 at
            // maxWidth 400 gives ratio 2 and bounds of 400x300. Smaller images are returned as is.
            if (defaultWidth > maxWidth) {
                float ratio = (float) defaultWidth / (float) maxWidth;
                int defaultHeight = (int) (defaultSize.height() / ratio + 0.5f);
                defaultSize = new Rect(0, 0, maxWidth, defaultHeight);
            }
            return defaultSize;
        }

        final ImageSize.Dimension width = imageSize.width;
        final ImageSize.Dimension height = imageSize.height;
        final int defaultWidth = defaultSize.width();
        final int defaultHeight = defaultSize.height();
        // Width over height, so 800x600 gives about 1.333.
        final float aspectRatio = (float) defaultWidth / (float) defaultHeight;

        if (width == null) {
            // With no width, a percent height leaves the drawable's bounds unchanged.
            if (height == null || PERCENT_UNIT.equals(height.unit)) {
                // do nothing, return default bounds
            } else {
                // absolute height only, use aspect ratio to calculate width
                final int heightPx = toPixels(height, defaultHeight, emSize);
                final int widthPx = (int) (heightPx * aspectRatio + 0.5f);
                defaultSize = new Rect(0, 0, widthPx, heightPx);
            }
        } else {
            final int widthPx;
            if (PERCENT_UNIT.equals(width.unit)) {
                // Percent is taken of the canvas width, e.g. 50% of 720 gives 360.
                widthPx = (int) ((width.value / 100f) * maxWidth + 0.5f);
            } else {
                widthPx = toPixels(width, defaultWidth, emSize);
            }

            final int heightPx;
            if (height == null || PERCENT_UNIT.equals(height.unit)) {
                // use aspect ratio to calculate height by width
                heightPx = (int) (widthPx / aspectRatio + 0.5f);
            } else {
                heightPx = toPixels(height, defaultHeight, emSize);
            }
            defaultSize = new Rect(0, 0, widthPx, heightPx);
        }
        return defaultSize;
    }
}
