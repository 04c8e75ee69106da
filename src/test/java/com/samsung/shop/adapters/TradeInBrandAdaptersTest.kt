/*
 * Drives the trade-in brand adapter inside a real RecyclerView under Robolectric. The rows are
 * bound by laying the list out by hand at a fixed size. Taps go through the rows' own click
 * handlers. The test then compares the callback's record and each model's isSelected flag with
 * what the rows show.
 */
package com.samsung.shop.adapters

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.pdp.ExchangeAccessories
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The trade-in sheet's brand / series list: each row names its choice, a tap picks it and moves the selection. */
@RunWith(RobolectricTestRunner::class)
class TradeInBrandAdaptersTest {

    @Test
    fun aTapPicksTheBrandAndMovesTheSelection() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Both brands start unselected in their models, so any selection seen later comes from the
        // adapter.
        val brands = listOf(ExchangeAccessories("brand", "", "Samsung", false), ExchangeAccessories("brand", "", "Apple", false))
        val picked = mutableListOf<String>()
        val adapter = TradeInBrandAdapters(brands, object : TradeInBrandAdapters.ItemSelected {
            override fun itemSelected(item: ExchangeAccessories?) {
                picked.add(item!!.title)
            }
        })
        // Starting with row 0 selected means the taps below first move the selection away from it
        // and then back.
        adapter.setDefaultSelection(0)
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 1920) })
        // Measuring and laying out by hand binds the rows synchronously; no frame is drawn in the
        // test, so without this getChildAt would find no rows.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)

        assertEquals("Apple", list.getChildAt(1).findViewById<TextView>(R.id.brand_title).text.toString())
        // The second brand is tapped first and the first brand last, so the final state must
        // follow the later tap.
        list.getChildAt(1).performClick()
        list.getChildAt(0).performClick()
        // A second layout pass rebinds the rows after the taps, so each row's selected state
        // reflects the models at the end.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("Apple", "Samsung"), picked)
        // Both taps are reported in order, but only the last keeps the selection: the first brand
        // ends selected and the second does not.
        assertEquals(listOf(true, false), brands.map { it.isSelected })
        assertEquals(listOf(true, false), (0..1).map { list.getChildAt(it).isSelected })
    }
}
