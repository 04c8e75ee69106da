/*
 * Shows a one-page intro pager that keeps the window fullscreen and records that the first
 * tutorial has been seen. onCreateView builds the pager in three steps. OobePagerAdapter turns
 * each OobePage entry into a WarrantyInfoFragment whose arguments carry that entry's values. A
 * parallax transformer moves named child views during swipes. Reflection swaps in SlowScroller so
 * page changes animate over a fixed time. onViewCreated then installs the system UI listener and
 * sets the tutorial preference, and attaching requires the host activity to implement
 * WarrantyInfoFragment.WarrantyInfoListener.
 */
package com.samsung.shop.ui.splash

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Scroller
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.fragment.WarrantyInfoFragment
import com.samsung.ecomm.global.`in`.R
import com.sec.android.milksdk.util.Prefs
import java.lang.reflect.Field

class SplashFragment : Fragment() {

    /**
     * Root content view of the host activity, assigned in onCreateView; being lateinit, reading it
     * earlier throws.
     */
    private lateinit var contentView: View
    private lateinit var mPager: ViewPager
    private lateinit var mAdapter: OobePagerAdapter
    private val tag = SplashFragment::class.java.simpleName

    /**
     * Holds what one intro page needs: resource ids for its image, title strings and icons, plus
     * layout values and flags that getItem copies into the page's arguments unchanged.
     */
    private class OobePage constructor(
        val imageResId: Int,
        val animated: Boolean,
        val cutoffSide: Int,
        val cutoffTop: Int,
        val tintColor: Int,
        val borderless: Boolean,
        val offsetX: Int,
        val title2Res: Int,
        val title3Res: Int,
        val title4Res: Int,
        val title5Res: Int,
        val couponIconRes: Int,
        val trackingIconRes: Int,
        val bagIconRes: Int,
        val freeShippingIconRes: Int,
        val greatTitleRes: Int
    )

    /**
     * Builds intro pages on demand. The configs read dimensions from ECommApp.getInstance() when
     * the adapter is constructed, so the application instance must be ready by then. A null
     * fragment manager fails here with NullPointerException.
     */
    private class OobePagerAdapter constructor(fm: FragmentManager?) :
        FragmentStatePagerAdapter(fm!!) {
        /**
         * One entry per page; getCount returns this size, so with the single entry here the pager
         * shows exactly one page, and adding an entry adds a page.
         */
        private val pageConfigs: Array<OobePage> = arrayOf(
            OobePage(
                R.drawable.img_oobe_gear360,
                true,
                ECommApp.getInstance().resources.getDimensionPixelSize(R.dimen.oobe_gear360_cutoff_side),
                ECommApp.getInstance().resources.getDimensionPixelSize(R.dimen.oobe_gear360_cutoff_top),
                Int.MIN_VALUE, false, 0,
                R.string.oobe_title_2,
                R.string.oobe_title_3,
                R.string.oobe_title_4,
                R.string.oobe_title_5,
                R.drawable.ic_shopping_coupon,
                R.drawable.ic_tracking,
                R.drawable.ic_shopping_bag,
                R.drawable.icn_vp_free_shipping,
                R.string.oobe_great
            )
        )

        /**
         * Creates a fresh WarrantyInfoFragment on each call and passes it the config at position
         * as arguments, so the page can be rebuilt from its bundle when recreated. A position
         * outside 0 until getCount throws ArrayIndexOutOfBoundsException.
         */
        override fun getItem(position: Int): Fragment {
            val pageConfigs = pageConfigs
            val frag = WarrantyInfoFragment()
            val bundle = Bundle()
            bundle.putInt(WarrantyInfoFragment.ARG_IMAGE_RES_ID, pageConfigs[position].imageResId)
            bundle.putBoolean(WarrantyInfoFragment.ARG_ANIMATED, pageConfigs[position].animated)
            bundle.putInt(WarrantyInfoFragment.ARG_CUTOFF_SIDE, pageConfigs[position].cutoffSide)
            bundle.putInt(WarrantyInfoFragment.ARG_CUTOFF_TOP, pageConfigs[position].cutoffTop)
            bundle.putInt(WarrantyInfoFragment.ARG_TINT_COLOR, pageConfigs[position].tintColor)
            bundle.putBoolean(WarrantyInfoFragment.ARG_BORDERLESS, pageConfigs[position].borderless)
            bundle.putInt(WarrantyInfoFragment.ARG_OFFSET_X, pageConfigs[position].offsetX)
            bundle.putInt(WarrantyInfoFragment.ARG_TITLE_2, pageConfigs[position].title2Res)
            bundle.putInt(WarrantyInfoFragment.ARG_TITLE_3, pageConfigs[position].title3Res)
            bundle.putInt(WarrantyInfoFragment.ARG_TITLE_4, pageConfigs[position].title4Res)
            if ("prodShopLite".lowercase().contains("original")) {
                bundle.putInt(WarrantyInfoFragment.ARG_TITLE_5, pageConfigs[position].title5Res)
            }
            bundle.putInt(WarrantyInfoFragment.ARG_COUPON_ICON, pageConfigs[position].couponIconRes)
            bundle.putInt(WarrantyInfoFragment.ARG_TRACKING_ICON, pageConfigs[position].trackingIconRes)
            bundle.putInt(WarrantyInfoFragment.ARG_BAG_ICON, pageConfigs[position].bagIconRes)
            if ("prodShopLite".lowercase().contains("original")) {
                bundle.putInt(WarrantyInfoFragment.ARG_FREE_SHIPPING_ICON, pageConfigs[position].freeShippingIconRes)
            }
            bundle.putInt(WarrantyInfoFragment.ARG_GREAT_TITLE, pageConfigs[position].greatTitleRes)
            frag.setArguments(bundle)
            return frag
        }

        override fun getCount(): Int {
            Log.e("SplashFragment", "getCount - " + pageConfigs.size)
            return pageConfigs.size
        }
    }

    /**
     * True until markTutorialShown has stored the flag as true; the key string must match the one
     * written there exactly.
     */
    private fun shouldShowTutorial(): Boolean {
        return !Prefs.getBoolean("com.samsung.ecomm.content.Pref.KEY_FIRST_TUTORIAL")
    }

    private fun markTutorialShown() {
        Prefs.putBoolean("com.samsung.ecomm.content.Pref.KEY_FIRST_TUTORIAL", true)
    }

    /**
     * Keeps the activity fullscreen: whenever the fullscreen bit drops out of the decor view's
     * visibility, both the view flag and the window flag are set again.
     */
    private fun registerSystemUiListener() {
        requireActivity().window.decorView.setOnSystemUiVisibilityChangeListener { newVisibility ->
            if (newVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                // requireActivity throws IllegalStateException if the callback fires while the
                // fragment is detached; that case is swallowed, so the listener then does nothing.
                try {
                    requireActivity().window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                    requireActivity().window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    )
                } catch (e: IllegalStateException) { /* ignore exception */
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val fragmentView = inflater.inflate(R.layout.activity_splash, container, false)

        // Looked up on the activity, not on fragmentView, so it refers to the window's root
        // content container.
        contentView = requireActivity().findViewById(android.R.id.content)
        // Built with childFragmentManager, so the pages belong to this fragment.
        mAdapter = OobePagerAdapter(childFragmentManager)
        mPager = fragmentView.findViewById(R.id.view_pager) as ViewPager
        mPager.adapter = mAdapter

        // Each ViewTransformation pairs a child view id of the page layout with two factors handed
        // to the transformer.
        val pageTransformer = com.samsung.ecomm.view.ParallaxPageTransformer()
        pageTransformer.addViewTransformation(
            com.samsung.ecomm.view.ParallaxPageTransformer.ViewTransformation(
                R.id.text1,
                -3.0f,
                -0.25f
            )
        )
        pageTransformer.addViewTransformation(
            com.samsung.ecomm.view.ParallaxPageTransformer.ViewTransformation(
                R.id.text2,
                -1.0f,
                -0.4f
            )
        )
        pageTransformer.addViewTransformation(
            com.samsung.ecomm.view.ParallaxPageTransformer.ViewTransformation(
                R.id.text3,
                -0.5f,
                -0.75f
            )
        )
        pageTransformer.addViewTransformation(
            com.samsung.ecomm.view.ParallaxPageTransformer.ViewTransformation(
                R.id.text4,
                -0.25f,
                -2.0f
            )
        )
        pageTransformer.addViewTransformation(
            com.samsung.ecomm.view.ParallaxPageTransformer.ViewTransformation(
                R.id.graphic_top,
                -0.25f,
                -0.75f
            )
        )
        pageTransformer.addViewTransformation(
            com.samsung.ecomm.view.ParallaxPageTransformer.ViewTransformation(
                R.id.graphic_bottom,
                -3.5f,
                3.0f
            )
        )
        // Passing true reverses the drawing order, so pages are drawn from last to first while the
        // transformer runs.
        mPager.setPageTransformer(true, pageTransformer)

        // Swap the pager's internal scroller for one with a fixed, slower duration
        try {
            // mScroller is a private ViewPager field, so it is found by name and made accessible.
            // If the field is missing or cannot be set, the error is logged and the pager keeps
            // its default scroller.
            val field: Field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            // Built with this fragment's context; once set, ViewPager uses it for its smooth page
            // changes.
            val scroller = SlowScroller(requireContext())
            field.set(mPager, scroller)
        } catch (e: IllegalAccessException) {
            Log.e(tag, e.message, e)
        } catch (e: NoSuchFieldException) {
            Log.e(tag, e.message, e)
        }

        return fragmentView
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerSystemUiListener()

        // When the flag is not yet stored as true it is written now, so later shouldShowTutorial
        // calls return false.
        if (shouldShowTutorial()) {
            markTutorialShown()
        }
    }

    /**
     * Ignores the duration the caller asks for and always animates over scrollDuration, 1300
     * milliseconds; for example, a requested 400 ms page change takes 1300 ms instead.
     */
    private class SlowScroller internal constructor(context: Context) :
        Scroller(context) {
        private val scrollDuration = 1300
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }

        /**
         * The four-argument form would otherwise fall back to Scroller's default duration, so it
         * is overridden as well.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }

    }

    /**
     * AndroidX's onAttach(Context) calls this overload when the host is an activity, so the check
     * below runs whenever the fragment attaches to an activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The host activity must implement the listener
        try {
            val listener = activity as WarrantyInfoFragment.WarrantyInfoListener
        } catch (e: ClassCastException) {
            // Rethrown with a message naming the activity and the required interface, so a wrong
            // host fails immediately on attach.
            throw ClassCastException(
                activity.toString()
                        + " must implement " + WarrantyInfoFragment.WarrantyInfoListener::class.java.simpleName
            )
        }
    }
}
