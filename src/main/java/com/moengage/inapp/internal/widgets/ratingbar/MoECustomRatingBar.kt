/*
 * A RatingBar that also carries its icon type and a map from rating value to RatingIcon; the map
 * stays empty until setRatingIcons stores the given map itself.
 */
package com.moengage.inapp.internal.widgets.ratingbar

import android.content.Context
import android.widget.RatingBar
import rating.RatingIcon
import types.RatingIconType

/** The in-app custom rating widget: a rating bar with the campaign's icon per rating value. */
class MoECustomRatingBar(context: Context, val iconType: RatingIconType) : RatingBar(context) {

    private var icons: Map<Int, RatingIcon> = emptyMap()

    fun setRatingIcons(icons: Map<Int, RatingIcon>) {
        this.icons = icons
    }

    fun getRatingIcons(): Map<Int, RatingIcon> = icons
}
