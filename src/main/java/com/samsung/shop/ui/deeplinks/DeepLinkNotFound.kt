/*
 * Fragment that only inflates the not-found layout; it reads no arguments and holds no state.
 */
package com.samsung.shop.ui.deeplinks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.samsung.ecomm.global.`in`.R

/** Shown for a link into the app that names no page the app has. */
class DeepLinkNotFound : Fragment() {
    /**
     * Not attached to the container here; the fragment manager adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_deeplink_not_found, container, false)
}
