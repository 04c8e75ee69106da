/*
 * Shows a bottom-sheet dialog that asks the user to confirm removing a profile, then reports the
 * answer back through the fragment result API. The caller passes a request key under requestIdKey.
 * Confirm posts true and cancel posts false under responseStatusKey to that key; each first logs
 * an analytics event, and both then dismiss the sheet. The close button only dismisses and posts
 * no result, so a listener gets no answer on that path.
 */
package com.samsung.shop.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.samsung.ecomm.MainActivity
import com.samsung.ecomm.databinding.AccountDeleteConfirmBinding
import com.samsung.ecomm.global.`in`.R

class AccountDeleteConfirmFragment : BottomSheetDialogFragment() {

    lateinit var _binding: AccountDeleteConfirmBinding

    companion object {
        /**
         * Argument key for the key the result is posted under. A missing value falls back to the
         * empty string, which then becomes the result key.
         */
        val requestIdKey = "deleteConfirmRequestIdKey"
        val responseStatusKey = "deleteConfirmResponseStatus"
    }

    /**
     * Close path: dismisses without calling setFragmentResult, unlike onConfirmClicked and
     * onCancelClicked.
     */
    private fun dismissDialog(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(requestId: String, view: View) {
        // The host activity must be a MainActivity, or the cast below throws.
        val logAttributes: MutableMap<String, Any?> = HashMap()
        // If the store name argument is absent, the logged value is the text null, because
        // toString is called on the nullable result.
        logAttributes["MP_LoggedOutStore"] =
            arguments?.getString("selectedAccountStoreName").toString()
        (requireActivity() as MainActivity).mAnalytics.logEventWithParams("MP_ConfirmRemoveProfile", logAttributes)
        // The result is posted before dismiss, so the listener registered under the same requestId
        // still receives true.
        this@AccountDeleteConfirmFragment.setFragmentResult(
            requestId,
            bundleOf(responseStatusKey to true)
        )
        dismiss()
    }

    private fun onCancelClicked(requestId: String, view: View) {
        val logAttributes: MutableMap<String, Any?> = HashMap()
        logAttributes["MP_LoggedOutStore"] =
            arguments?.getString("selectedAccountStoreName").toString()
        (requireActivity() as MainActivity).mAnalytics.logEventWithParams("MP_CancelRemoveProfile", logAttributes)
        this@AccountDeleteConfirmFragment.setFragmentResult(
            requestId,
            bundleOf(responseStatusKey to false)
        )
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireArguments throws if the fragment was created with no arguments at all; only the
        // key itself has a default.
        val requestId: String =
            requireArguments().getString(requestIdKey, "")
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.account_delete_confirm_fragment,
            container, false
        )
        // Example: selectedAccount "home" gives the confirmation string, a space, then home?,
        // while a missing account gives the string followed by a space and ?.
        if (arguments?.getString("selectedAccount") != null) {
            _binding.confirmationText.text =
                resources.getString(R.string.profile_delete_confirmation) + " " + arguments?.getString(
                    "selectedAccount"
                ) + "?"
        }else{
            _binding.confirmationText.text =
                resources.getString(R.string.profile_delete_confirmation) + " " + "?"
        }
        // Each lambda captures the requestId read above, so every click reports to the key given
        // at creation.
        _binding.confirmButton.setOnClickListener { onConfirmClicked(requestId, it) }
        _binding.cancelButton.setOnClickListener { onCancelClicked(requestId, it) }
        _binding.closeButton.setOnClickListener { dismissDialog(it) }
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Applies the custom bottom sheet theme to the dialog this fragment builds.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }
}
