package com.garvoRa.doubletapPlayer;

import android.animation.ValueAnimator;

/** The third step of SecondsView's arrow loop: fades the first arrow out while lighting the third. */
public final class SecondsView$ThirdAnimation {
    private SecondsView$ThirdAnimation() {
    }

    public static void onAnimationUpdate(SecondsView view, ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.setArrowAlpha(0, 1f - value);
        view.setArrowAlpha(2, value);
    }
}
