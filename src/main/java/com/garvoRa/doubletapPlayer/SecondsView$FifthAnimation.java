package com.garvoRa.doubletapPlayer;

import android.animation.ValueAnimator;

/** The fifth step of SecondsView's arrow loop: fades the third arrow out. */
public final class SecondsView$FifthAnimation {
    private SecondsView$FifthAnimation() {
    }

    public static void onAnimationUpdate(SecondsView view, ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.setArrowAlpha(2, 1f - value);
    }
}
