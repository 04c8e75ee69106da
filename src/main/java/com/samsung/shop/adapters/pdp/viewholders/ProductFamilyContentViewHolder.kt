/*
 * Binds a product family content section of a product page: an image gallery pager with page
 * indicator, a wishlist heart, a share button and a live-demo badge. bindViewHolder casts the
 * section and the listener, stores the listener in productFamilyContentActionListener, then calls
 * displayFamilyContent, which wires every other part only when the gallery list is non-empty. Taps
 * and page swipes are reported back through that listener as wishlist changes, share and live-demo
 * requests, and analytics events. Wishlist state lives in the section's isSelected flag: it is
 * first loaded from the wishlist database on a background coroutine, then toggled by taps.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.viewpager.widget.ViewPager
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCareCustomProperties
import com.samsung.ecomm.databinding.ProductFamilyContentBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.adapters.pdp.GalleryPagerAdapter
import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSectionFamilyContent
import com.samsung.shop.utilities.AccountStateHelper
import com.samsung.shop.utilities.LogTags
import com.samsung.shop.utilities.PdpUtils
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper
import com.sec.android.milksdk.core.db.helpers.WishListDbHelper
import com.sec.android.milksdk.core.util.AppUtils
import com.sec.android.milksdk.util.Logger
import com.samsung.ecom.net.util.EcomFlowGate
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProductFamilyContentViewHolder(
    var componentFamilyContentBinding: ProductFamilyContentBinding,
    val productDetailSectionActionListener: ProductDetailSectionActionListener
) : ProductSectionViewHolder(componentFamilyContentBinding.root) {

    /**
     * Everything here, including wishlist, share and live demo, is skipped when the gallery is
     * null or empty, so a recycled holder keeps whatever those views showed from its previous
     * binding.
     */
    private fun displayFamilyContent(
        productSection: ProductSectionFamilyContent,
        componentFamilyContentBinding: ProductFamilyContentBinding
    ) {
        productSection.productFamilyContent?.gallery?.apply {
            if (productSection.productFamilyContent.gallery != null && productSection.productFamilyContent.gallery.isNotEmpty()) {
                componentFamilyContentBinding.gallery.adapter = GalleryPagerAdapter(productSection.productFamilyContent.gallery, componentFamilyContentBinding.pdpFamilyContentConstraintLayout.context)
                componentFamilyContentBinding.pdpFamilyImageIndicator.setupWithViewPager(componentFamilyContentBinding.gallery, true)
                PdpUtils.fixIndicatorStyling(productSection.productFamilyContent.gallery, componentFamilyContentBinding.pdpFamilyImageIndicator)


                handleWishList(productSection, componentFamilyContentBinding)
                handleShare(productSection, componentFamilyContentBinding)

                displayLiveDemo(
                    productSection.productDisplayName,
                    productSection.customProperties,
                    componentFamilyContentBinding
                )
                // Only page selection is reported; scroll and scroll-state callbacks are left
                // empty.
                componentFamilyContentBinding.gallery.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        val eventAttributes = mutableMapOf<String, Any>()
                        // ViewPager positions start at 0, so swiping to the third image (position
                        // 2) logs Number_Of_Images = 3.
                        eventAttributes["Number_Of_Images"] = position+1
                        productFamilyContentActionListener.logEvent(
                            "PDP_ImageScroll",
                            eventAttributes
                        )
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                })
            }
        }
    }

    /**
     * Shows the live-demo badge only when the custom properties carry a URL and both a start and
     * an end time. It then picks the icon, the message and the URL handed to the click handler,
     * depending on whether the current time falls inside the daily window.
     */
    private fun displayLiveDemo(
        productDisplayName: String,
        custProperties: EcomSamsungCareCustomProperties?,
        viewBinding: ProductFamilyContentBinding
    ) {
        // When anything is missing, both views are hidden and the method returns before a click
        // listener is attached.
        if(custProperties==null||EcomFlowGate.isEmpty(custProperties.liveDemoUrl)||EcomFlowGate.isEmpty(custProperties.liveDemoStartTime)||EcomFlowGate.isEmpty(custProperties.liveDemoEndTime)){
            viewBinding.liveDemoView.visibility = View.GONE
            viewBinding.liveDemoImage.visibility = View.GONE
            return
        }
        viewBinding.liveDemoView.visibility = View.VISIBLE
        viewBinding.liveDemoImage.visibility = View.VISIBLE

        // These defaults hold unless the checks below replace them: a grey icon, a fallback
        // message and an empty URL.
        var liveDemoAlertMessage = "Unable to load live demo"
        var demoLiveDemoUrl = ""
        viewBinding.liveDemoImage.setImageDrawable(viewBinding.liveDemoImage.context.getDrawable(R.drawable.circle_live_demo_grey))

        try {
            // Times are compared as HHmm integers
            val dateString = SimpleDateFormat("HH:mm").format(Date())
            val liveDemostrtTime = custProperties.liveDemoStartTime
            val liveDemoEndTime = custProperties.liveDemoEndTime
            var currentDate = dateString.replace(":","")
            var startDate = liveDemostrtTime.replace(":","")
            var endDate = liveDemoEndTime.replace(":","")

            // toInt throws NumberFormatException on any non-digit text, for example "9.30"; the
            // catch below then leaves the grey defaults in place.
            var currentBigD = startDate.toInt()
            var currentLastD = endDate.toInt()
            var currentDoc = currentDate.toInt()

            if(!liveDemostrtTime.isNullOrEmpty() && !liveDemoEndTime.isNullOrEmpty() && !dateString.isNullOrEmpty()){
                // Both bounds are inclusive and compared as plain numbers: start "09:30" gives 930
                // and end "18:00" gives 1800, so a current time of 14:05 (1405) turns the badge
                // green, while 20:00 (2000) goes to the else branch.
                if (currentBigD <= currentDoc && currentDoc <= currentLastD) {
                    // Do Live Demo Content
                    liveDemoAlertMessage =
                        "Now see a live product demonstration of the \n$productDisplayName.\nThe live demo will launch on a \nnew browser window."
                    // A non-empty URL is what marks the demo as currently live, both for the
                    // listener and for the active_hours flag on click.
                    demoLiveDemoUrl = custProperties.liveDemoUrl
                    viewBinding.liveDemoImage.setImageDrawable(viewBinding.liveDemoImage.context.getDrawable(R.drawable.circle_live_demo_green))
                } else {
                    val formattedStartTime = PdpUtils.formatTime(liveDemostrtTime)
                    val formattedEndTime = PdpUtils.formatTime(liveDemoEndTime)
                    // If either formatted time is empty, the fallback message from above stays.
                    if(!formattedStartTime.isNullOrEmpty() && !formattedEndTime.isNullOrEmpty()) {
                        liveDemoAlertMessage =
                            "You can watch live product demonstration \nof the $productDisplayName on all days \nbetween $formattedStartTime and $formattedEndTime."
                    }
                }
            }
        } catch (e: Exception) {
            // Parse failures are only logged; the badge still shows, grey, and stays clickable.
            Logger.debug(LogTags.getTag(),"unable to parse start & end time")
            e.printStackTrace()
        }

        // The URL and message are captured as they were when this bind finished, so the
        // live/not-live state does not change until the section is bound again.
        viewBinding.liveDemoView.setOnClickListener{
            productFamilyContentActionListener.onLiveDemoSelected(demoLiveDemoUrl,liveDemoAlertMessage)
            val eventAttributes = mutableMapOf<String,String>()
            // An empty URL means outside the window or a parse failure, and is logged as "N".
            if(demoLiveDemoUrl.isEmpty()){
                eventAttributes["active_hours"] = "N"
            }else{
                eventAttributes["active_hours"] = "Y"
            }
            productFamilyContentActionListener.logEvent(
                "pdp_live_demo_click",
                eventAttributes
            )

        }
    }

    /**
     * Each tap forwards the section's display name and URL to the listener, then logs a share
     * event with no attributes.
     */
    private fun handleShare(
        productSection: ProductSectionFamilyContent,
        componentFamilyContentBinding: ProductFamilyContentBinding
    ) {
        componentFamilyContentBinding.productFamilyShare.setOnClickListener {
            productFamilyContentActionListener.onShareSelected(productSection.productDisplayName,productSection.productUrl)
            productFamilyContentActionListener.logEvent(
                "PDP_ShareProduct",
                null
            )
        }
    }

    /**
     * Sets the heart's first state from the stored wishlist and then toggles it on taps, keeping
     * productSection.isSelected in step with the icon.
     */
    private fun handleWishList(
        productSection: ProductSectionFamilyContent,
        componentFamilyContentBinding: ProductFamilyContentBinding
    ) {
        // The database read runs off the main thread; a null result is treated the same as "not in
        // the wishlist".
        GlobalScope.launch {
            val prodcuctList = WishListDbHelper.getInstance().getWishListProducts()?.map { product ->
                product.productId
            }
            // View changes must run on the main thread, so the result is posted back to the main
            // looper.
            Handler(Looper.getMainLooper()).post {
                // The wishlist's productId values are matched against the section's sku.
                if (prodcuctList != null && prodcuctList.contains(productSection.sku)) {
                    productSection.isSelected = true
                    updateWishListIcon(componentFamilyContentBinding, true)
                } else {
                    productSection.isSelected = false
                    updateWishListIcon(componentFamilyContentBinding, false)
                }
            }
        }

        componentFamilyContentBinding.productFamilyWishList.setOnClickListener {
            // A user who is neither logged in nor a guest is sent to the login screen with
            // wishlist origin arguments, and the selection is left unchanged.
            if(!AccountStateHelper.ActiveAccountHolder.isLoggedIn() && !AccountStateHelper.ActiveAccountHolder.isGuestLoggedIn()){
                itemView.findNavController().navigate(R.id.loginFragment, bundleOf("login_type" to "MY_WISHLIST","origin" to "EmailOrPhoneLogin"))
            }else {
                // The flag and icon flip first, so the heart changes at once; the listener is then
                // told whether to add (true) or remove (false).
                productSection.isSelected = !productSection.isSelected
                updateWishListIcon(componentFamilyContentBinding, productSection.isSelected)
                val product = ProductDbHelper.getInstance().getProductBySku(productSection.sku)
                if (productSection.isSelected) {
                    productFamilyContentActionListener.addOrRemoveWishlist(product, true)
                    Toast.makeText(componentFamilyContentBinding.productFamilyWishList.context, R.string.add_to_wishlist_toast, Toast.LENGTH_SHORT).show()
                } else {
                    productFamilyContentActionListener.addOrRemoveWishlist(product, false)
                    Toast.makeText(componentFamilyContentBinding.productFamilyWishList.context, R.string.remove_from_wishlist_toast, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * A selected heart is filled only when the wishlist feature is enabled; when it is disabled,
     * the icon is cleared. An unselected heart always shows the outline, whatever the flag.
     */
    internal fun updateWishListIcon(componentFamilyContentBinding: ProductFamilyContentBinding, selected: Boolean) {
        if (selected) {
            if (AppUtils.isWishListEnabled()) {
                componentFamilyContentBinding.productFamilyWishList.setImageDrawable(
                    componentFamilyContentBinding.productFamilyWishList.context.resources.getDrawable(
                        R.drawable.icn_heart_selected_filled,
                        null
                    )
                )
            } else {
                componentFamilyContentBinding.productFamilyWishList.setImageDrawable(null)
            }
        } else {
            componentFamilyContentBinding.productFamilyWishList.setImageDrawable(
                componentFamilyContentBinding.productFamilyWishList.context.resources.getDrawable(
                    R.drawable.icn_heart_unselected,
                    null
                )
            )
        }
    }

    /**
     * This is set in bindViewHolder before displayFamilyContent runs; the gallery and click
     * handlers read it, so touching it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productFamilyContentActionListener: ProductFamilyContentActionListener
    override fun bindViewHolder(
        position: Int,
        productSection: ProductSection
    ) {
        // Both casts throw ClassCastException if the adapter pairs this holder with another
        // section type, or with a listener that does not implement
        // ProductFamilyContentActionListener.
        val productSectionFamilyHeaderContent = (productSection as ProductSectionFamilyContent)
        productFamilyContentActionListener =
                (productDetailSectionActionListener as ProductFamilyContentActionListener)
        componentFamilyContentBinding.section = productSectionFamilyHeaderContent
        displayFamilyContent(productSectionFamilyHeaderContent, componentFamilyContentBinding)
        // Applies the data-binding values at once, so the views show this section before the
        // holder is laid out.
        componentFamilyContentBinding.executePendingBindings()
    }

}
