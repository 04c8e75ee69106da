/*
 * setColor applies one colour to both the progress and secondary progress tints, so filled and
 * partly filled stars look the same.
 */
package com.moengage.inapp.internal.widgets.ratingbar

import android.content.Context
import android.content.res.ColorStateList
import android.widget.RatingBar

/** The in-app rating widget: a rating bar whose stars take the campaign's colour. */
class MoERatingBar(context: Context) : RatingBar(context) {

    fun setColor(color: Int) {
        progressTintList = ColorStateList.valueOf(color)
        secondaryProgressTintList = ColorStateList.valueOf(color)
    }
}
