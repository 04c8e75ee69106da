/*
 * Checks ShoppingCtaButton's bound states and its click filtering. A loading state shows the
 * loader and disables an empty button. An enabled state hides the loader and shows either the
 * default label for the chosen option or a custom one. Two clicks at the same instant reach the
 * listener only once.
 */
package com.zendevia.shopping.view

import android.app.Activity
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import com.zendevia.shopping.ShoppingCtaButtonOptions
import com.zendevia.shopping.ShoppingResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShoppingCtaButtonTest {

    @Test
    fun showsTheDefaultLabelAndPassesOneClickOfADoubleTap() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The button is inflated under a Material Components theme wrapped around the activity.
        val context = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val cta = ShoppingCtaButton(context)
        activity.setContentView(cta)
        val button = cta.findViewById<Button>(ShoppingResources.id.button)
        val loader = cta.findViewById<View>(ShoppingResources.id.loader)
        var clicks = 0
        cta.setOnClickListener { clicks++ }

        // Loading state: loader visible, button disabled, and no text.
        cta.bind(ShoppingCtaButton.UiState.loading(Color.WHITE))
        assertTrue(loader.visibility == View.VISIBLE)
        assertFalse(button.isEnabled)
        assertEquals("", button.text.toString())

        // Enabled with a null custom text, so the default label of SHOP_NOW, "Shop now", is shown.
        cta.bind(ShoppingCtaButton.UiState.enabled(ShoppingCtaButtonOptions.Text.SHOP_NOW, null, Color.WHITE))
        assertEquals("Shop now", button.text.toString())
        assertTrue(loader.visibility == View.GONE)
        // The clock first moves 1 s, so the first click falls outside the filter's time window;
        // the second click, at the same instant, is dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        button.performClick()
        button.performClick()
        assertEquals(1, clicks)

        // A non-null custom text takes the place of the option's default label.
        cta.bind(ShoppingCtaButton.UiState.enabled(ShoppingCtaButtonOptions.Text.SHOP_NOW, "Buy it", Color.WHITE))
        assertEquals("Buy it", button.text.toString())
    }
}
