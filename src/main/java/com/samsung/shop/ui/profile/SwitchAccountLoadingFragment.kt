/*
 * Shows a bottom sheet dialog inflated from a data-binding layout with a custom theme, and
 * disables dismissal by touches outside it.
 */
package com.samsung.shop.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.samsung.ecomm.databinding.SwitchAccountLoadingBinding
import com.samsung.ecomm.global.`in`.R

class SwitchAccountLoadingFragment : BottomSheetDialogFragment() {
    lateinit var _binding: SwitchAccountLoadingBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.switch_account_loading_fragment, container, false
        )
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is set in onViewCreated, once the dialog exists. The back button can still cancel
        // it, because only outside touches are disabled.
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Overriding getTheme applies the custom bottom sheet style to the dialog.
     */
    override fun getTheme() = R.style.CustomBottomSheetDialogTheme
}
