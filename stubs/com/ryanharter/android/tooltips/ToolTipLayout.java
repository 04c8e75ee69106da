/*
 * Stand-in for the tooltips library's ToolTipLayout (com.ryanharter.android.tooltips, not served), under
 * the minified names the app calls: a layer over the screen that shows tooltips next to their anchors.
 * e adds and shows a tooltip, i tells whether one is shown; addTooltip is e under the library's own name,
 * dismiss dismisses all.
 */
package com.ryanharter.android.tooltips;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ToolTipLayout extends RelativeLayout {

    public ToolTipLayout(Context context) {
        super(context);
    }

    public ToolTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the tooltip's content on its card, below (or above) its anchor. */
    public void e(a toolTip) {
        GradientDrawable card = new GradientDrawable();
        card.setColor(toolTip.color);
        card.setStroke(2, toolTip.borderColor);
        toolTip.content.setBackground(card);
        if (toolTip.dismissOnTouch) {
            toolTip.content.setOnClickListener(v -> dismiss());
        }
        int[] anchorAt = new int[2];
        int[] layerAt = new int[2];
        toolTip.anchor.getLocationOnScreen(anchorAt);
        getLocationOnScreen(layerAt);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = anchorAt[0] - layerAt[0];
        params.topMargin = toolTip.gravity == Gravity.TOP
                ? Math.max(0, anchorAt[1] - layerAt[1] - toolTip.pointerSize)
                : anchorAt[1] - layerAt[1] + toolTip.anchor.getHeight() + toolTip.pointerSize;
        ViewGroup parent = (ViewGroup) toolTip.content.getParent();
        if (parent != null) {
            parent.removeView(toolTip.content);
        }
        addView(toolTip.content, params);
    }

    /** @return true while a tooltip is shown. */
    public boolean i() {
        return getChildCount() > 0;
    }

    /** Shows the tooltip (as {@link #e}). */
    public void addTooltip(ToolTip toolTip) {
        e(toolTip);
    }

    /** Dismisses every tooltip shown. */
    public void dismiss() {
        removeAllViews();
    }
}
