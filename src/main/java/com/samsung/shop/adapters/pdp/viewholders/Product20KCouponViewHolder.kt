/*
 * Binds a 20K coupon section into a product detail row and reacts to its buttons. bindViewHolder
 * casts the section and the listener on every bind. It hides the whole coupon layout when there is
 * no coupon or its list is empty, shows a shimmer while the section is loading, and otherwise
 * splits on whether an account is active. Active accounts get a status message and an apply button
 * that runs update20kCoupon; other accounts get a login button that calls displayLoginFragment.
 * update20kCoupon flips the section's isSelected, rebinds, shows a toast and asks the listener to
 * recompute the price through the field that bind sets, so bind must run first.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Toast

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.samsung.ecomm.databinding.ComponentPdp20kAdvantageBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSection20KCoupons
import com.samsung.shop.utilities.AccountStateHelper

class Product20KCouponViewHolder(
    var componentPdp20kAdvantageBinding: ComponentPdp20kAdvantageBinding,
    private val productDetailSectionActionListener : ProductDetailSectionActionListener
) : ProductSectionViewHolder(componentPdp20kAdvantageBinding.root) {


    /**
     * Set on every bind from the constructor listener and read later by click handlers, so it is
     * only initialized after bindViewHolder has run once.
     */
    private lateinit var product20KCouponSectionActionListener : Product20KCouponSectionActionListener
    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        // The section must be a ProductSection20KCoupons, or this cast throws ClassCastException.
        val productSection20KCoupons = productSection as ProductSection20KCoupons
        // Throws ClassCastException if the host listener does not implement
        // Product20KCouponSectionActionListener.
        product20KCouponSectionActionListener = productDetailSectionActionListener as Product20KCouponSectionActionListener
        componentPdp20kAdvantageBinding.coupons = productSection20KCoupons
        // Hides the layout when there is no coupon to show, and shows it again otherwise.
        if (productSection20KCoupons.coupon == null || productSection20KCoupons.coupon!!.coupon_list_empty) {
            with(componentPdp20kAdvantageBinding) {
                couponLayout.isGone = true
            }
        } else {
            componentPdp20kAdvantageBinding.couponLayout.isGone = false
        }
        // While loading, only the shimmer and the two buttons change; coupon text and redeem views
        // keep whatever an earlier bind left in this recycled row.
        if (productSection20KCoupons.isLoading) {
            with(componentPdp20kAdvantageBinding) {
                loadingView.isVisible = true
                applyButton.isGone = true
                loginButton.isGone = true
                loadingView.startShimmer()
            }
        } else {
            componentPdp20kAdvantageBinding.coupons = productSection20KCoupons
            productSection20KCoupons.coupon?.let {
                // Selected only when the section is selected and the coupon has a positive
                // available limit, so isSelected true with limit 0 stays unselected; with no
                // coupon the button keeps its old state.
                componentPdp20kAdvantageBinding.applyButton.isSelected = productSection20KCoupons.isSelected && it.coupon_available_limit > 0
            }
            componentPdp20kAdvantageBinding.loadingView.isGone = true
            componentPdp20kAdvantageBinding.loadingView.stopShimmer()
            val context = componentPdp20kAdvantageBinding.couponText.context
            // Checked on each bind, so a change in account state shows only when the row is bound
            // again.
            if (AccountStateHelper.ActiveAccountHolder.isAccountActive()) {
                with(componentPdp20kAdvantageBinding) {
                    applyButton.isGone = false
                    loginButton.isGone = true
                    redeemLabel.isGone = true
                    redeemButton.isGone = true
                    // These views start hidden for an active account; only the formatted-pitch
                    // case below turns them back on.
                    formattedPitchView.isGone = true
                    //Render coupon details if available, else show the error string.
                    if (productSection20KCoupons.coupon != null) {
                        val coupon = productSection20KCoupons.coupon!!
                        // Becomes true only in the formatted-pitch case with a positive available
                        // limit; the apply click captures it, so for every other status the click
                        // does nothing.
                        var hasValidCoupon = false
                        // Cases are tried in order and the first true flag wins, so a coupon
                        // flagged both expired and redeemed shows the expired text; every case
                        // yields a String except the highlighted-discount case, which yields a
                        // SpannableString.
                        val couponText: CharSequence = when {
                            coupon.coupon_expired -> {
                                context.getString(R.string.coupons_expired)
                            }
                            coupon.coupon_redeemed -> {
                                context.getString(
                                    R.string.coupons_redeemed,
                                    coupon.sales_pitch ?: ""
                                )
                            }
                            coupon.coupon_list_empty -> {
                                context.getString(R.string.coupons_list_empty)
                            }
                            coupon.coupon_invalid -> {
                                context.getString(R.string.coupons_error_message)
                            }
                            //Render the formatted sales pitch
                            coupon.formatted_sales_pitch != null -> {
                                formattedPitchView.isVisible = true
                                // Either the redeem pair or the unavailable pair is shown, never
                                // both.
                                if (coupon.coupon_available_limit > 0) {
                                    hasValidCoupon = true
                                    redeemLabel.isVisible = true
                                    redeemButton.isVisible = true
                                    unavailableLabel.isGone = true
                                    unavailableButton.isGone = true
                                } else {
                                    redeemLabel.isGone = true
                                    redeemButton.isGone = true
                                    unavailableLabel.isVisible = true
                                    unavailableButton.isVisible = true
                                }
                                if (coupon.discount_amount > 0) {
                                    // The highlight width is the digit count of the amount plus
                                    // one: an amount of 500 gives 4, so with the start at 41 the
                                    // span covers characters 41 to 44 (end 45, exclusive).
                                    val discountLength =
                                        coupon.discount_amount.toString().length + 1
                                    val index = 41
                                    /*Highlight the discount amount in blue when it is greater than 0.*/
                                    val formattedPitch = SpannableString(
                                        String.format(
                                            context.getString(R.string.coupons_formatted_message),
                                            coupon.discount_amount
                                        )
                                    )
                                    // Context.getColor needs API 23; older devices fall back to
                                    // the deprecated Resources.getColor with the same color.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        formattedPitch.setSpan(
                                            ForegroundColorSpan(context.getColor(com.samsung.chatbot.R.color.blue_highlight_color)),
                                            index,
                                            index + discountLength,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    } else {
                                        @Suppress("DEPRECATION")
                                        formattedPitch.setSpan(
                                            ForegroundColorSpan(context.resources.getColor(com.samsung.chatbot.R.color.blue_highlight_color)),
                                            index,
                                            index + discountLength,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                    formattedPitch
                                } else {
                                    // A zero or negative discount uses the raw pitch as a plain
                                    // String, which is later parsed as HTML.
                                    coupon.formatted_sales_pitch.toString()
                                }
                            }
                            else -> {
                                context.getString(R.string.coupons_error_message)
                            }
                        }
                        // A SpannableString is set directly so its color span survives; a String
                        // goes through Html.fromHtml so its markup renders, and the cast holds
                        // because the when above yields only these two types.
                        if (couponText is SpannableString) {
                            componentPdp20kAdvantageBinding.couponText.text = couponText
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            componentPdp20kAdvantageBinding.couponText.text = Html.fromHtml(couponText as String, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            @Suppress("DEPRECATION")
                            componentPdp20kAdvantageBinding.couponText.text =
                                Html.fromHtml(couponText as String)

                        }
                        // Replaced on every bind so the click uses this bind's section and
                        // hasValidCoupon, not those of an earlier use of the recycled row.
                        componentPdp20kAdvantageBinding.applyButton.setOnClickListener {
                            update20kCoupon(productSection20KCoupons,componentPdp20kAdvantageBinding,hasValidCoupon)
                        }
                    } else {
                        // With no coupon, the error message is shown instead of a status.
                        componentPdp20kAdvantageBinding.couponText.text =
                            context.getString(R.string.coupons_error_message)
                    }
                }
            } else {
                // Without an active account, the error message shows, the apply button hides, and
                // the login button asks the host to display the login screen.
                with(componentPdp20kAdvantageBinding) {
                    couponText.text = context.getString(R.string.coupons_error_message)
                    applyButton.isGone = true
                    loginButton.isVisible = true
                    loginButton.setOnClickListener {
                        product20KCouponSectionActionListener.displayLoginFragment()
                    }
                }
            }
        }
        // Applies the binding changes now instead of on the next frame, so the row is measured
        // with the new data.
        componentPdp20kAdvantageBinding.executePendingBindings()
    }

    //Toggles the coupon selection and updates the price

    private fun update20kCoupon(productSection20KCoupons : ProductSection20KCoupons, productDetail20KAdvantageItemBinding: ComponentPdp20kAdvantageBinding, couponEligible : Boolean) {
        // A click on a coupon that is not eligible leaves the selection, the price and the UI
        // unchanged.
        if (couponEligible) {
            productSection20KCoupons.apply {
                // The selection is stored on the section model, which bind reads, so it holds when
                // the row is bound again.
                isSelected = !isSelected
                productDetail20KAdvantageItemBinding.coupons = this
                coupon?.let {
                    // Same rule as in bind: the button is selected only while isSelected holds and
                    // the available limit is above zero.
                    productDetail20KAdvantageItemBinding.applyButton.isSelected =
                        isSelected && it.coupon_available_limit > 0
                }
                // The toast follows the new state: the apply message after selecting, the remove
                // message after deselecting.
                if(isSelected) {
                    Toast.makeText(
                        productDetail20KAdvantageItemBinding.redeemLabel.context,
                        R.string.coupon_apply_message,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        productDetail20KAdvantageItemBinding.redeemLabel.context,
                        R.string.coupon_remove_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Called after the flip so the host computes the price from the new isSelected
                // value.
                product20KCouponSectionActionListener.updatePriceBasedOnPlansAndOffersApplied(productSection20KCoupons)
            }
        }
    }
}
