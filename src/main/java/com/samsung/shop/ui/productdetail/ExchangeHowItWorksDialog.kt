/*
 * Bottom sheet that explains how an exchange works, showing either a static trade-in view or a
 * two-column grid of steps. The arguments read in onCreateView choose the content: is_ce_trade_in
 * selects the static view, and otherwise is_deferred_exchange selects deferred or instant steps
 * from the repository data loaded in onCreate. Tapping outside the sheet or pressing the close
 * button dismisses it.
 */
package com.samsung.shop.ui.productdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.samsung.ecomm.databinding.ExchangeHowItWorksBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.adapters.pdp.GenericRecyclerAdapter
import com.samsung.shop.data.model.pdp.ExchangeStepsData
import com.samsung.shop.repositories.ProductDetailRepository
import com.samsung.shop.di.DaggerShopComponent
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.ecomm.di.ComponentModule
import javax.inject.Inject

class ExchangeHowItWorksDialog : BottomSheetDialogFragment() {
    lateinit var exchangeHowWorksBinding: ExchangeHowItWorksBinding
    /**
     * Read from the arguments before setupContent uses it; when the argument is absent it stays
     * false and instant steps are shown.
     */
    private var isDeferred: Boolean = false

    @Inject
    lateinit var repository: ProductDetailRepository
    lateinit var exchangeStepsData: ExchangeStepsData

    /**
     * Gives the dialog the custom bottom sheet style instead of the default theme.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependencies must be injected before the repository read on the next line.
        DaggerShopComponent.builder().applicationModule(ApplicationModule(requireContext()))
            .componentModule(ComponentModule()).build().inject(this)
        exchangeStepsData = repository.getExchangeStepsData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        exchangeHowWorksBinding = DataBindingUtil.inflate(
            inflater, R.layout.exchange_how_it_works_dialog, container, false
        )
        // Must be read before setupContent, which passes it on to setupStepsList.
        isDeferred = requireArguments().getBoolean("is_deferred_exchange", false)

        setupContent()
        dialog?.setCanceledOnTouchOutside(true) // ensures clicking outside closes dialog
        setupCloseButton()

        return exchangeHowWorksBinding.root
    }

    private fun setupCloseButton() {
        exchangeHowWorksBinding.closeButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun setupContent() {
        // When this is true the steps list is never populated, and only the static trade-in view
        // is visible.
        val isCeTradeIn = requireArguments().getBoolean("is_ce_trade_in", false)

        if (isCeTradeIn) { // CE trade-in content
            exchangeHowWorksBinding.stepsRecycler.visibility = View.GONE
            exchangeHowWorksBinding.ceTradeInView.visibility = View.VISIBLE
        } else { // Regular exchange content
            exchangeHowWorksBinding.ceTradeInView.visibility = View.GONE
            exchangeHowWorksBinding.stepsRecycler.visibility = View.VISIBLE
            setupStepsList(isDeferred)
        }
    }

    /**
     * The parameter shadows the field of the same name and is called with that field's value.
     */
    private fun setupStepsList(isDeferred: Boolean) {
        exchangeHowWorksBinding.stepsRecycler.layoutManager = GridLayoutManager(context, 2)

        val stepsList = if (isDeferred) {
            exchangeStepsData.deferredSteps
        } else {
            exchangeStepsData.instantSteps
        }

        val adapter = GenericRecyclerAdapter(stepsList, R.layout.exchange_steps_item)
        exchangeHowWorksBinding.stepsRecycler.adapter = adapter
    }
}
