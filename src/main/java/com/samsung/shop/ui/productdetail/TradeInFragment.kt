/*
 * Runs the trade-in step of a product detail flow. The user enters a six-digit pincode, the screen
 * checks serviceability, and then it loads trade-in offers and device lists. The user picks a
 * category, series, an optional variant, a brand and a condition before the trade-in is added to
 * the order. Selection and network state live in a ProductDetailViewModel shared through the
 * product detail navigation graph, while the binding's exchangeSection holds the editable exchange
 * data that onStop saves and submit sends. Four LiveData observers drive the screen, and the list
 * builders cascade from category to series to variant to brand, each clearing the picks below it.
 */
package com.samsung.shop.ui.productdetail

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.shop.di.DaggerShopComponent
import com.samsung.shop.di.ShopComponent
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.shop.di.RepositoryModule
import com.samsung.ecomm.DecoratorsActivity
import com.samsung.ecomm.databinding.TradeInFragmentBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.util.NavigationUtils
import com.samsung.shop.adapters.TradeInBrandAdapters
import com.samsung.shop.data.model.pdp.ExchangeAccessories
import com.samsung.shop.data.model.pdp.ProductSectionExchange
import com.samsung.shop.data.model.pdp.SelectedTradeInProduct
import com.samsung.shop.data.model.pdp.TradeInOfferResponse
import com.samsung.shop.data.model.pdp.deepCopy
import com.samsung.shop.repositories.ProductDetailRepository
import com.samsung.shop.utilities.AnalyticsTracker
import com.samsung.shop.utilities.ProductCondition
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.samsung.shop.utilities.UIState
import com.samsung.shop.utilities.LogTags.tag
import com.samsung.shop.viewmodels.ProductDetailViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import com.sec.android.milksdk.core.net.ecom.EcomUtil
import com.sec.android.milksdk.core.util.PriceFormatter as CurrencyUtils

import javax.inject.Inject

/**
 * Lifecycle order matters. onCreate injects the factory that the lazy viewModel delegate needs,
 * onCreateView builds or reuses the cached binding, and onViewCreated seeds the screen from the
 * view model's product detail before it registers observers.
 */
class TradeInFragment : Fragment() {

    /**
     * Set by inject() in onCreate. The viewModel delegate reads it only on first access, so no
     * code may touch viewModel before onCreate finishes.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var productDetailRepository: ProductDetailRepository

    /**
     * Taken from the "exchangeRequestIdKey" argument, or empty if that argument is absent.
     * navigateToExchangeDetail uses it as the fragment result key, so it must match the key the
     * receiving fragment listens on.
     */
    lateinit var requestId: String

    /**
     * Set to true just before the focus listener writes the stored pincode back into the field.
     * The text watcher then takes its else branch for that programmatic change instead of fetching
     * again, and clears the flag there.
     */
    private var updatingPincode: Boolean = false
    /**
     * Survives onDestroyView because the fragment instance keeps it. A later onCreateView returns
     * the same view, and with it the same binding and list state, instead of inflating anew.
     */
    private var rootView: View? = null
    /**
     * Kept from the first onCreateView only because AnalyticsTracker.showToast needs an inflater
     * when errors are shown.
     */
    private lateinit var inflater: LayoutInflater
    /**
     * Created once with the cached root. Its exchangeSection variable is the shared object that
     * the list callbacks, onStop and the submit button all read and write.
     */
    lateinit var binding: TradeInFragmentBinding
    /**
     * Read from the "sku" argument and asserted non-null with !! whenever serviceability is
     * fetched, so a missing argument throws at that point.
     */
    private var sku: String? = null
    /**
     * Last pincode in use. It starts as the exchange section's pincode and is replaced only when
     * the watcher sees exactly six characters. It is passed to both the serviceability and the
     * offer requests.
     */
    private var pincode: String? = null
    /**
     * Lives on the fragment, not the view, so one-time setup in onViewCreated is skipped when the
     * cached rootView is shown again.
     */
    private var isViewCreated: Boolean = false

    /**
     * Scoped to the product_detail_nav_graph back stack entry, so every destination in that graph
     * shares this instance and its selection and offer state.
     */
    private val viewModel: ProductDetailViewModel by navGraphViewModels(R.id.product_detail_nav_graph) { viewModelFactory }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as DecoratorsActivity).setToolbarTitle(getString(R.string.exchange))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh component is built on every onCreate, and inject() fills both @Inject fields on
        // this fragment.
        val componentBuilder: ShopComponent.Builder = DaggerShopComponent.builder()
        val applicationModule = ApplicationModule(requireContext())
        componentBuilder.applicationModule(applicationModule)
        componentBuilder.repositoryModule(RepositoryModule())
        componentBuilder.build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflation and argument reading happen only for the first view. Later calls reuse
        // rootView, so the arguments are not read again.
        if (rootView == null) {
            this.inflater = inflater
            binding = DataBindingUtil.inflate(inflater, R.layout.tradein_fragment, container, false)
            sku = requireArguments().getString("sku")
            requireArguments().getString("price")
            // The default keeps requestId non-null, which its lateinit String type requires.
            val requestIdValue = requireArguments().getString("exchangeRequestIdKey", "")
            this.requestId = requestIdValue

            rootView = binding.root
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        // Runs on every onCreateView, including reuse, so the view model gets the current agent
        // strings before any request in onViewCreated.
        val agent = EcomUtil.getAgent(context)
        val userAgent = EcomUtil.getUserAgent(context)
        viewModel.setUserAgentAndAgent(agent, userAgent)
        return rootView
    }

    override fun onStop() {
        super.onStop()
        // Clearing deliveryState matters because LiveData replays its last value to a new
        // observer. Without this, a SUCCESS left over from an earlier visit would call
        // navigateToExchangeDetail as soon as the view is observed again. A null value matches no
        // branch in that observer's when, so nothing happens.
        viewModel.deliveryState.value = null
        // Device info is saved only when a selection exists, the section reports existing device
        // details, and a condition is set. The !! assumes exchangeSection was bound in
        // onViewCreated.
        if (viewModel.hasSelectedTradeInProduct()) {
            if (binding.exchangeSection!!.isExchangeDeviceDetailsExists) {
                if (!viewModel.selectedTradeInProduct.condition.isNullOrEmpty()) {
                    viewModel.saveTradeInDeviceInfo(
                        binding.exchangeSection?.exchangeDeviceInfo
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isViewCreated keeps the span setup, layout managers and listeners from being registered
        // again when the cached view is reused; observers are tied to the view lifecycle, so they
        // are registered once for each new view.
        if (!isViewCreated) {
            // The section index is looked up by type and then used directly to index the product
            // sections list.
            val exchangeSectionIndex =
                viewModel.getSectionIndex(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE)
            // If no product detail has loaded yet, the whole block is skipped. Then no section is
            // bound and no serviceability check starts.
            val productDetail = viewModel.productDetailLiveData.value
            productDetail?.let {
                val sectionExchange =
                    it.getProductSections()[exchangeSectionIndex] as? ProductSectionExchange
                if (sectionExchange != null) {
                    // The binding gets viewModel.productSectionExchangeEdit, the object the view
                    // model holds after receiving deepCopy() of the section. Edits on this screen
                    // go there, not to the object inside productDetailLiveData.
                    viewModel.setProductSectionExchange(sectionExchange.deepCopy())
                    binding.exchangeSection = viewModel.productSectionExchangeEdit
                }
                // Seeds pincode from the bound section. If the section or its pincode is null,
                // pincode stays null and the next line sends the text "null", because toString()
                // is called on a nullable.
                pincode = binding.exchangeSection?.pincode
                // Starts the serviceability check. Its LOADING, SUCCESS and FAILED states arrive
                // through statusLiveData in observeViewModel.
                viewModel.fetchExchangeServiceabilityDetailsTradeIn(sku!!, pincode.toString())
            }
            // Each of the four selection lists is a two-column vertical grid.
            binding.categoryRecycler.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            binding.seriesRecycler.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            binding.variantRecycler.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            binding.brandRecycler.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)

            // Each link is placed by searching for its underline text inside the full terms
            // string. The start is indexOf and the end is start plus the text length. For example,
            // for "Read Terms here" and "Terms", the span covers 5 to 10. Each underline string
            // must occur in trade_in_terms, since indexOf returns -1 otherwise and setSpan then
            // throws.
            val text = SpannableString(getString(R.string.trade_in_terms))
            val termsLinkSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    NavigationUtils.openUrl(
                        requireActivity(),
                        getString(R.string.trade_in_terms_underline_text_link)
                    )
                }
            }

            // EXCLUSIVE_EXCLUSIVE keeps the clickable region from growing if text is inserted at
            // either edge.
            text.setSpan(
                termsLinkSpan,
                getString(R.string.trade_in_terms).indexOf(getString(R.string.trade_in_terms_underline_text)),
                getString(R.string.trade_in_terms).indexOf(getString(R.string.trade_in_terms_underline_text)) + getString(
                    R.string.trade_in_terms_underline_text
                ).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Same lookup as above, for the terms-of-use substring and its own link.
            val termsOfUseLinkSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    NavigationUtils.openUrl(
                        requireActivity(),
                        getString(R.string.trade_in_terms_of_use_underline_text_link)
                    )
                }
            }

            text.setSpan(
                termsOfUseLinkSpan,
                getString(R.string.trade_in_terms).indexOf(getString(R.string.trade_in_terms_of_use_underline_text)),
                getString(R.string.trade_in_terms).indexOf(getString(R.string.trade_in_terms_of_use_underline_text)) + getString(
                    R.string.trade_in_terms_of_use_underline_text
                ).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Same lookup again, for the privacy substring and its link.
            val privacyLinkSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    NavigationUtils.openUrl(
                        requireActivity(),
                        getString(R.string.trade_in_privacy_underline_text_link)
                    )
                }
            }

            text.setSpan(
                privacyLinkSpan,
                getString(R.string.trade_in_terms).indexOf(getString(R.string.trade_in_privacy_underline_text)),
                getString(R.string.trade_in_terms).indexOf(getString(R.string.trade_in_privacy_underline_text)) + getString(
                    R.string.trade_in_privacy_underline_text
                ).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The color spans cover exactly the same ranges as the three click spans. Their
            // EXCLUSIVE_INCLUSIVE flag only matters if text were inserted at a span's end, which
            // this static text never sees.
            val termsColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.sky_blue))
            text.setSpan(
                termsColorSpan,
                getString(R.string.trade_in_terms).indexOf(getString(R.string.trade_in_terms_underline_text)),
                getString(R.string.trade_in_terms).indexOf(getString(R.string.trade_in_terms_underline_text)) + getString(
                    R.string.trade_in_terms_underline_text
                ).length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            val termsOfUseColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.sky_blue))
            text.setSpan(
                termsOfUseColorSpan,
                getString(R.string.trade_in_terms).indexOf(getString(R.string.trade_in_terms_of_use_underline_text)),
                getString(R.string.trade_in_terms).indexOf(getString(R.string.trade_in_terms_of_use_underline_text)) + getString(
                    R.string.trade_in_terms_of_use_underline_text
                ).length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            val privacyColorSpan =
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.sky_blue))
            text.setSpan(
                privacyColorSpan,
                getString(R.string.trade_in_terms).indexOf(getString(R.string.trade_in_privacy_underline_text)),
                getString(R.string.trade_in_terms).indexOf(getString(R.string.trade_in_privacy_underline_text)) + getString(
                    R.string.trade_in_privacy_underline_text
                ).length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            binding.termsText.text = text
            binding.termsText.isClickable = true
            // ClickableSpan.onClick only fires when the TextView has LinkMovementMethod, so
            // without this line the three links would not respond to taps.
            binding.termsText.movementMethod = LinkMovementMethod.getInstance()

            // Listeners are attached once, because the cached views keep them. Adding them again
            // on reuse would stack a second TextWatcher.
            bindListeners()
            isViewCreated = true
        }
        // Runs on every onViewCreated, because viewLifecycleOwner is new for each view and earlier
        // observers were removed when the previous view was destroyed.
        observeViewModel()
    }

    private fun bindListeners() {
        // Switches to a number pad while focused and back to plain text when focus leaves.
        binding.pincodeEditText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Change inputType to display number pad for when the editText has focus
                    binding.pincodeEditText.inputType = InputType.TYPE_CLASS_NUMBER
                    // Restores the stored pincode when the field regains focus. setSelection(6)
                    // puts the cursor after the sixth character, so this assumes the stored value
                    // has at least six characters, as values set by the watcher do.
                    if (!TextUtils.isEmpty(pincode)) {
                        updatingPincode = true
                        binding.pincodeEditText.setText(pincode)
                        binding.pincodeEditText.setSelection(6)
                    }
                } else {
                    binding.pincodeEditText.inputType = InputType.TYPE_CLASS_TEXT
                }
            }

        // Create a TextWatcher to listen for text changes in pincodeEditText
        binding.pincodeEditText.addTextChangedListener(object : TextWatcher {
            // Acts only while the field has focus, so text set while it is unfocused does nothing.
            // Typing "56000" takes the else branch, which resets the trade-in info and shows the
            // pincode layout. Typing one more digit makes six characters, which stores the
            // pincode, writes it to the section and fetches serviceability. Pasting seven
            // characters also takes the else branch.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.pincodeEditText.hasFocus()) {
                    // Ensure the input is exactly 6 characters
                    if (!updatingPincode && s != null && s.toString().length == 6) {
                        pincode = s.toString()
                        binding.exchangeSection?.pincode = pincode
                        viewModel.fetchExchangeServiceabilityDetailsTradeIn(
                            sku!!,
                            pincode.toString()
                        )
                    } else {
                        // Any length other than six, or the restore write, clears the section's
                        // trade-in info and shows the pincode layout aligned to productContainer.
                        // The flag is cleared here so the next real edit is handled normally.
                        binding.exchangeSection?.reSetTradeInInfo()
                        setSummaryBelow(true, binding.productContainer)
                        updatingPincode = false
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Not used
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used
            }
        })

        bindClickListeners()
    }

    private fun observeViewModel() {
        // Observe view model state
        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            it?.let {
                when (it.state) {
                    UIState.LOADING -> {
                        showLoading()
                        binding.errorText.visibility = View.GONE
                        binding.executePendingBindings()
                    }

                    UIState.SUCCESS -> {
                        showLoading()
                        viewModel.fetchTradeInOffers(
                            sku,
                            binding.exchangeSection?.exchangeDeviceInfo?.imei,
                            binding.exchangeSection,
                            pincode
                        )
                    }

                    // On failure all content is hidden and the pincode layout is shown at
                    // productContainer so a new pincode can be entered. A blank message gives the
                    // generic internet toast, and any other message appears inline in errorText.
                    UIState.FAILED -> {
                        hideContent()
                        setSummaryBelow(true, binding.productContainer)
                        binding.executePendingBindings()
                        if (it.message.isNullOrBlank()) {
                            AnalyticsTracker.showToast(
                                Toast(requireContext()),
                                getString(R.string.internet_error_message),
                                inflater,
                                rootView
                            )
                        } else {
                            binding.errorText.visibility = View.VISIBLE
                            binding.errorText.text = it.message
                        }
                    }
                }
            }
        }
        // The accessory lists. SUCCESS reveals the content and builds the category list, which
        // cascades through setupSeriesList and updateVariantSection to the brand list.
        viewModel.accessoriesData.observe(viewLifecycleOwner) {
            it?.let {
                when (it.state) {
                    UIState.LOADING -> {
                        showLoading()
                        binding.executePendingBindings()
                    }

                    UIState.SUCCESS -> {
                        showContent()

                        setupCategoryList()
                        binding.executePendingBindings()
                    }

                    // Like the status failure, except a server message is shown as a toast rather
                    // than in errorText.
                    UIState.FAILED -> {
                        hideContent()
                        setSummaryBelow(true, binding.productContainer)
                        binding.executePendingBindings()
                        if (it.message.isNullOrBlank()) {
                            AnalyticsTracker.showToast(
                                Toast(requireContext()),
                                getString(R.string.internet_error_message),
                                inflater,
                                rootView
                            )
                        } else {
                            AnalyticsTracker.showToast(
                                Toast(requireContext()),
                                it.message,
                                inflater,
                                rootView
                            )
                        }
                    }
                }
            }
        }
        // When this reports SUCCESS, the fragment returns the section position and pops itself.
        // FAILED puts the content back and shows the generic toast, and null from onStop matches
        // no branch.
        viewModel.deliveryState.observe(viewLifecycleOwner) { state ->
            when (state) {
                UIState.LOADING -> {
                    showLoading()
                    binding.executePendingBindings()
                }

                UIState.SUCCESS -> {
                    binding.executePendingBindings()
                    navigateToExchangeDetail()
                }

                UIState.FAILED -> {
                    showContent()
                    binding.executePendingBindings()
                    AnalyticsTracker.showToast(
                        Toast(requireContext()),
                        getString(R.string.internet_error_message),
                        inflater,
                        rootView
                    )
                }
            }
        }
        // Every new offer re-renders prices, the condition highlight and the bonus and summary
        // texts.
        viewModel.tradeInOfferLiveData.observe(viewLifecycleOwner) { item ->
            showOfferDetails(item)
        }
    }

    private fun bindClickListeners() {
        // Runs after every layout pass. While the pincode layout is visible it disables submit,
        // overriding the enable in updateConditionSelection until something hides that layout, as
        // a brand pick does.
        binding.pincodeLayout.viewTreeObserver.addOnGlobalLayoutListener {
            if (binding.pincodeLayout.visibility == View.VISIBLE) {
                binding.submitButton.isEnabled = false
            }
        }
        // Add click listeners for condition options
        binding.excellentContainer.setOnClickListener {
            if (viewModel.hasSelectedTradeInProduct()) {
                viewModel.selectedTradeInProduct.condition = ProductCondition.PRODUCT_CONDITION_EXCELLENT.productCondition
            } else {
                viewModel.setSelectedTradeInProduct(
                    SelectedTradeInProduct(
                        "", "", "", "", ProductCondition.PRODUCT_CONDITION_EXCELLENT.productCondition
                    )
                )
            }
            showOfferDetails(viewModel.tradeInOffer)
        }
        binding.excellentRadio.setOnClickListener {
            if (viewModel.hasSelectedTradeInProduct()) {
                viewModel.selectedTradeInProduct.condition = ProductCondition.PRODUCT_CONDITION_EXCELLENT.productCondition
            } else {
                viewModel.setSelectedTradeInProduct(
                    SelectedTradeInProduct(
                        "", "", "", "", ProductCondition.PRODUCT_CONDITION_EXCELLENT.productCondition
                    )
                )
            }
            showOfferDetails(viewModel.tradeInOffer)
        }
        // The good and average handlers write to the existing selection without the
        // hasSelectedTradeInProduct check used for excellent.
        binding.goodContainer.setOnClickListener {
            viewModel.selectedTradeInProduct.condition = ProductCondition.PRODUCT_CONDITION_GOOD.productCondition
            showOfferDetails(viewModel.tradeInOffer)
        }
        binding.goodRadio.setOnClickListener {
            viewModel.selectedTradeInProduct.condition = ProductCondition.PRODUCT_CONDITION_GOOD.productCondition
            showOfferDetails(viewModel.tradeInOffer)
        }
        binding.averageContainer.setOnClickListener {
            viewModel.selectedTradeInProduct.condition = ProductCondition.PRODUCT_CONDITION_AVERAGE.productCondition
            showOfferDetails(viewModel.tradeInOffer)
        }
        binding.averageRadio.setOnClickListener {
            viewModel.selectedTradeInProduct.condition = ProductCondition.PRODUCT_CONDITION_AVERAGE.productCondition
            showOfferDetails(viewModel.tradeInOffer)
        }
        binding.scrollTopButton.setOnClickListener {
            binding.scrollView.fullScroll(View.FOCUS_UP)
        }
        binding.submitButton.setOnClickListener {
            // Sends the edited exchange section, whose device info the list callbacks and
            // showBonusText have been filling in.
            viewModel.addTradeInToOrder(binding.exchangeSection)
        }
    }

    private fun updateConditionSelection() {
        // Reset first, then highlight. Submit ends up enabled only when the condition equals one
        // of the three known values. Any other string, such as a condition copied from
        // exchangeInfoList that matches none, leaves all three options unselected and submit
        // disabled.
        val selectedCondition = viewModel.selectedTradeInProduct.condition

        // Reset all containers and radios
        binding.excellentContainer.setBackgroundResource(R.drawable.comp_round_corner_for_text)
        binding.goodContainer.setBackgroundResource(R.drawable.comp_round_corner_for_text)
        binding.averageContainer.setBackgroundResource(R.drawable.comp_round_corner_for_text)

        binding.excellentRadio.setImageResource(R.drawable.ic_radio_unchecked)
        binding.goodRadio.setImageResource(R.drawable.ic_radio_unchecked)
        binding.averageRadio.setImageResource(R.drawable.ic_radio_unchecked)

        // Reset visibility of details
        binding.excellentDetails.visibility = View.GONE
        binding.goodDetails.visibility = View.GONE
        binding.averageDetails.visibility = View.GONE

        // Disable the submit button unless a condition is selected
        binding.submitButton.isEnabled = false

        // Show relevant details and highlight selected condition
        when (selectedCondition) {
            ProductCondition.PRODUCT_CONDITION_EXCELLENT.productCondition -> {
                binding.excellentContainer.setBackgroundResource(R.drawable.comp_round_corner_for_text_selected)
                binding.excellentRadio.setImageResource(R.drawable.ic_radio_checked)
                binding.excellentDetails.visibility = View.VISIBLE
                binding.submitButton.isEnabled = true
            }

            ProductCondition.PRODUCT_CONDITION_GOOD.productCondition -> {
                binding.goodContainer.setBackgroundResource(R.drawable.comp_round_corner_for_text_selected)
                binding.goodRadio.setImageResource(R.drawable.ic_radio_checked)
                binding.goodDetails.visibility = View.VISIBLE
                binding.submitButton.isEnabled = true
            }

            ProductCondition.PRODUCT_CONDITION_AVERAGE.productCondition -> {
                binding.averageContainer.setBackgroundResource(R.drawable.comp_round_corner_for_text_selected)
                binding.averageRadio.setImageResource(R.drawable.ic_radio_checked)
                binding.averageDetails.visibility = View.VISIBLE
                binding.submitButton.isEnabled = true
            }
        }
    }

    private fun updateVariantSection() {
        // Television categories get an extra variant step before brands. Other categories hide it
        // and build the brand list directly from the series choice.
        if (viewModel.isTelevisionCategory()) {
            binding.variantContainer.visibility = View.VISIBLE
            setupVariantList()
        } else {
            binding.variantContainer.visibility = View.GONE
            setupBrandList()
        }
    }

    private fun setupSeriesList() {
        // groupTradeInOffers is also used for the category, variant and brand lists, so its result
        // follows the view model's current selection.
        val seriesViewList = viewModel.groupTradeInOffers()
        val seriesRecycler = binding.seriesRecycler

        seriesRecycler.adapter = TradeInBrandAdapters(
            seriesViewList,
            object : TradeInBrandAdapters.ItemSelected {
                // Picking a series clears name, brand and variant in both the view model selection
                // and the section's device info, then rebuilds the lists below it.
                override fun itemSelected(item: ExchangeAccessories?) {
                    Log.v(tag(), item!!.title)
                    viewModel.selectedTradeInProduct.series = item.title
                    viewModel.selectedTradeInProduct.name = ""
                    viewModel.selectedTradeInProduct.brand = ""
                    binding.exchangeSection?.exchangeDeviceInfo?.series = item.title
                    binding.exchangeSection?.exchangeDeviceInfo?.name = ""
                    binding.exchangeSection?.exchangeDeviceInfo?.brand = ""
                    binding.exchangeSection?.exchangeDeviceInfo?.selectedVariant = ""
                    binding.executePendingBindings()
                    updateVariantSection()
                }
            }
        )

        // Restores a saved series. If the saved title is not in the list, indexOfFirst gives -1
        // and the first entry is chosen instead. The list must be non-empty, since index 0 is read
        // directly.
        if (!binding.exchangeSection?.exchangeDeviceInfo?.series.isNullOrEmpty()) {
            var selectedSeriesIndex = seriesViewList.indexOfFirst { item ->
                item.title == binding.exchangeSection?.exchangeDeviceInfo?.series
            }
            if (selectedSeriesIndex < 0) {
                selectedSeriesIndex = 0
            }

            viewModel.selectedTradeInProduct.series = seriesViewList[selectedSeriesIndex].title

            // Highlight the default selected option
            (seriesRecycler.adapter as TradeInBrandAdapters).setDefaultSelection(selectedSeriesIndex)
        }

        // Notify that bindings have changed
        binding.executePendingBindings()
        // Called whether or not a series was restored, so the variant or brand list always matches
        // the current series.
        updateVariantSection()
    }

    private fun setupVariantList() {
        // With no series chosen the variants come from tradeInAccessoriesByName; otherwise they
        // come from the grouping for the chosen series.
        val variantViewList = if (viewModel.selectedTradeInProduct.series.isNullOrBlank()) {
            viewModel.tradeInAccessoriesByName
        } else {
            viewModel.groupTradeInOffers()
        }
        val variantRecycler = binding.variantRecycler

        // Assign the adapter with the selection callback
        variantRecycler.adapter = TradeInBrandAdapters(
            variantViewList,
            object : TradeInBrandAdapters.ItemSelected {
                // A variant pick stores its title as the selection's name and the section's
                // selectedVariant, clears the brand, and rebuilds the brand list.
                override fun itemSelected(item: ExchangeAccessories?) {
                    Log.v(tag(), item!!.title)
                    viewModel.selectedTradeInProduct.name = item.title
                    viewModel.selectedTradeInProduct.brand = ""
                    binding.exchangeSection?.exchangeDeviceInfo?.selectedVariant = item.title
                    binding.exchangeSection?.exchangeDeviceInfo?.brand = ""
                    binding.executePendingBindings()
                    setupBrandList()
                }
            }
        )

        // Same restore rule as for series: an unknown saved variant falls back to index 0, and an
        // empty list would throw.
        if (!binding.exchangeSection?.exchangeDeviceInfo?.selectedVariant.isNullOrEmpty()) {
            var selectedVariantIndex =
                variantViewList.indexOfFirst { item ->
                    item.title == binding.exchangeSection?.exchangeDeviceInfo?.selectedVariant
                }
            if (selectedVariantIndex < 0) {
                selectedVariantIndex = 0
            }

            viewModel.selectedTradeInProduct.name = variantViewList[selectedVariantIndex].title

            // Highlight the default selected option
            (variantRecycler.adapter as TradeInBrandAdapters).setDefaultSelection(
                selectedVariantIndex
            )
        }

        // Notify that bindings have changed
        binding.executePendingBindings()
        setupBrandList()
    }

    private fun setupBrandList() {
        // Chooses the brand source. With no series, brands come by brand. A television with a
        // chosen variant uses the grouped offers, and a television without one also comes by
        // brand. Any other category with a series uses the grouped offers. For example, a
        // non-television with series "A" takes the last branch.
        val tradeInViewList = when {
            viewModel.selectedTradeInProduct.series.isNullOrBlank() -> viewModel.getTradeInAccessoriesByBrand()
            viewModel.isTelevisionCategory() &&
                !viewModel.selectedTradeInProduct.name.isNullOrBlank() -> viewModel.groupTradeInOffers()

            viewModel.isTelevisionCategory() -> viewModel.getTradeInAccessoriesByBrand()
            else -> viewModel.groupTradeInOffers()
        }

        val tradeInRecycler = binding.brandRecycler

        // Assign the adapter with the selection callback
        tradeInRecycler.adapter = TradeInBrandAdapters(
            tradeInViewList,
            object : TradeInBrandAdapters.ItemSelected {
                // A brand pick completes the device choice, so prices are shown and the pincode
                // layout is hidden. Hiding it also stops the layout listener from disabling
                // submit.
                override fun itemSelected(item: ExchangeAccessories?) {
                    Log.v(tag(), item!!.title)
                    viewModel.selectedTradeInProduct.brand = item.title
                    binding.exchangeSection?.exchangeDeviceInfo?.brand = item.title
                    showOfferDetails(viewModel.tradeInOffer)
                    binding.pincodeLayout.visibility = View.GONE
                }
            }
        )

        // Set default selection for brand list
        if (!binding.exchangeSection?.exchangeDeviceInfo?.brand.isNullOrEmpty()) {
            var selectedBrandIndex =
                tradeInViewList.indexOfFirst { item ->
                    item.title == binding.exchangeSection?.exchangeDeviceInfo?.brand
                }
            if (selectedBrandIndex < 0) {
                selectedBrandIndex = 0
            }
            viewModel.selectedTradeInProduct.brand = tradeInViewList[selectedBrandIndex].title

            // Highlight the default selected option
            (tradeInRecycler.adapter as TradeInBrandAdapters).setDefaultSelection(selectedBrandIndex)

            if (binding.exchangeSection?.exchangeInfoList?.isNotEmpty() == true) {
                viewModel.selectedTradeInProduct.condition = binding.exchangeSection?.exchangeInfoList?.get(0)?.deviceInfo?.productCondition.toString()
            }
            // Set default condition and show default price
            showOfferDetails(viewModel.tradeInOffer)
        }
        binding.executePendingBindings()
        // Positions the pincode layout by progress. With no brand it is hidden. A television with
        // no series aligns it to variantContainer, and with no variant to brandContainer. A
        // non-television with no series aligns it to brandContainer. Otherwise it goes to
        // productConditionsCard.
        if (viewModel.isTelevisionCategory()) {
            when {
                viewModel.selectedTradeInProduct.brand.isNullOrEmpty() -> {
                    setSummaryBelow(false, binding.brandContainer)
                }
                viewModel.selectedTradeInProduct.series.isNullOrEmpty() -> {
                    setSummaryBelow(true, binding.variantContainer)
                }
                viewModel.selectedTradeInProduct.name.isNullOrEmpty() -> {
                    setSummaryBelow(true, binding.brandContainer)
                }
                else -> {
                    setSummaryBelow(true, binding.productConditionsCard)
                }
            }
        } else {
            when {
                viewModel.selectedTradeInProduct.brand.isNullOrEmpty() -> {
                    setSummaryBelow(false, binding.brandContainer)
                }
                viewModel.selectedTradeInProduct.series.isNullOrEmpty() -> {
                    setSummaryBelow(true, binding.brandContainer)
                }
                else -> {
                    setSummaryBelow(true, binding.productConditionsCard)
                }
            }
        }
    }

    private fun setupCategoryList() {
        // The selection is reset before the category list is built, so the grouping call on the
        // next line sees no category. Moving the reset after it would change what the list
        // contains.
        viewModel.setSelectedTradeInProduct(SelectedTradeInProduct("", "", "", "", ProductCondition.PRODUCT_CONDITION_EXCELLENT.productCondition))
        val categoryViewList = viewModel.groupTradeInOffers()
        val categoryRecycler = binding.categoryRecycler

        categoryRecycler.adapter = TradeInBrandAdapters(
            categoryViewList,
            object : TradeInBrandAdapters.ItemSelected {
                // Picking a category starts a new selection with only that category and the
                // default excellent condition. It blanks every lower field in the section's device
                // info, then rebuilds series and the condition labels.
                override fun itemSelected(item: ExchangeAccessories?) {
                    viewModel.setSelectedTradeInProduct(SelectedTradeInProduct(item!!.title, "", "", "", ProductCondition.PRODUCT_CONDITION_EXCELLENT.productCondition))
                    binding.executePendingBindings()
                    binding.exchangeSection?.exchangeDeviceInfo?.category = item.title
                    binding.exchangeSection?.exchangeDeviceInfo?.name = ""
                    binding.exchangeSection?.exchangeDeviceInfo?.selectedVariant = ""
                    binding.exchangeSection?.exchangeDeviceInfo?.brand = ""
                    binding.exchangeSection?.exchangeDeviceInfo?.series = ""
                    setupSeriesList()
                    updateAddOnTabDisplay()
                }
            }
        )
        // Set default selection
        val selectedCategoryIndex =
            if (binding.exchangeSection?.exchangeDeviceInfo?.category.isNullOrEmpty()) {
                0
            } else {
                categoryViewList.indexOfFirst { it.title == binding.exchangeSection?.exchangeDeviceInfo?.category }
                    .takeIf { it >= 0 } ?: 0
            }
        // The selection is set again with the chosen category, and that title is written back to
        // the section, so the condition labels and the series list built next use it.
        viewModel.setSelectedTradeInProduct(
            SelectedTradeInProduct(categoryViewList[selectedCategoryIndex].title, "", "", "", ProductCondition.PRODUCT_CONDITION_EXCELLENT.productCondition)
        )
        binding.exchangeSection?.exchangeDeviceInfo?.category = categoryViewList[selectedCategoryIndex].title
        (categoryRecycler.adapter as TradeInBrandAdapters).setDefaultSelection(selectedCategoryIndex)

        binding.executePendingBindings()
        updateAddOnTabDisplay()
        setupSeriesList()
    }

    // Updates the condition titles and descriptions for the selected category
    fun updateAddOnTabDisplay() {
        // Maps max to excellent, average to good and min to average. If no condition info exists
        // for the category, the previous labels stay.
        viewModel.getTradeInConditionByCategory(viewModel.selectedTradeInProduct.category.orEmpty())
            ?.let {
                binding.excellentTitle.text = it.max.title
                binding.excellentDescription.text = it.max.description
                binding.goodTitle.text = it.average.title
                binding.goodDescription.text = it.average.description
                binding.averageTitle.text = it.min.title
                binding.averageDescription.text = it.min.description
            }
    }

    fun showOfferDetails(selectedProduct: TradeInOfferResponse) {
        // Each price row shows the total of its exchange value band: max for excellent, mid for
        // good and min for average.
        binding.excellentPrice.text = CurrencyUtils.getPriceStringFromFloat(selectedProduct.estimatedDiscount.maxExchangeValue.total.amount)
        binding.goodPrice.text = CurrencyUtils.getPriceStringFromFloat(selectedProduct.estimatedDiscount.midExchangeValue.total.amount)
        binding.averagePrice.text = CurrencyUtils.getPriceStringFromFloat(selectedProduct.estimatedDiscount.minExchangeValue.total.amount)
        binding.partnerText.text = AnalyticsTracker.formatText(getString(R.string.trade_in_partner_text, selectedProduct.partner), selectedProduct.partner)
        // An empty condition defaults to excellent before highlighting, so a new offer always
        // shows one option selected.
        if (viewModel.selectedTradeInProduct.condition.isNullOrEmpty()) {
            viewModel.selectedTradeInProduct.condition = ProductCondition.PRODUCT_CONDITION_EXCELLENT.productCondition
        }
        updateConditionSelection()
        // Display bonus text for the selected condition
        showBonusText(selectedProduct)
    }

    fun showBonusText(selectedProduct: TradeInOfferResponse) {
        val selectedCondition = viewModel.selectedTradeInProduct.condition
        val estimatedDiscount = selectedProduct.estimatedDiscount
        // Chooses the exchange value for the current condition. An unrecognized condition gives
        // null, and the bonus text is then left as it was.
        val selectedExchangeValue = if (selectedCondition == ProductCondition.PRODUCT_CONDITION_EXCELLENT.productCondition) {
            estimatedDiscount.maxExchangeValue
        } else if (selectedCondition == ProductCondition.PRODUCT_CONDITION_GOOD.productCondition) {
            estimatedDiscount.midExchangeValue
        } else if (selectedCondition == ProductCondition.PRODUCT_CONDITION_AVERAGE.productCondition) {
            estimatedDiscount.minExchangeValue
        } else {
            null
        }
        if (selectedExchangeValue != null) {
            val estimatedValue = selectedExchangeValue.total.amount
            // The bonus is the total minus the base exchange value. A total of 5000 and a base of
            // 4000 give a bonus of 1000 and the long text. Equal amounts give exactly 0.0f and the
            // short text with the total only.
            val bonusAmount = estimatedValue - selectedExchangeValue.exchangeValue.amount

            // Display bonus text based on the selected exchange value
            if (bonusAmount == 0.0f) {
                binding.bonusText.text = AnalyticsTracker.formatText(getString(R.string.trade_in_bonus_text_short, CurrencyUtils.getPriceStringFromFloat(estimatedValue)), CurrencyUtils.getPriceStringFromFloat(estimatedValue))
            } else {
                binding.bonusText.text = AnalyticsTracker.formatText(
                    getString(R.string.trade_in_bonus_text, CurrencyUtils.getPriceStringFromFloat(estimatedValue), CurrencyUtils.getPriceStringFromFloat(bonusAmount)),
                    CurrencyUtils.getPriceStringFromFloat(estimatedValue),
                    CurrencyUtils.getPriceStringFromFloat(bonusAmount)
                )
            }
        }
        // Copies the condition into the section's device info, which is what onStop saves and
        // submit sends.
        binding.exchangeSection?.exchangeDeviceInfo?.productCondition = viewModel.selectedTradeInProduct.condition
        if (viewModel.isTelevisionCategory()) {
            binding.bonusContainer.visibility = View.VISIBLE
        } else {
            binding.bonusContainer.visibility = View.GONE
        }
        // The summary reads brand plus variant name, or brand plus series and category when no
        // name is set. Brand "B", series "S", category "C" and condition "Good" give "B S C in
        // Good condition". Null fields are interpolated as the text "null".
        val offerText = StringBuilder().apply {
            append("${viewModel.selectedTradeInProduct.brand}")
            if (!viewModel.selectedTradeInProduct.name.isNullOrEmpty()) {
                append(" ${viewModel.selectedTradeInProduct.name}")
            } else {
                append(" ${viewModel.selectedTradeInProduct.series} ${viewModel.selectedTradeInProduct.category}")
            }
        }

        val condition = StringBuilder().apply {
            if (!viewModel.selectedTradeInProduct.condition.isNullOrEmpty()) {
                append(" in ${viewModel.selectedTradeInProduct.condition} condition")
            }
        }
        val spannableString = SpannableString(offerText.toString() + condition)
        // The !! assumes the fragment is attached, since context is null otherwise.
        val color = context?.resources!!.getColor(R.color.tradein_text_blue)
        val colorSpan = ForegroundColorSpan(color)
        // Only the device part, up to offerText's length, is colored; the condition phrase keeps
        // the default color.
        spannableString.setSpan(colorSpan, 0, offerText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Apply the spannableString to the summaryText TextView
        binding.summaryText.text = spannableString
    }

    /**
     * Shows every section and hides the pincode layout, stopping the shimmer. Callers that need
     * the pincode visible position it afterwards.
     */
    fun showContent() {
        binding.productContainer.visibility = View.VISIBLE
        binding.tradeInContainer.visibility = View.VISIBLE
        binding.variantContainer.visibility = View.VISIBLE
        binding.brandContainer.visibility = View.VISIBLE
        binding.productConditionsCard.visibility = View.VISIBLE
        binding.detailsContainer.visibility = View.VISIBLE
        binding.priceContainer.visibility = View.VISIBLE
        binding.conditionsContainer.visibility = View.VISIBLE
        setSummaryBelow(false, binding.mainContainer)
        binding.loadingView.stopShimmer()
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Hides every section and the shimmer but leaves the pincode layout alone. The failure
     * handlers then show it with setSummaryBelow.
     */
    fun hideContent() {
        binding.productContainer.visibility = View.GONE
        binding.tradeInContainer.visibility = View.GONE
        binding.variantContainer.visibility = View.GONE
        binding.brandContainer.visibility = View.GONE
        binding.productConditionsCard.visibility = View.GONE
        binding.detailsContainer.visibility = View.GONE
        binding.priceContainer.visibility = View.GONE
        binding.conditionsContainer.visibility = View.GONE
        binding.loadingView.stopShimmer()
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Hides the sections and the pincode layout, then starts the shimmer. The status observer's
     * SUCCESS branch keeps this state until accessory data arrives.
     */
    fun showLoading() {
        binding.productContainer.visibility = View.GONE
        binding.tradeInContainer.visibility = View.GONE
        binding.variantContainer.visibility = View.GONE
        binding.brandContainer.visibility = View.GONE
        binding.productConditionsCard.visibility = View.GONE
        binding.detailsContainer.visibility = View.GONE
        binding.priceContainer.visibility = View.GONE
        binding.conditionsContainer.visibility = View.GONE
        setSummaryBelow(false, binding.mainContainer)
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.startShimmer()
    }

    /**
     * When visible, the pincode layout spans the parent's width and its top edge is aligned to the
     * target's top edge. clone copies mainContainer's current constraints, so other children keep
     * their placement. Both views need to be direct children of mainContainer for ConstraintSet to
     * apply. When false, the target is ignored and the layout is just hidden.
     */
    fun setSummaryBelow(isVisible: Boolean, targetView: View) {
        if (isVisible) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.mainContainer)
            constraintSet.connect(binding.pincodeLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
            constraintSet.connect(binding.pincodeLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            constraintSet.connect(binding.pincodeLayout.id, ConstraintSet.TOP, targetView.id, ConstraintSet.TOP, 0)
            constraintSet.applyTo(binding.mainContainer)
            binding.pincodeLayout.visibility = View.VISIBLE
        } else {
            binding.pincodeLayout.visibility = View.GONE
        }
    }

    fun navigateToExchangeDetail() {
        // The view model works out the exchange section's current position, which the caller reads
        // from the result bundle.
        val sectionPosition = viewModel.refreshExchangeSectionIndex()

        val result = bundleOf(ExchangeDetailFragment.EXCHANGE_SECTION_POSITION_KEY to sectionPosition)
        // Send the data back to the previous destination
        setFragmentResult(requestId, result)

        // Navigate back to the previous destination
        val navController = findNavController()
        // Pops this destination so the previous one shows again and gets the result.
        navController.popBackStack()
    }
}
