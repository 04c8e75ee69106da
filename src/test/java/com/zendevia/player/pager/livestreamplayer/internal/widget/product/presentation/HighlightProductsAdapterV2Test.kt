/*
 * Checks that the highlighted-product strip sizes its first card by how many products it holds. It
 * builds items with a helper, an adapter whose image loader does nothing, and a horizontal
 * RecyclerView in a plain activity. A local submit helper then hands lists to the adapter and
 * waits for each one to be applied before the card widths are read.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.product.BusinessStore
import com.zendevia.common.product.Product
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.player.common.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HighlightProductsAdapterV2Test {

    /**
     * Every field but the id is fixed or empty, so two items differ only by id and the product's
     * internal id, which is the same value.
     */
    private fun item(id: String) = HighlightedItemV2(
        id = id, url = null, name = "Lamp $id", price = "$5.00", originalPrice = null, discount = null,
        isAvailable = true, hidePrice = false,
        product = Product(
            id = "ext-$id", internalId = id, name = "Lamp $id", currency = "USD", description = null,
            attributeNames = emptyList(), units = emptyList(), unitsImages = emptyList(), images = emptyList(),
            mainProductImage = null, hidePrice = false, businessStore = BusinessStore("store-1", "Store"),
            customCTATitleTranslation = null, hidePrimaryCTA = null, customCTATarget = null, customCTAUrl = null,
            customCTATitle = null, hidden = false,
        ),
    )

    @Test
    fun aLoneCardNarrowsToTheCardWidthWhenASecondCardIsHighlighted() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Loading an image does nothing, so binding never fetches anything, and the trailing
        // lambda does nothing either.
        val adapter = HighlightProductsAdapterV2(
            object : ImageLoader {
                override fun invalidateDiskCacheIfNeeded() = Unit
                override fun load(imageUrl: String, imageView: ImageView, imageLoaderConfig: ImageLoaderConfig) = Unit
            },
        ) {}
        val list = RecyclerView(activity).apply {
            // Horizontal, so the cards sit side by side and a card's width decides how many fit on
            // screen.
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
        activity.setContentView(list)
        // The commit callback fires only once the new list is applied. The loop idles the main
        // looper in 50 ms steps, up to 5 s. The extra 500 ms then lets layout and binding of that
        // list finish. If the deadline passes first, the checks read the old list.
        fun submit(items: List<HighlightedItemV2>) {
            var committed = false
            adapter.submitList(items) { committed = true }
            val deadline = System.currentTimeMillis() + 5_000
            while (!committed && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(10)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }

        submit(listOf(item("p1")))
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, list.findViewHolderForAdapterPosition(0)!!.itemView.layoutParams.width)
        submit(listOf(item("p1"), item("p2")))
        // getDimension gives pixels as a float, cut to a whole number here to compare with the int
        // width.
        val cardWidth = activity.resources.getDimension(R.dimen.fw_player_common__highlight_product_width).toInt()
        // Position 0 is the same card that was alone before, so it passes only if that existing
        // card is rebound with the new width.
        assertEquals(cardWidth, list.findViewHolderForAdapterPosition(0)!!.itemView.layoutParams.width)
    }
}
