/*
 * Checks that turning the pager to a page updates the position/total indicator through
 * ImagePagerPageChangeCallback. The image loader is a stub that loads nothing, so only the count
 * of items matters.
 */
package com.zendevia.shopping.internal.productdetails.imagepager

import android.app.Activity
import android.widget.ImageView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImagePagerViewTest {

    @Test
    fun turningToAPageMovesTheIndicator() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = ImagePagerView(activity)
        activity.setContentView(pager)
        val adapter = ImagePagerAdapter(object : ImageLoader {
            override fun invalidateDiskCacheIfNeeded() = Unit
            override fun load(imageUrl: String, imageView: ImageView, imageLoaderConfig: ImageLoaderConfig) = Unit
        })
        // Three items, so the total in the indicator is 3. The URLs are never fetched.
        adapter.addAll(listOf("a", "b", "c").map { ImageItem("http://127.0.0.1/$it.png") })
        pager.binding.rvImagePager.adapter = adapter
        pager.binding.rvImagePager.registerOnPageChangeCallback(ImagePagerPageChangeCallback(pager, adapter))

        // Position 2 is zero-based, so this is the third page and the indicator reads index plus
        // one over the count: "3/3".
        pager.setCurrentPosition(2)

        assertEquals("3/3", pager.binding.tvPageIndicator.text.toString())
    }
}
