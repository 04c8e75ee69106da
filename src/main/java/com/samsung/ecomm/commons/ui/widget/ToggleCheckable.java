/*
 * Adds to the platform Checkable a nested listener type for check changes.
 */
package com.samsung.ecomm.commons.ui.widget;

import android.widget.Checkable;

/** A view that toggles like a check box and tells a listener of each change of its state. */
public interface ToggleCheckable extends Checkable {

    interface OnCheckedChangeListener {
        /**
         * Passes the changed view and its new checked state.
         */
        void onCheckedChanged(Checkable toggle, boolean isChecked);
    }
}
