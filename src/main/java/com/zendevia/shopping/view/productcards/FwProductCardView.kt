/*
 * Base class the host app extends for its own card. Subclasses only have to implement bind, which
 * gets a ProductCardDetails and the VideoInfo; building the card's views is left to the subclass.
 */
package com.zendevia.shopping.view.productcards

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zendevia.analyticsevents.VideoInfo

/**
 * A product card drawn by the host app (see ProductCardsOptions.Custom): the SDK puts one in each
 * custom card slot and hands it the product to show.
 */
abstract class FwProductCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun bind(productCardDetails: ProductCardDetails, videoInfo: VideoInfo)
}
