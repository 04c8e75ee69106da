/*
 * Checks that setIsEmpty(false) shows the badge and setIsEmpty(true) hides it as GONE rather than
 * INVISIBLE, in both directions.
 */
package com.zendevia.shopping.view

import android.app.Activity
import android.view.View
import com.zendevia.shopping.ShoppingResources
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShoppingCartViewTest {

    @Test
    fun theBadgeShowsOnlyWhileTheCartHoldsItems() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cart = ShoppingCartView(activity)
        activity.setContentView(cart)
        val badge = cart.findViewById<View>(ShoppingResources.id.badge)

        cart.setIsEmpty(false)
        assertEquals(View.VISIBLE, badge.visibility)
        cart.setIsEmpty(true)
        assertEquals(View.GONE, badge.visibility)
    }
}
