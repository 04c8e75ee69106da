/*
 * Binds the product header row: the key moment badge and a pager of product images. Each bind
 * builds a fresh ImagePagerAdapter and fills it with the images that have a non-blank URL. It then
 * moves to the stored position and writes the page indicator. Finally it swaps the pager's
 * page-change callback for one tied to that new adapter, and pageChangeCallback holds it so the
 * next bind can unregister it.
 */
package com.zendevia.shopping.internal.productdetails

import androidx.core.view.isVisible
import com.zendevia.common.product.ProductImage
import com.zendevia.imageloading.ImageLoader
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsHeaderBinding
import com.zendevia.shopping.internal.productdetails.imagepager.ImageItem
import com.zendevia.shopping.internal.productdetails.imagepager.ImagePagerAdapter
import com.zendevia.shopping.internal.productdetails.imagepager.ImagePagerPageChangeCallback
import com.zendevia.shopping.internal.productdetails.imagepager.ImagePagerView

internal class HeaderViewHolder(
    val binding: FwShoppingItemProductDetailsHeaderBinding,
    private val imageLoader: ImageLoader
) : ProductDetailsViewHolder(binding.root) {

    private var pageChangeCallback: ImagePagerPageChangeCallback? = null

    override fun bind(item: ProductDetailsItem) {
        (item as ProductDetailsHeaderItem).run {
            with(binding) {
                // Dark styling applies only for ShoppingTheme.DARK; every other theme passes
                // false.
                keyMoment.init(isDarkTheme = theme == ShoppingTheme.DARK)
                keyMoment.isVisible = hasKeyMoment
                // With no onKeyMomentClicked handler set, a tap does nothing.
                keyMoment.setOnClickListener { onKeyMomentClicked?.invoke() }

                with(imagePager) {
                    setupAdapter(productImages, imagePosition)
                }
            }
        }
    }

    private fun ImagePagerView.setupAdapter(
        productImages: List<ProductImage>,
        selectedImagePosition: Int
    ) {
        val imagePagerAdapter = ImagePagerAdapter(imageLoader).also {
            binding.rvImagePager.adapter = it
        }

        // Blank URLs are dropped here, so the indicator count below can be lower than
        // productImages.size.
        val images = productImages
            .filter { it.url.isNotBlank() }
            .map { ImageItem(imageUrl = it.url) }

        imagePagerAdapter.clear()
        imagePagerAdapter.addAll(images)
        imagePagerAdapter.notifyDataSetChanged()
        // With zero or one image there is nothing to page through, so the indicator is hidden.
        // With 3 images and position 0 it reads 1/3.
        if (images.size > 1) {
            setCurrentPosition(selectedImagePosition)
            val imageIndex = selectedImagePosition + 1
            val allImagesCount = imagePagerAdapter.itemCount
            binding.tvPageIndicator.text = "$imageIndex/$allImagesCount"
        } else {
            binding.tvPageIndicator.isVisible = false
        }

        // A page callback is registered on every bind and the previous one is unregistered first.
        pageChangeCallback?.let { binding.rvImagePager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = ImagePagerPageChangeCallback(
            imagePagerView = this,
            imagePagerAdapter = imagePagerAdapter
        ).also {
            binding.rvImagePager.registerOnPageChangeCallback(it)
        }
    }
}
