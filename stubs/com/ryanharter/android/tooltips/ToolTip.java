/*
 * Stand-in for the tooltips library's ToolTip (com.ryanharter.android.tooltips, not served) under its own
 * names: the tooltip of {@link a}, built with {@link Builder}.
 */
package com.ryanharter.android.tooltips;

import android.content.Context;
import android.view.View;

public class ToolTip extends a {

    ToolTip(b builder) {
        super(builder);
    }

    /** Builder of a tooltip: anchor, gravity, colour, pointer size, content view, dismiss on touch. */
    public static class Builder {
        private final b builder;

        public Builder(Context context) {
            builder = new b(context);
        }

        public Builder anchor(View anchorView) {
            builder.j(anchorView);
            return this;
        }

        public Builder gravity(int gravity) {
            builder.p(gravity);
            return this;
        }

        public Builder color(int color) {
            builder.m(color);
            return this;
        }

        public Builder pointerSize(int size) {
            builder.q(size);
            return this;
        }

        public Builder contentView(View view) {
            builder.n(view);
            return this;
        }

        public Builder dismissOnTouch(boolean dismiss) {
            builder.o(dismiss);
            return this;
        }

        public ToolTip build() {
            return new ToolTip(builder);
        }
    }
}
