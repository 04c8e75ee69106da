/*
 * A LinearLayout that can play a short grow-in animation on itself, anchored at its top-left
 * corner.
 */
package com.samsung.chatbot.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A chat bubble's body: expand() grows it in from its start corner while it fades in. */
public class PivotLinearLayout extends LinearLayout {

    private static final long EXPAND_MILLIS = 250;

    public PivotLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void expand() {
        // A pivot of 0,0 anchors scaling at the top-left, so the view grows right and down from
        // 80% to full size over 250 ms.
        setPivotX(0);
        setPivotY(0);
        setScaleX(0.8f);
        setScaleY(0.8f);
        // Alpha is animated to 1 from its current value; this method does not lower it first.
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(EXPAND_MILLIS).start();
    }
}
