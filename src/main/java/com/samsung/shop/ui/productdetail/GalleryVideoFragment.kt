/*
 * Builds a full-size, centred play symbol in code and, when it is tapped, hands the video URL to
 * another app through a view intent.
 */
package com.samsung.shop.ui.productdetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * One video of the product gallery (the "url" argument): a play card that opens the video in the
 * app that plays such links.
 */
class GalleryVideoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read once at creation; the click handler uses this value.
        val url = requireArguments().getString("url")
        val playView = TextView(requireContext())
        playView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        playView.gravity = Gravity.CENTER
        playView.text = "\u25B6"
        playView.textSize = 48f
        playView.setOnClickListener {
            // A missing or empty URL makes the tap do nothing.
            if (!url.isNullOrEmpty()) {
                // ACTION_VIEW lets the system pick the app for the URL's scheme.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        return playView
    }
}
