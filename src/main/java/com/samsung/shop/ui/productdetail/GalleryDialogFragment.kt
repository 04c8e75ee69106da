/*
 * Shows a product's gallery as swipeable pages inside an expanded bottom sheet. onCreateView reads
 * the gallery list and start position from the arguments. onViewCreated then builds the pager
 * adapter over that list, links the tab indicator and moves to the start position. The adapter
 * creates one child fragment per item: a video page for items of type "youtube" and an image page
 * otherwise. Each page gets its position and a "url" argument. The list must be read before the
 * adapter exists, since getItem and getCount index into it.
 */
package com.samsung.shop.ui.productdetail

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.samsung.chatbot.R
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsImages
import com.samsung.shop.adapters.pdp.ProductDetailSectionsAdapter
import com.samsung.shop.utilities.PdpUtils

class GalleryDialogFragment : BottomSheetDialogFragment() {
    private lateinit var viewPager: ViewPager
    private lateinit var dataList: List<KryptonProductDetailsImages.Gallery>
    private lateinit var tabLayoutIndicator: TabLayout
    lateinit var mGalleryAdapter: GalleryPagerAdapter
    private var galleryPosition = 0
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = BottomSheetDialog(requireContext(), theme)

        dialog.setOnShowListener {
            // The sheet container is assumed present; a null result here throws.
            val bottomSheet = (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from(bottomSheet)
            behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
            // Keep the sheet expanded when the user starts dragging it
            behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(com.samsung.ecomm.global.`in`.R.layout.fragment_gallery_dialog, container, false)
        viewPager = view.findViewById(com.samsung.ecomm.global.`in`.R.id.galley_dialog_pager)
        tabLayoutIndicator = view.findViewById(com.samsung.ecomm.global.`in`.R.id.gallery_dialog_image_indicator)
        view.findViewById<ImageView>(com.samsung.ecomm.global.`in`.R.id.gallery_dialog_cross_image).setOnClickListener { this@GalleryDialogFragment.dismiss() }
        // The cast is unchecked, and a missing extra gives null, which makes the cast to a
        // non-null List throw. The start position defaults to 0.
        dataList = requireArguments().getSerializable(ProductDetailSectionsAdapter.EXTRA_GALLERY_ITEMS) as List<KryptonProductDetailsImages.Gallery>
        galleryPosition = arguments!!.getInt(ProductDetailSectionsAdapter.EXTRA_GALLERY_POSITION, 0)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // childFragmentManager makes the page fragments children of this dialog rather than of the
        // hosting activity.
        mGalleryAdapter = GalleryPagerAdapter(childFragmentManager)
        viewPager.adapter = mGalleryAdapter

        // With autoRefresh true, the tabs are rebuilt whenever the adapter's data changes.
        // PdpUtils.setupIndicator is called only after this link is made.
        tabLayoutIndicator.setupWithViewPager(viewPager, true)
        // ViewPager clamps the index to the page range, so a start position of 5 with 3 items
        // shows the last page.
        viewPager.setCurrentItem(galleryPosition, true)
        // Keeps one page on each side of the current page alive.
        viewPager.offscreenPageLimit = 1

        PdpUtils.setupIndicator(dataList, tabLayoutIndicator)
    }

    /**
     * A state adapter keeps the saved state of pages that go out of range and recreates them on
     * return. fm!! throws if no manager is passed.
     */
    inner class GalleryPagerAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {
        override fun getItem(position: Int): Fragment {
            val galleryItem: KryptonProductDetailsImages.Gallery = dataList.get(position)
            var fragment: Fragment
            val bundle = Bundle()
            bundle.putInt("position", position)
            // An item of type "youtube" gets a GalleryVideoFragment with url set to videoUrl. Any
            // other type, including null, gets a GalleryImageFragment with url set to url; both
            // also receive the position.
            if (galleryItem.type == "youtube") {
                bundle.putString("url", galleryItem.videoUrl)
                fragment = GalleryVideoFragment()
                fragment.setArguments(bundle)
            } else {
                bundle.putString("url", galleryItem.url)
                fragment = GalleryImageFragment()
                fragment.setArguments(bundle)
            }
            return fragment
        }

        override fun getCount(): Int {
            return dataList.size
        }

    }

}
