package com.garvoRa.doubletapPlayer;

import android.animation.ValueAnimator;

/** The first step of SecondsView's arrow loop: lights the first arrow. */
public final class SecondsView$FirstAnimation {
    private SecondsView$FirstAnimation() {
    }

    public static void onAnimationUpdate(SecondsView view, ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.setArrowAlpha(0, value);
    }
}
