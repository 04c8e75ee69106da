/*
 * Binds coupon rows of EpdsAdapter under Robolectric from models that Gson parses out of JSON
 * whose one offer end date is written with ServerClock.formatDate relative to ServerClock.now.
 * coupon builds an Active cart with no line items and one offer, and bind creates a holder against
 * a bare FrameLayout parent and binds position 0. The first test reads the bound views directly.
 * The second lays two coupons out in a RecyclerView so that a row's countdown can be finished
 * through its shadow. The third adds a digital-only line item.
 */
package com.samsung.shop.adapters.epds

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.samsung.ecom.net.util.ServerClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A coupon row of the coupon list: an active coupon past its offer's end date shows as expired with no
 * cart button; one ending within a day counts down with its cart button.
 */
@RunWith(RobolectricTestRunner::class)
class EpdsAdapterTest {

    /**
     * Only the offer's end date varies; the status is always Active, so an Expired label can come
     * only from the end date.
     */
    private fun coupon(endMillis: Long): EpdsDataModel = Gson().fromJson(
        """{"cart_id":"c1","status":"Active","line_items":{},"offers_applied":{"o1":{"end_date":"${ServerClock.formatDate(endMillis)}"}}}""",
        EpdsDataModel::class.java
    )

    private fun bind(model: EpdsDataModel): EpdsAdapter.EpdsViewHolder {
        val adapter = EpdsAdapter(listOf(model), object : EpdsAdapter.EdpsCardListener {
            override fun cartSelected(cartId: String) {}
        })
        // The FrameLayout serves only as the parent for inflation; view type 0 is passed as the
        // adapter has no other shown here.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        return holder
    }

    @Test
    fun aPastEndDateShowsExpiredAndAnEndWithinADayCountsDown() {
        // Ends one hour (3,600,000 ms) before ServerClock.now, so the row must read Expired and
        // hide its cart button.
        val expired = bind(coupon(ServerClock.now() - 3_600_000L)).epdsItemBinding
        assertEquals("Expired", expired.epdsItemStatus.text.toString())
        assertEquals(View.GONE, expired.epdsItemCartButton.visibility)

        // Ends two hours ahead, under a day, so the row counts down instead of showing a date.
        val ending = bind(coupon(ServerClock.now() + 2 * 3_600_000L)).epdsItemBinding
        // Runs the timer's first posted tick, so the expiry time text is set before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("Active", ending.epdsItemStatus.text.toString())
        assertEquals("Expires in", ending.epdsItemExpiryLabel.text.toString())
        assertEquals(View.VISIBLE, ending.epdsItemCartButton.visibility)
        // Two hours ahead, less the time spent binding, prints as 01:59:xx or just at 02:00:00, so
        // the hour digit may be 1 or 2; the text itself is the failure message.
        assertTrue(ending.epdsItemExpiryTime.text.toString(), ending.epdsItemExpiryTime.text.matches(Regex("0[12]:\\d\\d:\\d\\d")))
    }

    @Test
    @Config(qualifiers = "h2000dp") // both rows on screen
    fun aCountdownThatReachesZeroShowsTheCouponAsExpired() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        // The first coupon ends in 2 seconds, the second in 3 days (3 × 86,400,000 ms), so only
        // row 0 can reach zero while the test runs.
        list.adapter = EpdsAdapter(listOf(coupon(ServerClock.now() + 2_000L), coupon(ServerClock.now() + 3 * 86_400_000L)),
            object : EpdsAdapter.EdpsCardListener {
                override fun cartSelected(cartId: String) {}
            })
        activity.setContentView(list)
        // Lays out and binds both rows, so row 0's holder and its timer exist.
        ShadowLooper.idleMainLooper()
        val row = list.findViewHolderForAdapterPosition(0) as EpdsAdapter.EpdsViewHolder

        Thread.sleep(2_000L) // the offer's end passes
        // invokeFinish runs the timer's onFinish at once, without waiting for its ticks.
        shadowOf(row.timer).invokeFinish() // and its countdown ends
        // Runs main-looper work due within the next second, such as the rebind that onFinish may
        // post.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // the coupon stays in its row, now shown as expired
        val shown = list.findViewHolderForAdapterPosition(0) as EpdsAdapter.EpdsViewHolder
        assertEquals("Expired", shown.epdsItemBinding.epdsItemStatus.text.toString())
    }

    @Test
    fun aCouponWithNoPhysicalLineItemBindsWithoutPrices() {
        // One line item whose product type is Digital, so the coupon has no physical item to
        // price.
        val model = Gson().fromJson(
            """{"cart_id":"c1","status":"Active","line_items":{"l1":{"sku_id":"S1","quantity":1,"attributes":{"product_type":"Digital"}}},"offers_applied":{"o1":{"end_date":"${ServerClock.formatDate(ServerClock.now() + 3_600_000L)}"}}}""",
            EpdsDataModel::class.java
        )

        val binding = bind(model).epdsItemBinding

        // With nothing physical to price, the total text stays empty while the status still binds
        // as Active.
        assertEquals("", binding.epdsItemTotalPrice.text.toString())
        assertEquals("Active", binding.epdsItemStatus.text.toString())
    }
}
