package com.garvoRa.doubletapPlayer;

import android.animation.ValueAnimator;

/** The second step of SecondsView's arrow loop: lights the second arrow. */
public final class SecondsView$SecondAnimation {
    private SecondsView$SecondAnimation() {
    }

    public static void onAnimationUpdate(SecondsView view, ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.setArrowAlpha(1, value);
    }
}
