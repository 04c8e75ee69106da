/*
 * Shows exchange offer details for a product in the product-detail navigation graph, and lets the
 * user pick one of two mutually exclusive discount options and submit it. onCreateView reads the
 * arguments and asks the shared view model to fetch offers. Its exchangeUiState LiveData then
 * drives the loading, content and error states through handleUiState. The two option click
 * handlers keep the binding's exchange info flags, the option views and the submit button in step,
 * and each change rebuilds the steps grid from the repository's deferred or instant step lists.
 * Submitting returns the refreshed section index to the caller as a fragment result keyed by
 * requestId, then navigates up.
 */
package com.samsung.shop.ui.productdetail

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.samsung.ecomm.DecoratorsActivity
import com.samsung.ecomm.databinding.ExchangeDetailBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.adapters.pdp.GenericRecyclerAdapter
import com.samsung.shop.data.model.pdp.ExchangeStepsData
import com.samsung.shop.repositories.ProductDetailRepository
import com.samsung.shop.utilities.UIState
import com.samsung.shop.viewmodels.ProductDetailViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import com.sec.android.milksdk.core.net.ecom.EcomUtil
import com.samsung.shop.di.DaggerShopComponent
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.ecomm.di.ComponentModule
import javax.inject.Inject

class ExchangeDetailFragment : Fragment() {
    /**
     * Assigned in onCreateView; the handlers and observers read it only after that, and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var exchangeDetailBinding: ExchangeDetailBinding

    @Inject
    lateinit var repository: ProductDetailRepository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Scoped to the product_detail_nav_graph back stack entry, so other fragments in that graph
     * share it. The factory lambda runs only on first access, which happens in onCreateView after
     * onCreate has injected viewModelFactory.
     */
    private val viewModel: ProductDetailViewModel by navGraphViewModels(R.id.product_detail_nav_graph) { viewModelFactory }
    /**
     * Loaded once in onCreate and reused by populateSteps for both option types.
     */
    lateinit var exchangeStepsData: ExchangeStepsData
    /**
     * Fragment result key chosen by the caller; it becomes an empty string when the argument is
     * missing.
     */
    lateinit var requestId: String
    private var sku: String? = null
    private var price: String? = null
    private lateinit var adapter: GenericRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the repository read below and before the view model delegate
        // first evaluates viewModelFactory.
        DaggerShopComponent.builder().applicationModule(ApplicationModule(requireContext()))
            .componentModule(ComponentModule()).build().inject(this)
        exchangeStepsData = repository.getExchangeStepsData()
    }

    companion object {
        /**
         * Bundle key under which onExchangeSubmitClicked returns the section index.
         */
        val EXCHANGE_SECTION_POSITION_KEY: String = "exchangeSectionPosition"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        exchangeDetailBinding =
            DataBindingUtil.inflate(inflater, R.layout.exchange_detail_fragment, container, false)

        requestId = requireArguments().getString("exchangeDetailRequestIdKey", "")

        val imei = requireArguments().getString("imei")
        val pincode = requireArguments().getString("pincode")
        // sku and price must be assigned before setupRecyclerView, which passes them to
        // fetchExchangeOffersInfo.
        sku = requireArguments().getString("sku")
        price = requireArguments().getString("price")

        val mAgent = EcomUtil.getAgent(context)
        val mUserAgent = EcomUtil.getUserAgent(context)
        // The agent values reach the view model before setupRecyclerView triggers the offer fetch.
        viewModel.setUserAgentAndAgent(mAgent, mUserAgent)

        setupRecyclerView()
        setupClickListeners()
        // Needed for onPrepareOptionsMenu to be called, and that callback hides every inherited
        // menu item.
        setHasOptionsMenu(true)

        return exchangeDetailBinding.root
    }

    /**
     * Sets the host toolbar title. The cast requires the host activity to be a DecoratorsActivity
     * and throws ClassCastException otherwise.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as DecoratorsActivity).setToolbarTitle(getString(R.string.exchange))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and added again when the view is recreated. A value the LiveData already holds is
        // delivered right away.
        observeUiState()
    }


    private fun observeUiState() {
        viewModel.exchangeUiState.observe(viewLifecycleOwner) { uiState ->
            handleUiState(uiState)
        }
    }

    /**
     * Maps each UIState to the visibility of the shimmer, content and error views; null or any
     * other state leaves the screen unchanged.
     */
    private fun handleUiState(uiState: UIState?) {
        when (uiState) {
            UIState.LOADING -> {
                exchangeDetailBinding.section.exchangeContent.visibility = View.GONE
                exchangeDetailBinding.section.loadingView.visibility = View.VISIBLE
                exchangeDetailBinding.section.loadingView.startShimmer()
                exchangeDetailBinding.submitButton.isEnabled = false // Disabled during loading
            }

            UIState.SUCCESS -> {
                // Flushes pending bindings so the exchange bound in setupRecyclerView is current
                // before the steps are chosen from selectedExchangeInfo.
                exchangeDetailBinding.executePendingBindings()
                // Deferred steps appear only when the selected option has delayedGratification
                // true. With no selection the null chain yields false, so instant steps are shown.
                populateSteps(exchangeDetailBinding.exchange?.selectedExchangeInfo?.delayedGratification == true)
                exchangeDetailBinding.section.loadingView.stopShimmer()
                exchangeDetailBinding.section.loadingView.visibility = View.GONE
                exchangeDetailBinding.section.exchangeContent.visibility = View.VISIBLE
                exchangeDetailBinding.errorView.visibility = View.GONE
                exchangeDetailBinding.submitButton.isEnabled =
                    exchangeDetailBinding.exchange?.selectedExchangeInfo != null // Enabled only if an option is selected
                viewModel.trackPdpEvent("PDP_EnterExchangeDetails")

            }

            UIState.FAILED -> {
                exchangeDetailBinding.executePendingBindings()
                exchangeDetailBinding.section.loadingView.stopShimmer()
                exchangeDetailBinding.section.loadingView.visibility = View.GONE
                exchangeDetailBinding.section.exchangeContent.visibility = View.GONE
                exchangeDetailBinding.errorView.visibility = View.VISIBLE
                // Turns the error text into a link back to the previous screen; the helper also
                // disables submit.
                setupChangeDeviceText()
            }

            else -> {}
        }
    }

    private fun setupChangeDeviceText() {
        val fullText = getString(R.string.exchange_change_device)
        val spannableString = SpannableString(fullText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                findNavController().navigateUp()
            }
        }
        // The span starts at the first "Change". Adding 7, the length of "pincode", places its end
        // just after that word, so the link covers everything from "Change" through "pincode".
        val start = fullText.indexOf("Change")
        val end = fullText.indexOf("pincode") + 7
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Uses the same range as the clickable span, so the tappable part is also the coloured
        // part.
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(), R.color.sky_blue
                )
            ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        exchangeDetailBinding.changeDeviceText.movementMethod = LinkMovementMethod.getInstance()
        exchangeDetailBinding.changeDeviceText.text = spannableString
        exchangeDetailBinding.submitButton.isEnabled = false
    }

    private fun setupClickListeners() {
        exchangeDetailBinding.section.toggleDetails.setOnClickListener { onToggleDetailsClicked(it) }
        exchangeDetailBinding.submitButton.setOnClickListener { onExchangeSubmitClicked(it) }
        exchangeDetailBinding.section.deferredDiscountOption.setOnClickListener { onDeferredDiscountClicked(it) }
        exchangeDetailBinding.section.instantDiscountOption.setOnClickListener { onInstantDiscountClicked(it) }
        exchangeDetailBinding.backButton.setOnClickListener { onBackClicked(it) }
    }

    private fun onToggleDetailsClicked(view: View) {
        // Flips the visibility of the steps grid; the arrow points up while the grid is shown and
        // down while it is hidden.
        if (exchangeDetailBinding.section.stepsRecycler.visibility == View.VISIBLE) {
            exchangeDetailBinding.section.stepsRecycler.visibility = View.GONE
            exchangeDetailBinding.section.toggleDetails.setImageResource(com.samsung.chatbot.R.drawable.ic_keyboard_arrow_down_black)
        } else {
            exchangeDetailBinding.section.toggleDetails.setImageResource(com.samsung.chatbot.R.drawable.ic_keyboard_arrow_up_black)
            exchangeDetailBinding.section.stepsRecycler.visibility = View.VISIBLE
        }
    }

    private fun onExchangeSubmitClicked(view: View) {
        viewModel.trackExchangeEvent("PDP_EXCHANGE_COMPLETE")
        viewModel.trackExchangeEvent("PDP_ExchangeSelection")
        // The caller receives this index under EXCHANGE_SECTION_POSITION_KEY.
        val sectionIndex = viewModel.refreshExchangeSectionIndex()
        // Set before navigating up, so the caller's listener for requestId gets the result once
        // that listener is started again.
        setFragmentResult(
            requestId, bundleOf(
                EXCHANGE_SECTION_POSITION_KEY to sectionIndex
            )
        )
        findNavController().navigateUp()
    }

    private fun onDeferredDiscountClicked(view: View) {
        // Does nothing when no exchange is bound, which happens when hasExchange was false, or
        // when the exchange has no deferred option.
        exchangeDetailBinding.exchange?.deferredDiscountExchangeInfo?.apply {
            // The local isSelected shadows the property and holds the toggled value;
            // this.isSelected writes that value back to the option object.
            val isSelected = !isSelected
            this.isSelected = isSelected
            exchangeDetailBinding.section.deferredDiscountOption.setSelected(isSelected)
            exchangeDetailBinding.section.deferredDiscountInfo.visibility =
                if (isSelected) View.VISIBLE else View.GONE
            // Selecting this option clears the instant option in both its view and its data, so at
            // most one option is ever selected. Deselecting leaves nothing selected, so submit is
            // disabled.
            if (isSelected) {
                viewModel.trackExchangeEvent("PDP_ExchangeSelection")
                exchangeDetailBinding.submitButton.isEnabled = true
                exchangeDetailBinding.section.instantDiscountOption.setSelected(false)
                exchangeDetailBinding.section.instantDiscountInfo.visibility = View.GONE
                exchangeDetailBinding.exchange?.instantDiscountExchangeInfo?.isSelected = false

            } else {
                exchangeDetailBinding.submitButton.isEnabled = false
            }
            // Applies pending binding updates before the steps grid is rebuilt from
            // selectedExchangeInfo.
            exchangeDetailBinding.executePendingBindings()

            // For example, deselecting the deferred option leaves no selection, the chain gives
            // false, and the instant steps are shown.
            populateSteps(exchangeDetailBinding.exchange?.selectedExchangeInfo?.delayedGratification == true)
        }
    }

    /**
     * Mirrors onDeferredDiscountClicked with the two options swapped, including the cross-clearing
     * of the other option's view and data.
     */
    private fun onInstantDiscountClicked(view: View) {
        exchangeDetailBinding.exchange?.instantDiscountExchangeInfo?.apply {
            val isSelected = !isSelected
            this.isSelected = isSelected
            exchangeDetailBinding.section.instantDiscountOption.setSelected(isSelected)
            exchangeDetailBinding.section.instantDiscountInfo.visibility =
                if (isSelected) View.VISIBLE else View.GONE
            if (isSelected) {
                viewModel.trackExchangeEvent("PDP_ExchangeSelection")
                exchangeDetailBinding.submitButton.isEnabled = true
                exchangeDetailBinding.section.deferredDiscountOption.setSelected(false)
                exchangeDetailBinding.section.deferredDiscountInfo.visibility = View.GONE
                exchangeDetailBinding.exchange?.deferredDiscountExchangeInfo?.isSelected = false

            } else {
                exchangeDetailBinding.submitButton.isEnabled = false
            }
            // Unlike the deferred handler, this also makes the instant section visible on every
            // click, whether the option ends up selected or not.
            exchangeDetailBinding.section.instantDiscountSection.visibility = View.VISIBLE
            exchangeDetailBinding.executePendingBindings()

            populateSteps(exchangeDetailBinding.exchange?.selectedExchangeInfo?.delayedGratification == true)
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Sets a two-column grid. Only when the view model reports an exchange does it bind the
     * editable exchange section and start the offer fetch; otherwise binding.exchange stays unset
     * and both option handlers do nothing.
     */
    private fun setupRecyclerView() {
        exchangeDetailBinding.section.stepsRecycler.layoutManager =
            GridLayoutManager(context, 2)
        if (viewModel.hasExchange()) {
            exchangeDetailBinding.exchange = viewModel.productSectionExchangeEdit
            viewModel.fetchExchangeOffersInfo(
                sku, exchangeDetailBinding.exchange, price
            )
        }
    }

    /**
     * Builds a new adapter on every call instead of updating the current one, then reveals the
     * steps section. It is called from the SUCCESS state and from both option handlers.
     */
    fun populateSteps(isDeferredDiscount: Boolean) {
        adapter = GenericRecyclerAdapter(
            if (isDeferredDiscount) exchangeStepsData.deferredSteps else exchangeStepsData.instantSteps,
            R.layout.exchange_steps_item
        )
        exchangeDetailBinding.section.stepsRecycler.adapter = adapter
        exchangeDetailBinding.section.stepsSection.visibility = View.VISIBLE
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Hides every item contributed by the host activity or other fragments, so this screen
        // shows no menu actions.
        for (item in menu.children) {
            item.isVisible = false
        }
    }
}
