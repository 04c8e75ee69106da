/*
 * A FrameLayout that wraps the pager layout; callers jump to a page through setCurrentPosition.
 */
package com.zendevia.shopping.internal.productdetails.imagepager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zendevia.shopping.databinding.FwShoppingImagePagerViewBinding

/** The product's images, one page each, with a "page/pages" indicator. */
internal class ImagePagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached at construction; it is public so the page callback can set the
     * indicator text.
     */
    val binding = FwShoppingImagePagerViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCurrentPosition(position: Int) {
        // false jumps straight to the page without scrolling through the pages in between.
        binding.rvImagePager.setCurrentItem(position, false)
    }
}
