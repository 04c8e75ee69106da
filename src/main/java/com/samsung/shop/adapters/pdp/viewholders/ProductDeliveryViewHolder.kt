/*
 * Binds the delivery section of a product detail page and lets the user change the delivery
 * pincode. While the section is loading, only a loading animation is shown. Otherwise the holder
 * fills in the priority delivery mode, the coloured delivery-date text, the tooltips and the info
 * link, and it wires the pincode field. A pincode of exactly six characters goes to pincodeCheck,
 * either as it is typed into the focused field or when confirmed by Enter, Done, back or focus
 * loss. pincodeCheck shows the loader again and passes the code to the listener's onPincodeChange.
 * Any other length goes to pincodeError, which marks the section as an error and rebinds it.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.samsung.ecomm.commons.ui.util.FontUtils2
import com.samsung.ecomm.databinding.PdpDeliveryDetailsBinding
import com.samsung.ecomm.fragment.DeliveryModesHelper
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.util.NavigationUtils
import com.samsung.ecomm.EcomViewIds
import com.samsung.shop.adapters.pdp.listeners.ProductDetailSectionActionListener
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSectionDelivery
import com.samsung.shop.utilities.AnalyticsTracker
import com.samsung.shop.views.CustomEditText
import com.sec.android.milksdk.core.util.AppUtils
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

/**
 * bindViewHolder can run again on the same instance, so the holder stores the watcher it adds in
 * pincodeWatcher and removes it on the next bind.
 */
class ProductDeliveryViewHolder(
    val componentPdpDeliveryDetailsBinding: PdpDeliveryDetailsBinding,
    private val productDetailSectionActionListener: ProductDetailSectionActionListener
) : ProductSectionViewHolder(componentPdpDeliveryDetailsBinding.root) {

    /**
     * Tag for the focus-change debug log in setPinCodeEdittextListeners.
     */
    private val TAG = "ProductDeliveryViewHold"

    /**
     * Watcher added by the latest bind in the loaded state. It is null until the first such bind,
     * and the loading branch leaves it untouched.
     */
    private var pincodeWatcher: TextWatcher? = null

    /**
     * Sets the binding's data first and calls executePendingBindings last, so the layout
     * expressions and the manual view changes below apply in the same pass.
     */
    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        val productSectionDelivery = productSection as ProductSectionDelivery
        // Both casts throw ClassCastException if the section or the listener has another type, so
        // this holder needs a ProductDeliverySectionListener.
        val productDeliverySectionListener =
            productDetailSectionActionListener as ProductDeliverySectionListener

        componentPdpDeliveryDetailsBinding.setProductSectionDelivery(productSectionDelivery)

        // In the loading state, no click, focus or text listeners are wired; the previous ones
        // stay attached.
        if (productSectionDelivery.isLoading) {
            componentPdpDeliveryDetailsBinding.deliveryContentLayout.setVisibility(View.GONE)
            componentPdpDeliveryDetailsBinding.loadingView.setVisibility(View.VISIBLE)
            componentPdpDeliveryDetailsBinding.loadingView.playAnimation()

        } else {
            componentPdpDeliveryDetailsBinding.loadingView.cancelAnimation()
            componentPdpDeliveryDetailsBinding.loadingView.setVisibility(View.GONE)
            componentPdpDeliveryDetailsBinding.deliveryContentLayout.setVisibility(View.VISIBLE)

            // When no priority mode is returned, the whole block is skipped and the icon, badge,
            // text and info views are left as they were.
            val priorityDeliveryOption =
                DeliveryModesHelper.getPriorityDeliveryMode(productSectionDelivery.deliveryModes, false)
            priorityDeliveryOption?.apply {
                componentPdpDeliveryDetailsBinding.priorityDeliveryIcon.apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_priority_delivery
                        )
                    )
                }

                componentPdpDeliveryDetailsBinding.priorityDeliveryBadge.setImageDrawable(
                    ContextCompat.getDrawable(
                        componentPdpDeliveryDetailsBinding.priorityDeliveryIcon.context,
                        R.drawable.ic_priority_delivery
                    )
                )

                componentPdpDeliveryDetailsBinding.priorityDeliveryText.text =
                    HtmlCompat.fromHtml(DeliveryModesHelper.getDeliveryModeText(priorityDeliveryOption), HtmlCompat.FROM_HTML_MODE_LEGACY)

                componentPdpDeliveryDetailsBinding.priorityDeliveryInfo.setVisibility(View.VISIBLE)
                // The tooltip shows the priority mode's largeImage.desc in a 340-wide balloon
                // above the info icon.
                componentPdpDeliveryDetailsBinding.priorityDeliveryInfo.setOnClickListener { view: View ->
                    val balloon = Balloon.Builder(view.context)
                        .setCornerRadius(4.0f)
                        .setWidth(340)
                        .setPadding(12)
                        .setLayout(R.layout.balloon_popup_text_view)
                        .setHeight(50)
                        .setArrowSize(15)
                        .setIsVisibleOverlay(true)
                        .setOverlayColorResource(R.color.transparent_grey)
                        .setBackgroundColor(ContextCompat.getColor(view.context, com.samsung.chatbot.R.color.white))
                        .setBalloonAnimation(BalloonAnimation.FADE)
                        .build()
                    balloon.getContentView().findViewById<TextView>(EcomViewIds.balloon_text).text =
                        priorityDeliveryOption.images.largeImage.desc
                    balloon.showAlignTop(view)
                }
            }

            // The steps text comes from AppUtils and each comma becomes a line break, so "A,B"
            // shows as two lines. Blank text shows no balloon.
            componentPdpDeliveryDetailsBinding.deliveryStepsInfo.setOnClickListener { view: View ->
                val balloon = Balloon.Builder(view.context)
                    .setCornerRadius(4.0f)
                    .setLayout(R.layout.balloon_popup_text_view)
                    .setWidth(220)
                    .setPadding(10)
                    .setArrowSize(10)
                    .setArrowPosition(0.88f)
                    .setIsVisibleOverlay(true)
                    .setOverlayColorResource(R.color.transparent_grey)
                    .setBackgroundColor(ContextCompat.getColor(view.context, com.samsung.chatbot.R.color.white))
                    .setBalloonAnimation(BalloonAnimation.FADE)
                    .build()
                val locationPromppt: String = AppUtils.getDelightDeliverySteps()
                if (!locationPromppt.isNullOrBlank()) {
                    balloon.getContentView().findViewById<TextView>(EcomViewIds.balloon_text).text =
                        locationPromppt.replace(",", "\n")
                    balloon.showAlignBottom(view)
                }
            }

            if (productSectionDelivery.isDeliveryAvailable) {
                if (productSectionDelivery.deliveryDetailWithDate?.isNotBlank() == true) {
                    val spannable =
                        SpannableString(productSectionDelivery.deliveryDetailWithDate)
                    // The span covers everything except the last suffix-length characters. For
                    // example, a 30-character text with a 10-character suffix colours characters 0
                    // to 20. contains matches the suffix anywhere in the text, but only the tail
                    // is excluded.
                    if (spannable.contains(AnalyticsTracker.getDeliveryMessageSuffix())) {
                        spannable.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    componentPdpDeliveryDetailsBinding.deliveryDetailText.context, R.color.sky_blue
                                )
                            ), 0, spannable.length - AnalyticsTracker.getDeliveryMessageSuffix().length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        spannable.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    componentPdpDeliveryDetailsBinding.deliveryDetailText.context, R.color.sky_blue
                                )
                            ), 0, spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    componentPdpDeliveryDetailsBinding.deliveryDetailText.setText(spannable)
                }
            }

            // In the error state, the full pincode listeners are installed only when the field
            // gains focus; losing focus just hides the keyboard. Outside the error state, all
            // three listeners are cleared.
            if (productSectionDelivery.isShowError) {
                componentPdpDeliveryDetailsBinding.pincodeEditText.onFocusChangeListener =
                    View.OnFocusChangeListener { view: View, isFocussed: Boolean ->
                        when (isFocussed) {
                            true -> {
                                setPinCodeEdittextListeners(
                                    view as CustomEditText,
                                    productSectionDelivery,
                                    productDeliverySectionListener
                                )
                            }
                            else -> {
                                FontUtils2.hideKeyboard(view.context, view)
                            }
                        }
                    }
            } else {
                componentPdpDeliveryDetailsBinding.pincodeEditText.apply {
                    setOnEditorActionListener(null)
                    setOnKeyListener(null)
                    onFocusChangeListener = null
                }
            }

            // The listeners are installed here directly instead of waiting for a focus change. The
            // cursor goes to the end of whatever text the rebind left in the field.
            componentPdpDeliveryDetailsBinding.changePincode.setOnClickListener {
                productSectionDelivery.resetProductSectionDelivery()
                componentPdpDeliveryDetailsBinding.setProductSectionDelivery(productSectionDelivery)
                componentPdpDeliveryDetailsBinding.pincodeEditText.apply {
                    setSelection(text?.length ?: 0)
                    requestFocus()
                    FontUtils2.showKeyboard(context, this)
                    setPinCodeEdittextListeners(
                        this,
                        productSectionDelivery,
                        productDeliverySectionListener
                    )
                }
            }

            // If no postal code is mandatory, the click does nothing.
            componentPdpDeliveryDetailsBinding.storeDetails.setOnClickListener {
                if (productSectionDelivery.isPostalCodeMandatory) {
                    productDeliverySectionListener.displayStoreDetails(productSectionDelivery)
                }
            }

            componentPdpDeliveryDetailsBinding.deliveryInfoLink.setOnClickListener {
                NavigationUtils.openUrl(
                    componentPdpDeliveryDetailsBinding.deliveryInfoLink.context,
                    AppUtils.getDeliveryInfoUrl()
                )
            }

            // The watcher from an earlier bind is removed before a new one is added, so a
            // rebound view runs only one on every edit.
            pincodeWatcher?.let { componentPdpDeliveryDetailsBinding.pincodeEditText.removeTextChangedListener(it) }
            // oldPincode starts as the field text at bind time and then tracks the last
            // six-character code the watcher acted on.
            val watcher = object : TextWatcher {
                private var oldPincode =
                    componentPdpDeliveryDetailsBinding.pincodeEditText.text.toString()

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Text set while the field lacks focus, such as by data binding, is ignored.
                    // Only a length of exactly 6 triggers the log and the lookup.
                    if (componentPdpDeliveryDetailsBinding.pincodeEditText.hasFocus() && s?.length == 6) {
                        productDeliverySectionListener.logEditPincode(s.toString(), oldPincode)
                        oldPincode = s.toString()
                        pincodeCheck(s, productDeliverySectionListener)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // do nothing
                }
            }
            componentPdpDeliveryDetailsBinding.pincodeEditText.addTextChangedListener(watcher)
            pincodeWatcher = watcher
        }
        componentPdpDeliveryDetailsBinding.executePendingBindings()
    }

    /**
     * Returns true and starts the lookup for a six-character text. First it detaches the focus
     * listener, so a later focus loss on this view does not check again. Null text returns false
     * without an error. "12345" calls pincodeError and returns false.
     */
    private fun pinCodeTextLengthCheck(
        productSectionDelivery: ProductSectionDelivery,
        text: String?,
        view: View,
        pdpDeliverySectionListener: ProductDeliverySectionListener
    ) =
        when (text?.length) {
            6 -> {
                view.onFocusChangeListener = null
                pincodeCheck(text, pdpDeliverySectionListener)
                true
            }
            else -> {
                text?.let {
                    pincodeError(productSectionDelivery, text, view)
                }
                false
            }
        }

    /**
     * Hides the keyboard and swaps the content for the loading animation before the listener call.
     * The content comes back only when a later bind runs with isLoading false.
     */
    private fun pincodeCheck(
        text: CharSequence,
        pdpDeliverySectionListener: ProductDeliverySectionListener
    ) {
        FontUtils2.hideKeyboard(
            componentPdpDeliveryDetailsBinding.pincodeEditText.context,
            componentPdpDeliveryDetailsBinding.pincodeEditText
        )
        componentPdpDeliveryDetailsBinding.deliveryContentLayout.setVisibility(View.GONE)
        componentPdpDeliveryDetailsBinding.loadingView.setVisibility(View.VISIBLE)
        componentPdpDeliveryDetailsBinding.loadingView.playAnimation()

        pdpDeliverySectionListener.onPincodeChange(text.toString())
    }

    /**
     * resetProductSectionDelivery runs first so that the error flag, pincode and message set after
     * it persist into the rebind.
     */
    private fun pincodeError(
        productSectionDelivery: ProductSectionDelivery,
        text: CharSequence,
        view: View
    ) {
        productSectionDelivery.apply {
            resetProductSectionDelivery()
            isShowError = true
            pincode = text.toString()
            customPincodeError = view.context.resources.getString(R.string.invalid_pincode_error)
            componentPdpDeliveryDetailsBinding.setProductSectionDelivery(this)
        }
    }

    /**
     * All three listeners share the section instance and the listener. Each one ends in
     * pinCodeTextLengthCheck.
     */
    private fun setPinCodeEdittextListeners(
        view: CustomEditText,
        productSectionDelivery: ProductSectionDelivery,
        pdpDeliverySectionListener: ProductDeliverySectionListener
    ) {
        // Returns false, so the editor action is not marked as handled here even after the check.
        view.setOnEditorActionListener { textView: TextView, actionId: Int, keyEvent: KeyEvent? ->
            if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                pinCodeTextLengthCheck(
                    productSectionDelivery,
                    view.text.toString(),
                    textView,
                    pdpDeliverySectionListener
                )
            }
            false
        }

        // Back checks the stored productSectionDelivery.pincode, not the current field text, and
        // returns true to consume the key. Other keys pass through.
        view.setOnKeyListener { keyView: View, keyCode: Int, _: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                pinCodeTextLengthCheck(
                    productSectionDelivery,
                    productSectionDelivery.pincode,
                    keyView,
                    pdpDeliverySectionListener
                )
                true
            } else {
                false
            }
        }

        // Replaces any focus listener set in bindViewHolder. On focus loss, it hides the keyboard
        // and checks the field text.
        view.onFocusChangeListener =
            View.OnFocusChangeListener { focusedView: View, isFocussed: Boolean ->
                when (isFocussed) {
                    false -> {
                        Log.d(TAG, "setOnFocusChangeListener: $isFocussed")

                        FontUtils2.hideKeyboard(focusedView.context, focusedView)
                        pinCodeTextLengthCheck(
                            productSectionDelivery,
                            view.text.toString(),
                            focusedView,
                            pdpDeliverySectionListener
                        )
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
    }
}
