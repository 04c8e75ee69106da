/*
 * Creates a fresh Animation object on every call, so one instance is never shared between two
 * views. Every factory method passes its animation through keep, which sets the duration and the
 * fill-after flag.
 */
package app.common.ui.anim;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * The animations of an expandable row: its content grows down from its top edge or shrinks back
 * up to it, and its arrow turns half a circle as it opens and turns back as it closes. Each keeps
 * its end state.
 */
public final class ExpandCollapseAnimations {

    private ExpandCollapseAnimations() {
    }

    public static Animation expand(long durationMs) {
        // Scales the height from 0 to 1 around a pivot at the view's top-left corner (relative
        // 0,0), while the width stays at 1, so the content unrolls downward.
        return keep(new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f), durationMs);
    }

    public static Animation collapse(long durationMs) {
        return keep(new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f), durationMs);
    }

    public static Animation expandArrow(long durationMs) {
        // The pivot sits at the view's centre (relative 0.5,0.5), so the arrow turns in place from
        // 0° to 180°.
        return keep(new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f), durationMs);
    }

    public static Animation collapseArrow(long durationMs) {
        return keep(new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f), durationMs);
    }

    private static Animation keep(Animation animation, long durationMs) {
        animation.setDuration(durationMs);
        // Fill-after keeps the last frame once the animation ends, so a collapsed row stays at
        // zero height and the arrow stays flipped.
        animation.setFillAfter(true);
        return animation;
    }
}
