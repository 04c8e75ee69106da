/*
 * Shows a bottom-sheet prompt that asks the user to confirm logging out, and returns the choice to
 * the caller as a fragment result. The caller supplies a result key under requestIdKey. Confirm
 * sends true and cancel sends false under responseStatusKey, each after an analytics event that
 * carries the store name, and both then close the sheet. Closing through the close button sends
 * nothing back.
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
import com.samsung.ecomm.databinding.AccountLogoutConfirmBinding
import com.samsung.ecomm.global.`in`.R

class AccountLogoutConfirmFragment : BottomSheetDialogFragment() {

    lateinit var _binding: AccountLogoutConfirmBinding

    companion object {
        /**
         * Argument key naming the result key; if it is absent, the empty string is used as that
         * key.
         */
        val requestIdKey = "logoutConfirmRequestIdKey"
        val responseStatusKey = "logoutConfirmResponseStatus"
    }

    /**
     * Dismisses without a result, so the caller cannot tell this apart from the sheet never
     * answering.
     */
    private fun dismissDialog(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(requestId: String, view: View) {
        // Requires the hosting activity to be MainActivity for the analytics cast below.
        val logAttributes: MutableMap<String, Any?> = HashMap()
        // A missing selectedAccountStoreName is logged as the string null, since toString is
        // applied to the nullable value.
        logAttributes["MP_LoggedOutStore"] =
            arguments?.getString("selectedAccountStoreName").toString()
        (requireActivity() as MainActivity).mAnalytics.logEventWithParams("MP_ConfirmLogout", logAttributes)
        this@AccountLogoutConfirmFragment.setFragmentResult(
            requestId,
            bundleOf(responseStatusKey to true)
        )
        dismiss()
    }

    private fun onCancelClicked(requestId: String, view: View) {
        val logAttributes: MutableMap<String, Any?> = HashMap()
        logAttributes["MP_LoggedOutStore"] =
            arguments?.getString("selectedAccountStoreName").toString()
        (requireActivity() as MainActivity).mAnalytics.logEventWithParams("MP_CancelLogout", logAttributes)
        // Posts false ahead of dismiss, so the listener waiting on requestId receives the cancel
        // answer.
        this@AccountLogoutConfirmFragment.setFragmentResult(
            requestId,
            bundleOf(responseStatusKey to false)
        )
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws when no arguments bundle exists; a bundle without the key yields the empty
        // string.
        val requestId: String =
            requireArguments().getString(requestIdKey, "")
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.account_logout_confirm_fragment,
            container, false
        )
        // With selectedAccount "work", the text reads the logout string, a space, then work?;
        // without an account it ends in a space and ?.
        if (arguments?.getString("selectedAccount") != null) {
            _binding.confirmationText.text =
                resources.getString(R.string.profile_logout_confirmation) + " " + arguments?.getString(
                    "selectedAccount"
                ) + "?"
        }else{
            _binding.confirmationText.text =
                resources.getString(R.string.profile_logout_confirmation) + " " + "?"
        }
        // The listeners keep the requestId read at creation, so both answers go to the same key.
        _binding.confirmButton.setOnClickListener { onConfirmClicked(requestId, it) }
        _binding.cancelButton.setOnClickListener { onCancelClicked(requestId, it) }
        _binding.closeButton.setOnClickListener { dismissDialog(it) }
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Sets the bottom sheet style used when the dialog is created.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }
}
