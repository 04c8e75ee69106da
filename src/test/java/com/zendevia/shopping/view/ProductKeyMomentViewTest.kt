/*
 * Checks that init(isDarkTheme) shows exactly one of the two labels. A second call with the
 * opposite flag swaps them, so the flag takes effect on every call, not just the first.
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
class ProductKeyMomentViewTest {

    @Test
    fun theThemePicksTheDarkOrTheLightLabel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val keyMoment = ProductKeyMomentView(activity)
        activity.setContentView(keyMoment)
        // Both views are looked up once, and the same instances are checked after the second init,
        // so init toggles visibility rather than replacing the views.
        val dark = keyMoment.findViewById<View>(ShoppingResources.id.keyMomentDark)
        val light = keyMoment.findViewById<View>(ShoppingResources.id.keyMomentLight)

        keyMoment.init(isDarkTheme = true)
        assertEquals(View.VISIBLE, dark.visibility)
        assertEquals(View.GONE, light.visibility)

        keyMoment.init(isDarkTheme = false)
        assertEquals(View.GONE, dark.visibility)
        assertEquals(View.VISIBLE, light.visibility)
    }
}
