/*
 * Shows an assured buy-back offer in a bottom sheet that opens fully expanded and cannot be swiped
 * away. Dagger injection in onCreate supplies the view-model factory, so it must run before
 * productViewModel is first read in onViewCreated. The "abbData" and "is_abb_selected" arguments
 * fill the AssuredBuyBackView. Terms are then requested under "buy_back", and each terms list that
 * arrives is stored on abbData before the view is rebuilt. Adding the offer dismisses the sheet,
 * marks it selected in the shared view model and notifies buyBackListener if one is set; removing
 * the offer or tapping close only dismisses.
 */
package com.samsung.shop.ui.productdetail

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.navGraphViewModels
import com.samsung.shop.di.DaggerShopComponent
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.ecomm.di.ComponentModule
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.samsung.ecomm.databinding.ComponentPdpAssuredBuyBackDialogBinding
import com.samsung.ecomm.fragment.AssuredBuyBackDialog
import com.samsung.ecomm.fragment.models.AssuredBuyBackData
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.widget.AssuredBuyBackView
import com.samsung.shop.repositories.ProductDetailRepository
import com.samsung.shop.viewmodels.ProductDetailViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import javax.inject.Inject

class GalaxyAssuredBuyBackFragment : BottomSheetDialogFragment() {

    lateinit var abbBinding: ComponentPdpAssuredBuyBackDialogBinding
    private var abbData: AssuredBuyBackData? = null
    private var buyBackListener: AssuredBuyBackDialog.OnBuyBackListener? = null
    private var abbSelected = false

    @Inject
    lateinit var repository: ProductDetailRepository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the product detail navigation graph, so other destinations in that graph share
     * this instance. The factory lambda is read only on first access, which is why injection in
     * onCreate must come first.
     */
    private val productViewModel: ProductDetailViewModel by navGraphViewModels(R.id.product_detail_nav_graph) { viewModelFactory }

    /**
     * Changes only the height of the view's existing layout params, then reassigns them so the new
     * height is applied. Here it stretches the sheet container to fill its parent.
     */
    private fun setFullHeight(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerShopComponent.builder()
                .applicationModule(ApplicationModule(requireContext()))
                .componentModule(ComponentModule())
                .build()
                .inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = BottomSheetDialog(
                requireContext(),
                theme
        )

        // Runs once the dialog is shown, when the sheet container exists. It is looked up by id;
        // if it is missing, none of the sizing or state changes below happen.
        dialog.setOnShowListener { di: DialogInterface ->
            val dialog = di as BottomSheetDialog

            val bottomSheet: View? = dialog.findViewById(com.samsung.chatbot.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)

                setFullHeight(bottomSheet)

                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                // With hiding off, a downward swipe cannot take the sheet to the hidden state.
                behavior.isHideable = false

                // Keep the sheet expanded when the user starts dragging it
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        abbBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.component_pdp_assured_buy_back_dialog,
                container,
                false
        )

        return abbBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no attached context, the view is not filled and no terms are
        // requested, but the listeners below are still wired.
        if (null != arguments) {
            if (context != null) {
                // getParcelable returns null when "abbData" is absent, and the observer below
                // would then throw at abbData!!.
                abbData = requireArguments().getParcelable("abbData")
                abbSelected = requireArguments().getBoolean("is_abb_selected")
                abbBinding.assuredBuyBackView.setAbbSelected(abbSelected)
                abbBinding.assuredBuyBackView.setProduct(abbData, "pdp")

                // Terms arrive asynchronously. The LiveData is observed with the view lifecycle,
                // so every emission while the view exists overwrites tncs.
                productViewModel.fetchTnC("buy_back")
                productViewModel.getPremiumCareTncLiveData().observe(viewLifecycleOwner) { list ->
                    abbData!!.tncs = list
                    // Clears the view, then fills it again from the same abbData, which now
                    // carries the fetched terms.
                    abbBinding.assuredBuyBackView.reset()
                    abbBinding.assuredBuyBackView.setProduct(abbData, "pdp")
                }
        }
        }

        abbBinding.assuredBuyBackView.setEventListener(object : AssuredBuyBackView.EventListener {
            override fun onRemove() {
                dismiss()
            }

            // The sheet is dismissed first; only then is the selection recorded in the view model
            // and the listener called.
            override fun onAdd() {
                dismiss()
                productViewModel.setAbbSelected(true)
                buyBackListener?.onBuyBack()
            }
        })

        abbBinding.closeButton.setOnClickListener { dismiss() }
    }
}
