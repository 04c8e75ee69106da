/*
 * LinearSmoothScroller that applies one snap preference, fixed at construction, to both the
 * horizontal and the vertical axis, so a target item aligns by the same rule either way.
 */
package com.zendevia.shopping.internal.productdetails;

import android.content.Context;

public final class SnapPreferenceScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    /**
     * Expected to be one of LinearSmoothScroller's SNAP_TO_START, SNAP_TO_END or SNAP_TO_ANY
     * constants.
     */
    public final int snapPreference;

    public SnapPreferenceScroller(Context context, int snapPreference) {
        super(context);
        this.snapPreference = snapPreference;
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int getHorizontalSnapPreference() {
        return this.snapPreference;
    }

    @Override // androidx.recyclerview.widget.LinearSmoothScroller
    public final int getVerticalSnapPreference() {
        return this.snapPreference;
    }
}
