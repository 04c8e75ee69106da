/*
 * Builds its view in code: a full-size image view that scales the picture to fit without cropping.
 */
package com.samsung.shop.ui.productdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.squareup.picasso.Picasso

/**
 * One picture of the product gallery, loaded from the "url" argument and shown whole.
 */
class GalleryImageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = ImageView(requireContext())
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // requireArguments throws if the fragment was created without arguments; a missing or
        // empty URL leaves the view blank.
        val url = requireArguments().getString("url")
        if (!url.isNullOrEmpty()) {
            Picasso.get().load(url).into(imageView)
        }
        return imageView
    }
}
