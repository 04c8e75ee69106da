/*
 * Writes the indicator through the view's public binding each time a page is selected.
 */
package com.zendevia.shopping.internal.productdetails.imagepager

import androidx.viewpager2.widget.ViewPager2

/** Keeps the pager's "page/pages" indicator on the shown page. */
internal class ImagePagerPageChangeCallback(
    private val imagePagerView: ImagePagerView,
    private val imagePagerAdapter: ImagePagerAdapter,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // position is zero-based: position 2 of 5 images shows 3/5.
        imagePagerView.binding.tvPageIndicator.text = "${position + 1}/${imagePagerAdapter.itemCount}"
    }
}
