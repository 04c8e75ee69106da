/*
 * Drives an exchange form in which the user enters a six-character pin code, then an IMEI, then
 * picks a device variant before going on to a detail screen. Text watchers on the two inputs start
 * lookups on a ViewModel shared across the navigation graph. Two LiveData streams come back:
 * detailsUiState for the pin-code lookup and accessoriesData for the device offers. Their handlers
 * switch between shimmer loaders, the content layout and the enabled state of the submit button.
 * All edits go into a copy of the product's exchange section that the ViewModel holds. A fragment
 * result from the detail screen is forwarded to the caller under requestId before this screen pops
 * itself.
 */
package com.samsung.shop.ui.productdetail

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.iterator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.samsung.ecomm.DecoratorsActivity
import com.samsung.ecomm.commons.ui.util.FontUtils2
import com.samsung.ecomm.databinding.ExchangeFragmentBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.adapters.pdp.AccessoriesAdapter
import com.samsung.shop.data.model.pdp.ProductExchangeDeviceInfo
import com.samsung.shop.data.model.pdp.ProductSectionExchange
import com.samsung.shop.data.model.pdp.deepCopy
import com.samsung.shop.repositories.ProductDetailRepository
import com.samsung.shop.utilities.AnalyticsTracker
import com.samsung.shop.utilities.ApiRequestState
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.samsung.shop.utilities.UIState
import com.samsung.shop.viewmodels.ProductDetailViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import com.samsung.shop.views.CustomEditText
import com.sec.android.milksdk.core.net.ecom.EcomUtil
import com.samsung.shop.di.DaggerShopComponent
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.ecomm.di.ComponentModule
import javax.inject.Inject

class ExchangeFragment : Fragment() {
    private lateinit var pinCodeWatcher: TextWatcher

    /**
     * True only after updateImeiState has seen a valid IMEI together with a non-empty device name,
     * and cleared again on any invalid IMEI edit or failed offer fetch; clearStaleDeviceInfo reads
     * it to decide whether to drop device info.
     */
    private var imeiValid = false

    
    /**
     * Result key the caller listens on; read from the "exchangeRequestIdKey" argument, defaulting
     * to an empty string when it is absent.
     */
    lateinit var requestId: String

    @Inject
    lateinit var productDetailRepository: ProductDetailRepository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The ViewModel is scoped to the product detail navigation graph, so the detail screen reached
     * from here shares the same instance and its edited exchange section. The factory lambda runs
     * lazily on first access, which happens after onCreate has injected viewModelFactory.
     */
    private val viewModel: ProductDetailViewModel by navGraphViewModels(R.id.product_detail_nav_graph) {
        viewModelFactory
    }

    private var pincode: String? = null
    private var imei: String? = null
    private var sku: String? = null
    private var price: String? = null
    lateinit var exchangeFragmentBinding: ExchangeFragmentBinding
    /**
     * Set when the focus handler puts the stored pin code back into the field; while it stays
     * true, the next edit goes to the invalid branch of the pin-code watcher, which clears it.
     */
    private var pinCodeLookedUp = false
    /**
     * The inflated view is cached across view re-creation so the binding and its listeners are
     * built only once.
     */
    private var rootView: View? = null
    private lateinit var inflater: LayoutInflater
     /**
      * Guards the one-time setup in onViewCreated, which runs again each time the cached view is
      * reattached.
      */
     private var initialized: Boolean = false

    companion object {
        @JvmStatic
        fun selectVariant(spinner: Spinner, exchange: ProductSectionExchange?) {
            val variant = exchange?.exchangeDeviceInfo?.selectedVariant
            if (variant.isNullOrEmpty()) return

            val adapter = spinner.adapter
            val count = spinner.count
            if (count <= 0) return

            for (i in 0 until count) {
                if (adapter.getItem(i).toString() == variant) {
                    spinner.setSelection(i)
                    return
                }
            }
        }
    }

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to happen here, before any access to viewModel, because the ViewModel
        // factory comes from this component.
        DaggerShopComponent.builder().let {
            it.applicationModule(ApplicationModule(requireContext()))
            it.componentModule(ComponentModule())
            it.build().inject(this)
        }
    }

    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On a second call, for example after returning from the detail screen, the cached view is
        // detached from its old parent so it can be returned again without an "already has a
        // parent" error.
        if (rootView == null) {
            this.inflater = inflater
            exchangeFragmentBinding = DataBindingUtil.inflate(
                inflater, R.layout.exchange_fragment, container, false
            )
            sku = requireArguments().getString("sku")
            price = requireArguments().getString("price")
            requestId = requireArguments().getString("exchangeRequestIdKey", "")
            rootView = exchangeFragmentBinding.root

            // Runs only on first inflation because the listeners stay attached to the cached
            // views.
            setupListeners()
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        // Unlike the block above, this runs on every call, so the ViewModel is given the agent
        // strings each time the view is handed out.
        val agent = EcomUtil.getAgent(context)
        val userAgent = EcomUtil.getUserAgent(context)
        viewModel.setUserAgentAndAgent(agent, userAgent)
        setHasOptionsMenu(true)
        return rootView
    }

    /**
     * Called from the IME action. Any text that is not exactly six characters long, including a
     * null editable, goes down the invalid path and returns false.
     */
    private fun handlePinCodeInput(editable: Editable?, v: TextView): Boolean {
        if (editable?.length != 6) {
            onInvalidPinCode(editable.toString())
            return false
        }
        onValidPinCodeEntered(editable.toString(), v)
        return true
    }

    private fun onValidPinCodeEntered(code: CharSequence, view: TextView) {
        pincode = code.toString()

        // While an error is showing, the only effect is to drop focus. That runs the focus
        // handler, which detaches the pin-code listeners and switches the field back to text
        // input.
        if (exchangeFragmentBinding.exchange?.isShowError == true) {
            view.clearFocus()
        } else {
            showPinCodeSection()
            updateImeiState()

            // The submit button and the hint mirror isExchangeDeviceDetailsAvailable: an enabled
            // button hides the hint and a disabled one shows it.
            exchangeFragmentBinding.exchange?.let { exchange ->
                exchangeFragmentBinding.submitButton.isEnabled = exchange.isExchangeDeviceDetailsAvailable
                exchangeFragmentBinding.detailsHint.visibility =
                    if (exchange.isExchangeDeviceDetailsAvailable) View.GONE else View.VISIBLE
            }
            exchangeFragmentBinding.executePendingBindings()
        }
    }

    /**
     * Marks the edited section as unavailable and in error, storing the bad code in both pincode
     * fields, so the bound layout shows the error.
     */
    private fun onInvalidPinCode(code: String) {
        pincode = code
        pinCodeLookedUp = false

        exchangeFragmentBinding.exchange?.let { exchange ->
            exchange.isExchangeAvailable = false
            exchange.pincodeWithLocation = code
            exchange.isShowError = true
            exchange.pincode = code
        }

        exchangeFragmentBinding.submitButton.isEnabled = false

        exchangeFragmentBinding.executePendingBindings()
        showPinCodeInvalid()
    }

    private fun observeViewModel() {
        // Both observers are tied to viewLifecycleOwner, so registering them again in each
        // onViewCreated does not stack observers from earlier views.
        viewModel.accessoriesData.observe(viewLifecycleOwner) { requestState -> handleApiRequestState(requestState) }
        viewModel.detailsUiState.observe(viewLifecycleOwner) { uiState -> handleUiState(uiState) }
    }

    /**
     * Handles the device-offer fetch. While it loads, stale device info may be dropped and the
     * content swaps for a shimmer; on success the result is checked again through updateImeiState;
     * on failure the IMEI is marked invalid and a toast is shown.
     */
    private fun handleApiRequestState(requestState: ApiRequestState) {
        when (requestState.state) {
            UIState.LOADING -> {
                clearStaleDeviceInfo()
                showLoadingState()
            }

            UIState.SUCCESS -> {
                exchangeFragmentBinding.executePendingBindings()
                hideLoadingState()
                updateImeiState()
            }

            UIState.FAILED -> {
                imeiValid = false
                val message = requestState.message
                val toast = Toast(requireContext())
                // A blank or null server message falls back to the generic internet error text.
                if (message.isNullOrBlank()) {
                    AnalyticsTracker.showToast(toast, getString(R.string.internet_error_message), inflater, rootView)
                } else {
                    AnalyticsTracker.showToast(toast, message, inflater, rootView)
                }
                exchangeFragmentBinding.executePendingBindings()
                hideLoadingState()
            }

            else -> {}
        }
    }

    /**
     * Handles the pin-code serviceability lookup; while loading, the pin-code section is replaced
     * by its shimmer loader.
     */
    private fun handleUiState(uiState: UIState?) {
        when (uiState) {
            UIState.LOADING -> {
                showRetryState()
            }

            UIState.SUCCESS -> {
                exchangeFragmentBinding.executePendingBindings()
                showPinCodeSection()

                // An IMEI that is already stored and valid, for example one restored from the
                // section, is checked again against the newly accepted pin code by fetching offers
                // without user input.
                val imei = exchangeFragmentBinding.exchange?.exchangeDeviceInfo?.imei
                if (ProductExchangeDeviceInfo.isValidImei(imei)) {
                    viewModel.fetchDeviceOffers(
                        sku, exchangeFragmentBinding.exchange?.exchangeDeviceInfo?.imei,
                        exchangeFragmentBinding.exchange
                    )
                }
                updateImeiState()
            }

            UIState.FAILED -> {
                val toast = Toast(requireContext())
                val string = getString(R.string.internet_error_message)
                AnalyticsTracker.showToast(toast, string, inflater, rootView)

                // On failure the stored pin code is cleared so a rejected code is not kept, and
                // the input is shown again for another try.
                if (viewModel.hasExchange()) {
                    viewModel.productSectionExchangeEdit.pincode = ""
                    viewModel.productSectionExchangeEdit.pincodeWithLocation = ""
                }
                showPinCodeInput()
                exchangeFragmentBinding.executePendingBindings()
            }

            else -> {}
        }
    }

    private fun removeEditorListeners(text: CustomEditText) {
        text.setOnEditorActionListener(null)
        text.setOnKeyListener(null)
    }


    /**
     * Runs when an offer fetch starts. Device info is reset only if no valid IMEI has been
     * confirmed yet and a variant is still set, so a confirmed device keeps its selection through
     * a reload.
     */
    private fun clearStaleDeviceInfo() {
        if (!imeiValid && exchangeFragmentBinding.exchange?.exchangeDeviceInfo?.selectedVariant != null) {
            exchangeFragmentBinding.exchange?.resetExchangeDeviceInfo()
        }
    }

    /**
     * Hides the keyboard and restores the form as it was before editing; the IMEI field is focused
     * only when isShowError is exactly false. It always returns true, so the back key is consumed
     * while the pin-code field is listening.
     */
    private fun handleBackKey(v: View): Boolean {
        v.clearFocus()
        FontUtils2.hideKeyboard(v.context, v)

        showPinCodeSection(exchangeFragmentBinding.exchange?.isShowError == false)

        exchangeFragmentBinding.exchange?.let { exchange ->
            exchangeFragmentBinding.submitButton.isEnabled = exchange.isExchangeDeviceDetailsAvailable
            exchangeFragmentBinding.detailsHint.visibility =
                if (exchange.isExchangeDeviceDetailsAvailable) View.GONE else View.VISIBLE
        }
        exchangeFragmentBinding.executePendingBindings()
        return true
    }

    private fun setupListeners() {
        // On gaining focus the field switches to numeric input, puts back any stored code with the
        // cursor at its end, and only then attaches the watcher, so the setText here does not
        // start a lookup. Losing focus detaches the listeners and goes back to text input.
        exchangeFragmentBinding.pinCodeInput.onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        exchangeFragmentBinding.pinCodeInput.inputType = InputType.TYPE_CLASS_NUMBER
                        if (!pincode.isNullOrEmpty()) {

                            pinCodeLookedUp = true
                            exchangeFragmentBinding.pinCodeInput.setText(pincode)
                            exchangeFragmentBinding.pinCodeInput.setSelection(pincode!!.length)
                        }
                        val context = v?.context
                        FontUtils2.showKeyboard(context, v as EditText)
                        setPinCodeListening(true, v as CustomEditText)
                    } else {
                        setPinCodeListening(false, v as CustomEditText)
                        exchangeFragmentBinding.pinCodeInput.inputType = InputType.TYPE_CLASS_TEXT
                    }
                }
            }

        pinCodeWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (exchangeFragmentBinding.pinCodeInput.hasFocus()) {
                    // A lookup starts only when the field has focus, the text is exactly six
                    // characters long and pinCodeLookedUp is false. For example, typing the sixth
                    // digit of "123456" calls fetchExchangeServiceabilityDetails, while deleting
                    // one digit disables submit.
                    if (pinCodeLookedUp || s == null || s.toString().length != 6) {
                        showPinCodeInvalid()
                        pinCodeLookedUp = false
                        exchangeFragmentBinding.submitButton.isEnabled = false
                    } else {

                        pincode = s.toString()

                        // sku comes from the fragment arguments; a missing "sku" argument makes
                        // this throw.
                        viewModel.fetchExchangeServiceabilityDetails(sku!!, pincode.toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        }

        // This watcher stays attached all the time but acts only while the IMEI field has focus,
        // so programmatic text set through data binding is ignored.
        exchangeFragmentBinding.imeiInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (exchangeFragmentBinding.imeiInput.hasFocus()) {
                    // A valid IMEI hides the keyboard and fetches offers for it; the result comes
                    // back through accessoriesData to handleApiRequestState.
                    if (s != null && ProductExchangeDeviceInfo.isValidImei(s.toString())) {
                        FontUtils2.hideKeyboard(
                            exchangeFragmentBinding.imeiInput.context,
                            exchangeFragmentBinding.imeiInput
                        )
                        imei = s.toString()
                        exchangeFragmentBinding.imeiInput.setSelection(s.length)
                        viewModel.fetchDeviceOffers(
                            sku,
                            imei,
                            exchangeFragmentBinding.exchange
                        )
                    } else {
                        // Any invalid edit clears the device info, moves the spinner back to its
                        // first row and disables submit; the accessories grid is refreshed because
                        // its list belongs to the device info that was just reset.
                        imeiValid = false
                        exchangeFragmentBinding.exchange?.resetExchangeDeviceInfo()
                        resetVariantSpinner()

                        exchangeFragmentBinding.submitButton.isEnabled = false

                        exchangeFragmentBinding.accessoriesRecycler.adapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        exchangeFragmentBinding.variantSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Row 0 counts as "no variant": it clears selectedVariant and disables submit.
                    // Any other row stores its text and enables submit only if the section then
                    // reports complete device details.
                    if (position != 0) {
                        val selectedVariant = parent?.getItemAtPosition(position).toString()
                        exchangeFragmentBinding.exchange?.exchangeDeviceInfo?.let { deviceInfo ->
                            deviceInfo.selectedVariant = selectedVariant
                        }
                        exchangeFragmentBinding.exchange?.let { exchange ->
                            exchangeFragmentBinding.submitButton.isEnabled = exchange.isExchangeDeviceDetailsAvailable
                            exchangeFragmentBinding.detailsHint.visibility =
                                if (exchange.isExchangeDeviceDetailsAvailable) View.GONE else View.VISIBLE
                        }
                    } else {
                        exchangeFragmentBinding.exchange?.exchangeDeviceInfo?.let { deviceInfo ->
                            deviceInfo.selectedVariant = null
                        }
                        exchangeFragmentBinding.submitButton.isEnabled = false
                        exchangeFragmentBinding.detailsHint.visibility = View.VISIBLE
                    }

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        exchangeFragmentBinding.submitButton.setOnClickListener { view ->
            onExchangeClicked(view)

        }
    }

    /**
     * Saves the edited section through the ViewModel before navigating. The
     * "exchangeDetailRequestIdKey" value passed on must equal the key registered with
     * setFragmentResultListener in onViewCreated, or the result never comes back here.
     */
    private fun onExchangeClicked(view: View) {
        viewModel.trackExchangeDetailsEntered()

        exchangeFragmentBinding.exchange?.let { exchange ->
            viewModel.updateExchangeDeviceInfoInPreference(exchange)
        }

        val bundle = Bundle().apply {
            putString("sku", sku)
            putString("price", price)
            putString("exchangeDetailRequestIdKey", "exchangeDetailRequestId")
        }

        findNavController().navigate(
            R.id.exchangeDetailFragment,
            bundle
        )
    }


    /**
     * Attached only while the pin-code field has focus, through setPinCodeListening.
     */
    private fun attachEditorListeners(text: CustomEditText) {
        text.setOnEditorActionListener { view, actionId, event ->
            onEditorAction(
                text,
                view,
                actionId,
                event
            )
        }
        text.setOnKeyListener { view, keyCode, event -> onKey(view, keyCode, event) }
    }

    private fun onEditorAction(
        text: CustomEditText,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Both NEXT and DONE validate the current text. Returning false leaves the event
        // unconsumed, so the default IME behaviour still runs.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            val editable = text.text
            handlePinCodeInput(editable, view)
        }

        return false
    }

    private fun onKey(view: View, keyCode: Int, event: KeyEvent?): Boolean {
        // The key action is not checked, so a back press reaches handleBackKey for both the down
        // and the up event.
        return keyCode == KeyEvent.KEYCODE_BACK && handleBackKey(
            view
        )
    }

    /**
     * Shows the pin-code section in place of its loader. With focusImei set, focus moves to the
     * IMEI field with the cursor at the end of any existing text.
     */
    fun showPinCodeSection(focusImei: Boolean = true) {
        exchangeFragmentBinding.pinCodeLoader.visibility = View.GONE
        exchangeFragmentBinding.pinCodeLoader.stopShimmer()
        exchangeFragmentBinding.pinCodeSection.visibility = View.VISIBLE
        exchangeFragmentBinding.pinCodeMessage.visibility = View.VISIBLE
        exchangeFragmentBinding.pinCodeSection.isEnabled = true
        if (focusImei) {
            val imeiField = exchangeFragmentBinding.imeiInput
            val text = imeiField.text
            val length = if (text == null) 0 else text.length
            imeiField.requestFocus()
            imeiField.setSelection(length)
        }
    }

    /**
     * Pairs adding and removing the shared watcher and editor listeners so that they are attached
     * at most once for each focus cycle.
     */
    private fun setPinCodeListening(listening: Boolean, text: CustomEditText) {
        val pinCodeInput = exchangeFragmentBinding.pinCodeInput
        if (listening) {
            pinCodeInput.addTextChangedListener(pinCodeWatcher)
            attachEditorListeners(text)
        } else {
            pinCodeInput.removeTextChangedListener(pinCodeWatcher)
            removeEditorListeners(text)
        }
    }

    /**
     * Reads the IMEI and device name back from the bound section. Only a valid IMEI with a
     * non-empty name keeps the details; for example, a valid IMEI with an empty name counts as
     * invalid and resets the device info, the spinner and the submit button.
     */
    private fun updateImeiState() {
        imei = exchangeFragmentBinding.exchange?.exchangeDeviceInfo?.imei
        val validImei = ProductExchangeDeviceInfo.isValidImei(imei)
        val name = if (validImei) {
            exchangeFragmentBinding.exchange?.exchangeDeviceInfo?.name
        } else {
            null
        }
        imeiValid = validImei && !name.isNullOrEmpty()

        if (imeiValid) {
            // Valid IMEI of a known device: show its details
            hideLoadingState()
        } else {
            exchangeFragmentBinding.exchange?.resetExchangeDeviceInfo()
            resetVariantSpinner()
            exchangeFragmentBinding.submitButton.isEnabled = false
        }
    }

    /**
     * The accessories grid is refreshed here because clearStaleDeviceInfo may just have reset the
     * list it shows.
     */
    fun showLoadingState() {
        exchangeFragmentBinding.contentLayout.visibility = View.GONE
        exchangeFragmentBinding.loadingAnimation.visibility = View.VISIBLE
        exchangeFragmentBinding.loadingAnimation.startShimmer()
        exchangeFragmentBinding.detailsHint.visibility = View.VISIBLE
        exchangeFragmentBinding.accessoriesRecycler.adapter?.notifyDataSetChanged()
    }

    /**
     * Besides resetting the selection, this hides the content and shows the hint. Row 0 is
     * selected only when the spinner has an adapter with items, and that fires onItemSelected,
     * which clears the variant.
     */
    fun resetVariantSpinner() {
        exchangeFragmentBinding.contentLayout.visibility = View.GONE
        exchangeFragmentBinding.detailsHint.visibility = View.VISIBLE

        if (exchangeFragmentBinding.variantSpinner.adapter != null &&
            !exchangeFragmentBinding.variantSpinner.adapter.isEmpty
        ) {
            exchangeFragmentBinding.variantSpinner.setSelection(0)
        }
    }

    fun hideLoadingState() {
        exchangeFragmentBinding.loadingAnimation.stopShimmer()
        exchangeFragmentBinding.loadingAnimation.visibility = View.GONE
        exchangeFragmentBinding.contentLayout.visibility = View.VISIBLE
    }

    fun showPinCodeInput() {
        exchangeFragmentBinding.pinCodeLoader.visibility = View.GONE
        exchangeFragmentBinding.pinCodeLoader.stopShimmer()
        exchangeFragmentBinding.pinCodeSection.visibility = View.VISIBLE
        exchangeFragmentBinding.pinCodeMessage.visibility = View.VISIBLE
    }

    /**
     * Hides the pin-code input and message and shows the shimmer loader in their place;
     * handleUiState calls this while a pin-code lookup is loading.
     */
    fun showRetryState() {
        exchangeFragmentBinding.pinCodeSection.visibility = View.GONE
        exchangeFragmentBinding.pinCodeMessage.visibility = View.GONE
        exchangeFragmentBinding.pinCodeLoader.apply {
            visibility = View.VISIBLE
            startShimmer()
        }
    }

    /**
     * Disables the section and hides the device content. It leaves the submit button alone, so
     * callers disable it themselves.
     */
    fun showPinCodeInvalid() {
        exchangeFragmentBinding.pinCodeSection.isEnabled = false
        exchangeFragmentBinding.pinCodeMessage.visibility = View.VISIBLE
        exchangeFragmentBinding.contentLayout.visibility = View.GONE
        exchangeFragmentBinding.detailsHint.visibility = View.VISIBLE
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides every menu item so that no toolbar actions show on this screen.
        for (item: MenuItem in menu) {
            item.isVisible = false
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as DecoratorsActivity).setToolbarTitle(getString(R.string.exchange))
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is hidden here because focus may still be on an input when the screen
        // leaves the foreground.
        FontUtils2.hideKeyboard(exchangeFragmentBinding.imeiInput.context, exchangeFragmentBinding.imeiInput)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are set up again for each new view lifecycle, while everything in the block
        // below runs once per fragment instance.
        observeViewModel()
        if (!initialized) {
            val sectionIndex = viewModel.getSectionIndex(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE)
            // Edits work on a deep copy of the product's exchange section, with its device info
            // replaced by its own copy(). The copy is held by the ViewModel and bound to the
            // layout, and the product detail's section is left unchanged by the form.
            viewModel.productDetailLiveData.value?.let { detail ->
                (detail.getProductSections()[sectionIndex] as? ProductSectionExchange)?.let { section ->
                    val exchange = section.deepCopy()
                    exchange.exchangeDeviceInfo = section.exchangeDeviceInfo.copy()
                    viewModel.setProductSectionExchange(exchange)
                    exchangeFragmentBinding.exchange = viewModel.productSectionExchangeEdit

                    val accessoriesList = viewModel.productSectionExchangeEdit.exchangeDeviceInfo.exchangeAccessoriesInfo.accessoriesList
                    exchangeFragmentBinding.accessoriesRecycler.apply {
                        adapter = AccessoriesAdapter(accessoriesList)
                        // Both grids use three columns and the same adapter type; the
                        // screen-condition grid is set up only when its list is not null.
                        layoutManager = GridLayoutManager(this@ExchangeFragment.context, 3)
                    }

                    val screenConditions = viewModel.productSectionExchangeEdit.exchangeDeviceInfo.exchangeAccessoriesInfo.screenConditionList
                    screenConditions?.let { screenList ->
                        exchangeFragmentBinding.screenConditionRecycler.apply {
                            adapter = AccessoriesAdapter(screenList)
                            layoutManager = GridLayoutManager(this@ExchangeFragment.context,3)
                        }
                    }
                }
                // Puts the stored pin code and IMEI back into the fields that the focus handler
                // and watchers read.
                pincode = exchangeFragmentBinding.exchange?.pincode
                imei = exchangeFragmentBinding.exchange?.exchangeDeviceInfo?.imei
            }
            // Registered once, since this listener follows the fragment's lifecycle and not the
            // view's. It forwards the section position from the detail screen to requestId and
            // then pops this screen. A missing position reads as 0.
            setFragmentResultListener("exchangeDetailRequestId") { key, bundle ->
                Log.e("ExchangeFragment", "Exchagne Id Retrieved from api "+ key + " - "+ bundle)
                val result = bundle.getInt(ExchangeDetailFragment.EXCHANGE_SECTION_POSITION_KEY)
                setFragmentResult(requestId,bundleOf(ExchangeDetailFragment.EXCHANGE_SECTION_POSITION_KEY to result))

                findNavController().navigateUp()
            }
            initialized = true
        }
    }

}
