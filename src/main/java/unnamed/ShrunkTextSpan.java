/*
 * Draws and measures the covered text at three quarters of the current size. It then raises the
 * text by half of the shrunken ascent, which is negative.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

public class ShrunkTextSpan extends MetricAffectingSpan {
    private void shrinkPaint(TextPaint paint) {
        paint.setTextSize(paint.getTextSize() * 0.75f);
        paint.baselineShift += (int) (paint.ascent() / 2);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        shrinkPaint(paint);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        shrinkPaint(paint);
    }
}
