package com.garvoRa.doubletapPlayer;

import android.animation.ValueAnimator;

/** The fourth step of SecondsView's arrow loop: fades the second arrow out. */
public final class SecondsView$FourthAnimation {
    private SecondsView$FourthAnimation() {
    }

    public static void onAnimationUpdate(SecondsView view, ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        view.setArrowAlpha(1, 1f - value);
    }
}
