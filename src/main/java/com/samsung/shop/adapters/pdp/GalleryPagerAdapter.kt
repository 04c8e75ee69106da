package com.samsung.shop.adapters.pdp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.Navigation
import androidx.viewpager.widget.PagerAdapter

import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsImages
import com.samsung.ecomm.global.`in`.R
import com.squareup.picasso.Picasso

import java.io.Serializable

/**
 * Shows product gallery images as pager pages, loading each URL with Picasso. Tapping an image
 * navigates to galleryDialog and passes the whole list and the tapped position in a Bundle.
 */
class GalleryPagerAdapter(
    private val dataList: List<KryptonProductDetailsImages.Gallery>,
    val context: Context
) : PagerAdapter() {

    override fun getCount(): Int {
        return dataList.size
    }

    /**
     * Each page is keyed by the root view that instantiateItem returns.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view = LayoutInflater.from(context).inflate(R.layout.component_pdp_gallery_adapter, container, false)

        val itemImage: ImageView = view.findViewById(R.id.gallery_image)

        // Picasso loads asynchronously, so the page is added to the container before its image
        // arrives.
        Picasso.get().load(dataList[position].url).into(itemImage)

        container.addView(view)

        itemImage.setOnClickListener {
            val extras = Bundle()
            // The cast succeeds only if the runtime list class is Serializable, which the
            // receiving dialog needs in order to read it back.
            extras.putSerializable(ProductDetailSectionsAdapter.EXTRA_GALLERY_ITEMS, dataList as Serializable)
            extras.putInt(ProductDetailSectionsAdapter.EXTRA_GALLERY_POSITION, position)

            Navigation.findNavController(itemImage)
                .navigate(R.id.galleryDialog,extras)

        }

        return view

    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast expects the root of component_pdp_gallery_adapter to be a ConstraintLayout.
        container.removeView(`object` as ConstraintLayout)
    }
}
