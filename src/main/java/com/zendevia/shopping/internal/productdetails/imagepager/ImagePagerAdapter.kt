/*
 * Keeps its own mutable image list rather than using a ListAdapter. Changes go through clear and
 * addAll, and the pager learns of them only when the caller notifies it.
 */
package com.zendevia.shopping.internal.productdetails.imagepager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.shopping.databinding.FwShoppingImagePagerItemBinding

/** The pages of the image pager: one image each, loaded through the image loader. */
internal class ImagePagerAdapter(
    private val imageLoader: ImageLoader,
) : RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder>() {

    private val items = mutableListOf<ImageItem>()

    class ImageViewHolder(val binding: FwShoppingImagePagerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Neither clear nor addAll calls a notify method, so the caller must notify after changing the
     * items.
     */
    fun clear() = items.clear()

    fun addAll(images: List<ImageItem>) = items.addAll(images)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(FwShoppingImagePagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Every page uses a default ImageLoaderConfig; each bind starts a load into the holder's
        // view.
        imageLoader.load(items[position].imageUrl, holder.binding.ivImage, ImageLoaderConfig.Builder().build())
    }
}
