/*
 * Checks EndBadgeLogoView.bind with an ImageLoader that only records its calls. This lets the test
 * inspect which URL, target view and ImageLoaderConfig the view passes on, with no loading work
 * done.
 */
package com.zendevia.uikit.widget

import android.app.Activity
import android.widget.ImageView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.imageloading.ImageViewShape
import com.zendevia.uikit.UikitResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EndBadgeLogoViewTest {

    @Test
    fun bindLoadsTheLogoAsAFilledCircleIntoTheLayoutsImageView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = EndBadgeLogoView(activity)
        activity.setContentView(view)
        val loads = mutableListOf<Triple<String, ImageView, ImageLoaderConfig>>()
        val loader = object : ImageLoader {
            override fun invalidateDiskCacheIfNeeded() = Unit
            override fun load(imageUrl: String, imageView: ImageView, imageLoaderConfig: ImageLoaderConfig) {
                loads += Triple(imageUrl, imageView, imageLoaderConfig)
            }
        }

        // A null URL must not reach the loader, so only the second bind is expected to record a
        // load.
        view.bind(loader, null)
        view.bind(loader, "http://127.0.0.1/logo.png")

        assertEquals(1, loads.size)
        assertEquals("http://127.0.0.1/logo.png", loads[0].first)
        // assertSame requires the very ImageView inside the view's inflated layout, looked up by
        // its id.
        assertSame(view.findViewById<ImageView>(UikitResources.ViewIds.logoImageView), loads[0].second)
        // The logo must load as a circle with centre crop.
        assertEquals(ImageViewShape.Circular(centerCrop = true), loads[0].third.imageViewShape)
        // Confirms that the layout id resolves to the fw__ended_logo layout resource.
        assertTrue(activity.resources.getResourceName(UikitResources.layout.fw__ended_logo).endsWith("layout/fw__ended_logo"))
    }
}
