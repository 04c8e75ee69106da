/*
 * Collects the small types that the product details list shares. They are the sealed row model,
 * the abstract holder each row kind extends and the change payloads used for partial rebinds. They
 * also include the one-off scroll event, the view callback for attribute taps and the per-theme
 * row colours.
 */
package com.zendevia.shopping.internal.productdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.shopping.internal.ProductAttribute

/**
 * One row of the product details list (header, title, colour selector, attribute, description);
 * rows of the same product share its id.
 */
sealed interface ProductDetailsItem {
    val id: String
}

/** A product details row; ProductDetailsAdapter binds each item to the holder of its kind. */
internal abstract class ProductDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ProductDetailsItem)
}

/** What changed in a row, so the adapter can update it in place (see ProductDetailsDiffCallback). */
internal data class ImagePositionChangePayload(val imagePosition: Int)

/**
 * Each payload carries only the changed value, so the row can update that field without a full
 * rebind.
 */
internal data class TitleChangePayload(val productName: String)

internal data class PriceChangePayload(val price: String)

internal data class OriginalPriceChangePayload(val originalPrice: String)

/**
 * An object, since a selection change needs no value; one instance serves every update.
 */
internal object ColorSelectionChangePayload

/** One-off events of the details page. */
internal sealed interface ProductDetailsEvent {
    /** Scroll the list to the row at [position]. */
    data class ScrollPosition(val position: Int) : ProductDetailsEvent
}

/** The details page, to which an attribute row hands a tap (the attribute's options then open). */
internal interface ProductDetailsView {
    fun onOptionsClick(attribute: ProductAttribute)
}

/** Colours of an attribute row, per shopping theme. */
internal interface ThemedResources {
    /**
     * Not the productoptions ThemedResources: this one returns colours through functions.
     */
    fun textColor(): Int
    fun arrowTintColor(): Int
    fun dividerColor(): Int
}
