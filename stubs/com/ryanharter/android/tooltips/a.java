/*
 * Stand-in for the tooltips library's ToolTip (com.ryanharter.android.tooltips, not served), under the
 * minified names the app calls: a content view shown next to an anchor view, on a coloured card
 * with a border. Built with {@link b}.
 */
package com.ryanharter.android.tooltips;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class a {

    final View anchor;
    final View content;
    final int gravity;
    final int color;
    final int borderColor;
    final int pointerSize;
    final boolean dismissOnTouch;

    a(b builder) {
        anchor = builder.anchor;
        content = builder.content;
        gravity = builder.gravity;
        color = builder.color;
        borderColor = builder.borderColor;
        pointerSize = builder.pointerSize;
        dismissOnTouch = builder.dismissOnTouch;
    }

    /** Builder of a tooltip: anchor (j), gravity (p), colour (m), border colour (k), pointer size (q), content (n), dismiss on touch (o), build (l). */
    public static class b {
        private final Context context;
        private View anchor;
        private View content;
        private int gravity = Gravity.BOTTOM;
        private int color;
        private int borderColor;
        private int pointerSize;
        private boolean dismissOnTouch = true;

        public b(Context context) {
            this.context = context;
        }

        public b j(View anchorView) {
            anchor = anchorView;
            return this;
        }

        public b p(int toolTipGravity) {
            gravity = toolTipGravity;
            return this;
        }

        public b m(int backgroundColor) {
            color = backgroundColor;
            return this;
        }

        public b k(int strokeColor) {
            borderColor = strokeColor;
            return this;
        }

        public b q(int size) {
            pointerSize = size;
            return this;
        }

        public b n(View contentView) {
            content = contentView;
            return this;
        }

        public b o(boolean dismiss) {
            dismissOnTouch = dismiss;
            return this;
        }

        public a l() {
            return new a(this);
        }
    }
}
