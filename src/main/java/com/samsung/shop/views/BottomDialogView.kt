/*
 * Bottom-sheet dialog that builds one of four layouts from its arguments bundle and reports the
 * user's answer through the fragment result API. onCreateView binds every view, then onViewCreated
 * reads the popup type and calls exactly one setup method. That method fills the texts, shows or
 * hides the buttons and input field, and wires click listeners to the companion helpers.
 * Result-sending helpers publish a bundle under the request id taken from the arguments, then
 * dismiss. Callers must set arguments, since requireArguments() throws otherwise, and must listen
 * under the same request id.
 */
package com.samsung.shop.views

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.util.NavigationUtils
import com.samsung.shop.ui.productdetail.ProductDetailFragment
import com.samsung.shop.utilities.NotifyModeType
import com.sec.android.milksdk.core.util.AndroidUtils
import org.apache.commons.lang3.StringUtils

class BottomDialogView : BottomSheetDialogFragment() {

    /**
     * Argument and result keys shared by the code that builds the arguments bundle and the code
     * that reads the fragment result.
     */
    companion object {
        val titleKey = "bottomPopupTitleKey"
        val messageKey = "bottomPopupTitleMessageKey"
        val titleHtmlMessageKey = "bottomPopupTitleHtmlMessageKey"
        val titleCharSequenceKey = "bottomPopupTitleCharSequenceKey"
        val popupTypeKey = "bottomPopupType"
        val requestIdKey = "bottomPopupRequestIdKey"
        val responseStatusKey = "bottomPopupResponseStausKey"
        val responseTypeKey = "bottomPopupResponseTypeKey"
        /**
         * Values of popupTypeKey, matched by equality in onViewCreated; a missing or unknown type
         * leaves the inflated layout untouched and sets no click listeners.
         */
        val singleActionPopupType = "popupWithSingleActionButton"
        val positiveNegativePopupType = "popupWithPositiveNegativeActions"
        val withoutActionsPopupType = "popupWithoutActions"
        val editTextPopupType = "popupWithEditText"

        val negativeActionKey = "bottomPopupNegativeActionKey"
        /**
         * Read as the button label by both the edit-text and the single-action popups.
         */
        val editTextActionKey = "bottomPopupNegativeActionKey"
        val positiveActionKey = "bottomPopupPositiveActionKey"
        /**
         * Only checked for emptiness to decide whether the terms view is shown; its text is not
         * placed anywhere here.
         */
        val termsKey = "bottomPopupTermsKey"
        /** Asks for the input field ("show"); the edit-text popup always shows it. */
        val bottomPopupInputVisibilityKey = "bottomPopupInputVisibilityKey"
        /** The e-mail address a notify-me result may carry besides the entered phone number. */
        val userEmail = "bottomPopupUserEmailKey"

        /**
         * The close and back helpers dismiss without setting a result, so a listener on the
         * request id receives nothing when the user backs out.
         */
        private fun onSimpleCloseClicked(dialog:BottomDialogView, view: View?) {
            dialog.dismiss()
        }

        /**
         * Sends false under responseStatusKey, setting the result before dismiss().
         */
        private fun sendNegativeResult(dialog:BottomDialogView, requestId: String, view: View?) {
            dialog.setFragmentResult(requestId, bundleOf(responseStatusKey to false))
            dialog.dismiss()
        }

        /**
         * Sends true; sendPositiveResult below sends the same bundle.
         */
        private fun sendPositiveOnlyResult(dialog:BottomDialogView, requestId: String, view: View?) {
            dialog.setFragmentResult(requestId, bundleOf(responseStatusKey to true))
            dialog.dismiss()
        }

        private fun onBackClicked(dialog:BottomDialogView, view: View?) {
            dialog.dismiss()
        }

        private fun onEditTextCloseClicked(dialog:BottomDialogView, view: View?) {
            dialog.dismiss()

        }

        private fun onCloseClicked(dialog:BottomDialogView, view: View?) {
            dialog.dismiss()
        }

        private fun submitEditText(dialog:BottomDialogView, requestId: String, view: View?) {
            val responseType = if(NavigationUtils.isValidEmail(dialog.inputEditText.text.toString())) {
                NotifyModeType.NOTIFY_MODE_TYPE_EMAIL
            } else {
                NotifyModeType.NOTIFY_MODE_TYPE_PHONE
            }
            dialog.setFragmentResult(requestId, bundleOf(responseStatusKey to dialog.inputEditText.text.toString(), responseTypeKey to responseType.mode))
            dialog.dismiss()
        }

        private fun sendPositiveResult(dialog:BottomDialogView, requestId: String, view: View?) {
            dialog.setFragmentResult(requestId, bundleOf(responseStatusKey to true))
            dialog.dismiss()
        }
    }


    /**
     * Assigned in onCreateView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleText: TextView
    lateinit var messageText: TextView
    lateinit var actionButton: TextView
    lateinit var positiveActionButton: TextView
    lateinit var negativeActionButton: TextView
    lateinit var backButton: ImageView
    lateinit var inputTextContainer: LinearLayout
    lateinit var inputLayout: TextInputLayout
    lateinit var inputEditText: TextInputEditText
    lateinit var termsText: TextView

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.bottom_dialog_view, container, false)
        titleText = view.findViewById(R.id.bottom_dialog_title)
        messageText = view.findViewById(R.id.bottom_dialog_message)
        backButton = view.findViewById(R.id.bottom_dialog_back_button)
        actionButton = view.findViewById(R.id.bottom_dialog_submit)
        positiveActionButton = view.findViewById(R.id.bottom_dialog_positive_action)
        negativeActionButton = view.findViewById(R.id.bottom_dialog_negative_action)

        inputTextContainer = view.findViewById(R.id.input_text_container)
        inputLayout = view.findViewById(R.id.input_layout)
        inputEditText = view.findViewById(R.id.input_edit_text)
        termsText=view.findViewById(R.id.terms_and_condition)
        return view
    }

    /**
     * Arguments are read here rather than in onCreateView, so every lateinit view is already
     * bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val popupType = requireArguments().getString(popupTypeKey)
        if (popupType == singleActionPopupType) {
            setupSingleActionPopup()
        } else if (popupType == positiveNegativePopupType) {
            setupPositiveNegativePopup()
        } else if (popupType == withoutActionsPopupType){
            setupWithoutActionsPopup()
        }else if (popupType == editTextPopupType){
            setupEditTextPopup()
        }

    }

    private fun setupEditTextPopup() {
        // A missing request id defaults to an empty string, and the result is then sent under that
        // key.
        val requestId = requireArguments().getString(requestIdKey, "")
        titleText.text = requireArguments().getString(titleKey, "")
        messageText.text = requireArguments().getString(messageKey, "")
        actionButton.text=requireArguments().getString(editTextActionKey,"")
        positiveActionButton.visibility = View.GONE
        negativeActionButton.visibility = View.GONE
        // Only this popup shows the input container; the other popups leave it as the layout
        // inflates it.
        inputTextContainer.visibility = View.VISIBLE
        actionButton.visibility = View.VISIBLE
        // The terms view is shown only when the terms string is non-empty and is never hidden
        // here, so otherwise its layout visibility stands.
        if(!requireArguments().getString(termsKey,"").isNullOrEmpty())
            termsText.visibility = View.VISIBLE

        // Starts disabled so an empty field cannot be submitted until the watcher enables it.
        actionButton.isEnabled=false


        // The cast assumes the button's parent supplies margin layout params; the 12/15/12/12 dp
        // margins are converted to pixels first.
        val params = actionButton.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(AndroidUtils.dpToPx(12),AndroidUtils.dpToPx(15),AndroidUtils.dpToPx(12),AndroidUtils.dpToPx(12))
        actionButton.layoutParams = params
        // Runs on every edit. "12345" is numeric but has length 5, so the button stays disabled;
        // "0123456789" enables it, and so does a valid email.
        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            // enable submit once the input is a 10-digit number or a valid email
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // The button is disabled again whenever the text is edited to an invalid value.
                actionButton.isEnabled = (StringUtils.isNumeric(charSequence.toString())&& charSequence.toString().length==10) || NavigationUtils.isValidEmail(charSequence.toString())
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        // requestId is captured once at setup, so later changes to the arguments do not affect the
        // result key.
        actionButton.setOnClickListener { view -> submitEditText(this, requestId, view) }
        backButton.setOnClickListener { view -> onEditTextCloseClicked(this, view) }
    }

    //popup with positive and negative buttons
    private fun setupPositiveNegativePopup() {
        // The message source is chosen in order: HTML string, then CharSequence, then the plain
        // message. containsKey tests presence only.
        val requestId = requireArguments().getString(requestIdKey, "")
        titleText.text = requireArguments().getString(titleKey, "")
        positiveActionButton.text=requireArguments().getString(positiveActionKey,"")
        negativeActionButton.text=requireArguments().getString(negativeActionKey,"")
        if(requireArguments().containsKey(titleHtmlMessageKey)) {
            val htmlString = NavigationUtils.fromHtml(requireArguments().getString(titleHtmlMessageKey, ""))
            // trimEnd drops trailing whitespace left by the HTML conversion, so no blank space
            // follows the text.
            messageText.setText(htmlString.trimEnd())
        }else if (requireArguments().containsKey(titleCharSequenceKey)){
            messageText.setText(requireArguments().getCharSequence(titleCharSequenceKey, ""))
        }else{
            messageText.text = requireArguments().getString(messageKey, "")
        }
        actionButton.visibility = View.GONE
        positiveActionButton.visibility = View.VISIBLE
        negativeActionButton.visibility = View.VISIBLE
        // Back closes without any result, unlike the negative button, which sends false.
        positiveActionButton.setOnClickListener { view -> sendPositiveOnlyResult(this,requestId, view) }
        negativeActionButton.setOnClickListener { view -> sendNegativeResult(this,requestId, view) }
        backButton.setOnClickListener { view ->  onBackClicked(this,view) }
    }

    //popup without action buttons
    private fun setupWithoutActionsPopup() {
        val requestId = requireArguments().getString(requestIdKey, "")

        titleText.text = requireArguments().getString(titleKey, "")

        // Only the notify-me request gets the bold first line; every other request shows the plain
        // message.
        if (ProductDetailFragment.notifyMeRequestId == requestId) {
            val notifyMeMsg = requireArguments().getString(messageKey, "")
            if (notifyMeMsg != null) {
                val spannableTitleText = SpannableString(notifyMeMsg)
                // first line of the message is shown in bold
                val boldSpan = StyleSpan(Typeface.BOLD)
                // The span covers index 0 up to the first newline, exclusive; for "Thanks\nWe'll
                // notify you" it bolds "Thanks".
                spannableTitleText.setSpan(boldSpan, 0, notifyMeMsg.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                messageText.text = spannableTitleText
            }
        } else
            messageText.text = requireArguments().getString(messageKey, "")


        // With every action button gone, only the back button can close this popup, and it sends
        // no result.
        actionButton.visibility = View.GONE
        positiveActionButton.visibility = View.GONE
        negativeActionButton.visibility = View.GONE

        backButton.setOnClickListener { view -> onSimpleCloseClicked(this, view)  }
    }

    //popup with a single action button
    fun setupSingleActionPopup() {
        // The label is read from editTextActionKey, and a tap sends true under responseStatusKey.
        val requestId = requireArguments().getString(requestIdKey, "")
        titleText.text = requireArguments().getString(titleKey, "")
        messageText.text = requireArguments().getString(messageKey, "")
        actionButton.text=requireArguments().getString(editTextActionKey,"")
        positiveActionButton.visibility = View.GONE
        negativeActionButton.visibility = View.GONE
        actionButton.visibility = View.VISIBLE
        if(!requireArguments().getString(termsKey,"").isNullOrEmpty())
            termsText.visibility = View.VISIBLE

        actionButton.setOnClickListener { view -> sendPositiveResult(this, requestId, view) }
        backButton.setOnClickListener { view -> onCloseClicked(this, view) }

    }
}
