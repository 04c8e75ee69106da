/*
 * Stand-in for the balloon tooltip library's show/dismiss animations (the library is not served here; see
 * Balloon.java): the kinds the screens name. The stand-in's popup shows each as the platform's matching
 * window animation.
 */
package com.skydoves.balloon;

public enum BalloonAnimation {
    NONE(0),
    ELASTIC(android.R.style.Animation_Dialog),
    FADE(android.R.style.Animation_Toast),
    /**
     * CIRCULAR here is the dialog animation, where the library plays a circular reveal.
     */
    CIRCULAR(android.R.style.Animation_Dialog),
    OVERSHOOT(android.R.style.Animation_Dialog);

    /** The window animation style the popup uses (0: none). */
    public final int windowAnimationStyle;

    BalloonAnimation(int windowAnimationStyle) {
        this.windowAnimationStyle = windowAnimationStyle;
    }
}
