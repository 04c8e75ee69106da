/*
 * Adds nothing to DividerItemDecoration; the orientation must be one of its HORIZONTAL or VERTICAL
 * constants.
 */
package com.samsung.ecomm.widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A line between the rows of a list (the platform's list divider), in the list's orientation. */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
