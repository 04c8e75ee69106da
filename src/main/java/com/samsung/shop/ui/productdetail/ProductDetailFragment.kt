/*
 * Shows one product's detail page as a RecyclerView of sections, driven by a
 * ProductDetailViewModel that every destination in product_detail_nav_graph shares. onCreate
 * injects dependencies and reads the product id and variant from the arguments. onCreateView
 * inflates the layout once and keeps it in rootView. onViewCreated registers LiveData observers,
 * wires one listener per section type into ProductDetailSectionsAdapter and starts the first load.
 * Section callbacks send user actions to the view model and then refresh only the affected adapter
 * position; bottom dialogs and sheets are opened through navigation and reply through fragment
 * result listeners keyed by request ids. Buy-now runs a chain of pincode, offer and stock checks
 * before opening a cart URL in a web view.
 */
package com.samsung.shop.ui.productdetail

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.oep.util.StringUtils
import com.samsung.shop.di.DaggerShopComponent
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.ecomm.di.ComponentModule
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.button.MaterialButton
import com.samsung.chatbot.R as ChatbotR
import com.samsung.ecom.net.ecom.api.model.EcomDecodeJwtResponsePayload
import com.samsung.ecomm.DecoratorsActivity
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.EcomViewIds
import com.samsung.ecomm.commons.ui.constants.ProductDescriptionConstants
import com.samsung.ecomm.commons.ui.util.FontUtils2
import com.samsung.ecomm.commons.ui.text.span.TypefaceSpan as CustomTypefaceSpan
import com.samsung.ecomm.databinding.ProductDetailFragmentBinding
import com.samsung.ecomm.fragment.ECommWebViewFragment
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.util.NavigationUtils
import com.samsung.ecomm.util.TextFormatUtils
import com.samsung.shop.adapters.pdp.ProductDetailHintListingAdapter
import com.samsung.shop.adapters.pdp.ProductDetailSectionsAdapter
import com.samsung.shop.adapters.pdp.listeners.ProductDetailActionsListener
import com.samsung.shop.adapters.pdp.viewholders.Product20KCouponSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductAddOnContentSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductAddOnOverviewSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductAddonTabsSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductCancellationActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductDeliverySectionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductExchangeActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductFamilyContentActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductFamilyHeaderSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductGalaxySectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductGiftSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductOffersBenefitsContentSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductSamsungCareSectionActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductSpecActionListener
import com.samsung.shop.adapters.pdp.viewholders.ProductVariantSectionActionListener
import com.samsung.shop.data.model.pdp.ProductAddOnDetail
import com.samsung.shop.data.model.pdp.ProductApplicableOffersOrPlans
import com.samsung.shop.data.model.pdp.ProductDetail
import com.samsung.shop.data.model.pdp.ProductOfferBenefits
import com.samsung.shop.data.model.pdp.ProductSection20KCoupons
import com.samsung.shop.data.model.pdp.ProductSectionDelivery
import com.samsung.shop.data.model.pdp.ProductSectionExchange
import com.samsung.shop.data.model.pdp.ProductSectionTitle
import com.samsung.shop.data.model.pdp.ProductVariant
import com.samsung.shop.repositories.ProductDetailRepository
import com.samsung.shop.utilities.AccountType
import com.samsung.shop.utilities.AccountTypeResolver
import com.samsung.shop.utilities.AccountStateHelper.ActiveAccountHolder
import com.samsung.shop.utilities.AnalyticsTracker
import com.samsung.shop.utilities.ApiRequestState
import com.samsung.shop.utilities.ApiResult
import com.samsung.shop.utilities.BottomSheetDisplayContentType
import com.samsung.shop.utilities.LoginMode
import com.samsung.shop.utilities.LoginSource
import com.samsung.shop.utilities.NotifyModeType
import com.samsung.shop.utilities.PincodeSource
import com.samsung.shop.utilities.ProductApplicableOffersOrPlansType
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.samsung.shop.utilities.ProductTypes
import com.samsung.shop.utilities.UIState
import com.samsung.shop.viewmodels.AccountsViewModel
import com.samsung.shop.viewmodels.ProductDetailViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import com.samsung.shop.views.BottomDialogView
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.sec.android.milksdk.core.net.ecom.EcomUtil
import com.sec.android.milksdk.core.util.AccountManager
import com.sec.android.milksdk.core.util.AppUtils
import com.sec.android.milksdk.core.util.PriceFormatter
import com.sec.android.milksdk.util.Prefs
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Keeps one adapter and one set of section listeners for the life of the fragment instance. The
 * view hierarchy is cached in rootView, so returning from another destination reuses the same
 * bound views instead of rebuilding them. Observers are tied to viewLifecycleOwner and are
 * registered again on every onViewCreated.
 */
class ProductDetailFragment : Fragment() {

    /**
     * Request ids for bottom dialogs. Each id is passed to BottomDialogView under requestIdKey,
     * and a fragment result listener is registered on the same string, so the dialog's answer
     * comes back to the matching handler here.
     */
    companion object {
        val bottomPopupDeliveryStoreDetails = "bottomPopupDeliveryStoreDetails"
        val bottomPopupDeliveryUnAvailableRequest = "bottomPopupDeliveryUnAvailableRequest"
        val bottomPopupLiveDemoRequest = "bottomPopupLiveDemoRequest"
        val notifyMeRequestId = "bottomPopupNotifyMeRequest"
        private val bottomPopupLocationPopupRequest = "bottomPopupLocationPopupRequest"
        private val bottomPopupInStockSubscriptionSuccess = "bottomPopupInStockSubscriptionSuccess"
        private val bottomPopupAddOnVoucherOfferPrompt = "bottomPopupAddOnVoucherOfferPrompt"
        private val bottomPopupGuestSubscription = "bottomPopupGuestSubscription"
    }

    /**
     * Dagger fills these lateinit fields in onCreate. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var productDetailRepository: ProductDetailRepository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Used only to obtain the activity-scoped AccountsViewModel in onViewCreated; viewModelFactory
     * builds the nav-graph-scoped ProductDetailViewModel.
     */
    @Inject
    lateinit var providerFactory: ViewModelFactory

    /**
     * Assigned in onViewCreated, only inside the branch where the nav graph nests
     * ProductDetailFragment under product_detail_nav_graph. Buy-now, price binding and the login
     * flows all read it afterwards.
     */
    lateinit var mAccountsViewModel: AccountsViewModel
    /**
     * Set in onCreate to the argument value, or to an empty string when the argument is missing or
     * empty. onCreateView skips the local database lookup for the empty case.
     */
    lateinit var productId: String
    /**
     * Optional variant from the arguments. It is passed only to the first loadProductDetail call;
     * family and variant changes load with null instead.
     */
    private var selectedVariant: String? = null
    /**
     * Created once in onCreateView and reused whenever the cached rootView is handed back.
     */
    internal lateinit var productDetailFramgnetBinding: ProductDetailFragmentBinding
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var geocoder: Geocoder
    /**
     * Scoped to the product_detail_nav_graph back stack entry, so bottom sheets and exchange
     * screens inside that graph read and change the same product state. The factory lambda runs on
     * first access, which is after injection in onCreate.
     */
    internal val viewModel: ProductDetailViewModel by navGraphViewModels(R.id.product_detail_nav_graph) { viewModelFactory }
    /**
     * Tied to the fragment's own lifecycle rather than the view lifecycle. It is used only by
     * onStateUpdated to delay the error-view toggle.
     */
    private val lifecycleScope = lifecycle.coroutineScope
    internal lateinit var adapter: ProductDetailSectionsAdapter
    /**
     * Cached root view. On a later onCreateView it is detached from its old parent before being
     * returned, because a View can have only one parent.
     */
    private var rootView: View? = null
    private lateinit var inflater: LayoutInflater
    /**
     * Milliseconds onStateUpdated waits before it shows or hides the internet error view;
     * internal, so other code in the module can change it.
     */
    internal var delayMillis: Long = 200
    /**
     * Set to true at the end of the one-time setup block in onViewCreated, so adapter creation,
     * listener wiring and the initial load are not repeated when the view is created again.
     */
    private var sectionsCreated = false
    /**
     * The latest coroutine launched by onStateUpdated. It is cancelled before a new one starts, so
     * an older state cannot overwrite the error view after a newer state has arrived.
     */
    private var stateJob: Job? = null

    /**
     * Set by showProgressDialog and dismissed when the flash-sale add-to-cart finishes. customText
     * is the dialog's extra message, which the countdown or a short timeout reveals.
     */
    var progressDialog: AlertDialog? = null
        private set
    var timeoutDialog: AlertDialog? = null
        private set
    var customText: TextView? = null
        private set
    /**
     * Created on first use during a flash-sale add-to-cart. Its duration is read from AppUtils
     * only at that moment, and the same instance is restarted by every later start call.
     */
    private val countDownTimerImpl: CountDownTimerImpl by lazy {
        CountDownTimerImpl()
    }

    /**
     * Evaluates to "pdp_flowProductDetailFragment"; shared by every log call in this class.
     */
    val logTag = "pdp_flow" + ProductDetailFragment::class.simpleName

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches CREATED. The granted flag is passed on to onPermissionResult.
     */
    private val locationPermissionResutContract = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        onPermissionResult(granted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen first: the factories and repository are lateinit, and the view
        // model delegate needs viewModelFactory.
        val daggerRepository = DaggerShopComponent.builder()
        daggerRepository.applicationModule(ApplicationModule(requireContext()))
        daggerRepository.componentModule(ComponentModule())
        daggerRepository.build().inject(this)
        // Both are used only by getDeliveryPincodeFromDetectedLocation to turn the last known
        // location into a postal code.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        geocoder = Geocoder(requireContext())
        // The argument must be present and non-empty. Otherwise a toast is shown and productId
        // becomes an empty string, so later lateinit reads still succeed.
        if (requireArguments().containsKey(ProductDescriptionConstants.ARGS_KEY_PRODUCT_ID) && !StringUtils.isEmpty(
                requireArguments().getString(ProductDescriptionConstants.ARGS_KEY_PRODUCT_ID, null)
            )
        ) {
            this.productId = requireArguments().getString(ProductDescriptionConstants.ARGS_KEY_PRODUCT_ID, null)!!
        } else {
            Toast.makeText(requireContext(), "Product Id is required", Toast.LENGTH_LONG).show()
            this.productId = ""
        }

        // Left null when the key is absent. When the key is present, its stored value is copied,
        // which may itself be null.
        if (requireArguments().containsKey(ProductDescriptionConstants.ARGS_KEY_SELECTED_VARIANT)) {
            this.selectedVariant =
                requireArguments().getString(ProductDescriptionConstants.ARGS_KEY_SELECTED_VARIANT)
        }

        // Bound to this fragment's lifecycle, so the callback is active only while the fragment is
        // started. Because it is created enabled, it handles every back press in that window: it
        // logs PDP_Back and pops the back stack itself.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.logEvent("PDP_Back", null)
                    findNavController().popBackStack()
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Pushes the product name from the local database into the analytics helper before the
        // page loads; nothing happens if the product is not stored locally.
        if (productId.isNotEmpty()) {
            val product = ProductDbHelper.getInstance().getProductById(productId)
            product?.let {
                BaseAnalyticsHelper.setProductName(it.productName)
            }
        }
        // The first call inflates and caches the layout. Later calls only detach the cached root
        // from its previous container, so the binding, adapter and scroll position are kept.
        if (rootView == null) {
            this.inflater = inflater
            productDetailFramgnetBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.product_detail_framgnet,
                container,
                false
            )
            rootView = productDetailFramgnetBinding.root
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }

        val mAgent = EcomUtil.getAgent(context)
        val mUserAgent = EcomUtil.getUserAgent(context)

        // Agent strings reach the view model here, before onViewCreated issues the first product
        // request.
        viewModel.setUserAgentAndAgent(mAgent, mUserAgent)
        setupViews()

        // Required for onPrepareOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true)

        return rootView
    }

    /**
     * Logs PDP_Back whatever item was chosen, then lets the default handling run.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        viewModel.logEvent("PDP_Back", null)
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Hides the chat action and makes every other menu item visible, so the toolbar shows the full
     * menu minus chat on this page.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        for (item in menu.children) {
            if (item.itemId == R.id.action_chat) {
                item.isVisible = false
                continue
            }
            item.isVisible = true
        }
    }

    /**
     * Casts the host to DecoratorsActivity, which throws ClassCastException if the fragment runs
     * in another activity. It clears the toolbar title and the activity-level loading indicator.
     */
    override fun onResume() {
        super.onResume()
        val decoratorsActivity = activity as DecoratorsActivity
        decoratorsActivity.setToolbarTitle(null)
        decoratorsActivity.setLoading(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Prefs.putLong("feed_last_updated_time", 0L)
        // Observers are registered before the load call further down, so the first emissions reach
        // the UI. Because they are tied to viewLifecycleOwner, they are removed with the view and
        // registered again on re-creation.
        registerObserver()

        val navHostController: NavController = NavHostFragment.findNavController(this)

        try {
            // getBackStackEntry throws IllegalArgumentException when the destination is not on the
            // back stack; the catch below only logs it, and the login observer is then not
            // installed.
            if ((navHostController.graph.findNode(R.id.product_detail_nav_graph) as? androidx.navigation.NavGraph)?.findNode(R.id.ProductDetailFragment) != null) {
                val backStackEntryForDestination =
                    navHostController.getBackStackEntry(R.id.ProductDetailFragment)

                mAccountsViewModel =
                    ViewModelProvider(requireActivity(), providerFactory)[AccountsViewModel::class.java]

                // Watches the destination's back stack entry, which outlives the view, so a login
                // result written into its savedStateHandle is handled on ON_RESUME. The second
                // observer removes it when the view is destroyed, so re-created views do not stack
                // duplicate observers.
                val observer = LifecycleEventObserver { _, event ->
                    onLoginResumed(backStackEntryForDestination, event)
                }
                backStackEntryForDestination.lifecycle.addObserver(observer)
                viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        backStackEntryForDestination.lifecycle.removeObserver(observer)
                    }
                })
            }
        } catch (e: IllegalArgumentException) {
            Log.d(logTag, "onViewCreated: Destination not available  in the nav controller")
        }

        // The cast to HashMap<String, Any> is unchecked; a different Serializable stored under
        // eventParams would throw ClassCastException here.
        if (requireArguments().containsKey("eventParams")) {
            val eventParams: HashMap<String, Any> =
                requireArguments().getSerializable("eventParams") as HashMap<String, Any>
            viewModel.setEventParams(eventParams)
        }

        if (!sectionsCreated) {
            // The adapter calls showFabButton with its first visible position; at position 0 the
            // scroll-to-top button is hidden, and at any other position it is shown.
            adapter = ProductDetailSectionsAdapter(
                object : ProductDetailActionsListener {
                    override fun showFabButton(position: Int) {
                        if (position == 0) {
                            productDetailFramgnetBinding.scrollToTopButton.hide()
                        } else {
                            productDetailFramgnetBinding.scrollToTopButton.show()
                        }
                    }
                }
            )

            val navController: NavController = NavHostFragment.findNavController(this)
            val recyclerView =
                view.findViewById<RecyclerView>(EcomViewIds.product_detail_recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter

            // The view-count fetch and the initial load run only in the one-time block. A
            // re-created view gets its data from the LiveData values the view model already holds.
            viewModel.fetchProductViewCount(productId)
            viewModel.loadProductDetail(productId, selectedVariant, false)

            view.findViewById<MaterialButton>(EcomViewIds.buy_now_action).setOnClickListener { v ->
                onBuyNowClicked(v)
            }

            // Location-based pincode detection runs only when no pincode is known yet and the user
            // has not declined the location popup. onPermissionResult sets the
            // location_permission_denied flag when the user declines.
            if (viewModel.pincode.isBlank() && !Prefs.getBoolean("location_permission_denied", false)) {
                getDeliveryPincodeFromDetectedLocation()
            }

            view.findViewById<ImageView>(EcomViewIds.price_hint_tooltip).setOnClickListener { v ->
                onPriceHintClicked(v)
            }

            // The retry button on the internet error layout pops this screen off the back stack.
            view.findViewById<View>(EcomViewIds.internet_error_view_layout).findViewById<Button>(
                EcomViewIds.internet_connection_error_action
            ).setOnClickListener { v ->
                onRetryClicked(navController, v)
            }

            // Receives the result of the exchange and trade-in screens, which both use the key
            // "exchangeRequestId". It recomputes the price, refreshes the exchange row and
            // rebuilds the delivery section. If the exchange chose a pincode, that pincode becomes
            // the manual pincode and exchange delivery details are fetched for it.
            setFragmentResultListener("exchangeRequestId") { requestKey, bundle ->
                val sectionPosition = bundle.getInt(ExchangeDetailFragment.EXCHANGE_SECTION_POSITION_KEY)
                viewModel.updatePriceBasedOnPlansAndOffersApplied()
                // RecyclerView throws IllegalStateException when notified while it is computing a
                // layout, so each notify in this class is skipped in that window.
                if (!productDetailFramgnetBinding.productDetailRecyclerView.isComputingLayout) {
                    adapter.notifyItemChanged(sectionPosition)
                }
                viewModel.updateDeliverySection()
                val productDetailAfterExchange = viewModel.productDetail

                val exchangeSection =
                    productDetailAfterExchange?.getProductSectionByType(
                        ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE
                    )
                if (exchangeSection is ProductSectionExchange) {
                    val pincode = exchangeSection.pincode
                    if (pincode != null) {
                        viewModel.updatePincode(pincode, PincodeSource.PINCODE_SOURCE_MANUAL)
                        viewModel.fetchExchangeDeliveryDetails(pincode)
                    }
                }

                // The delivery row is refreshed separately, because updateDeliverySection and the
                // pincode change may alter it independently of the exchange row.
                val deliverySectionIndex =
                    viewModel.getSectionIndex(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS)
                if (!productDetailFramgnetBinding.productDetailRecyclerView.isComputingLayout) {
                    adapter.notifyItemChanged(deliverySectionIndex)
                }
                Log.e(logTag, "Exchagne Id Retrieved from api $requestKey - $bundle")
            }

            adapter.productDeliverySectionListener = (object : ProductDeliverySectionListener {
                // A manually entered pincode is marked manual, persisted, used to fetch delivery
                // details and logged, in that order.
                override fun onPincodeChange(pincode: String) {
                    viewModel.updatePincode(pincode, PincodeSource.PINCODE_SOURCE_MANUAL)
                    viewModel.savePincode(pincode)
                    viewModel.fetchDeliveryDetails(pincode)
                    viewModel.logPincodeChange(pincode)
                }

                // Builds the dialog text as the store detail text, a blank line, the address with
                // a line break after every comma, then the contact number on its own line.
                // Example: address "12 Main St, Pune" and number "555" give "...\n\n12 Main St,\n
                // Pune\n555".
                override fun displayStoreDetails(productSectionDelivery: ProductSectionDelivery) {
                    var details = productSectionDelivery.storeDetailText + "\n\n"

                    val address = productSectionDelivery.storeAddress
                    if (address != null) {
                        details += address.replace(",", ",\n")
                    }
                    if (productSectionDelivery.storeContactNumber != null) {
                        details = details + "\n" + productSectionDelivery.storeContactNumber
                    }
                    val bundle = bundleOf(
                        BottomDialogView.requestIdKey to bottomPopupDeliveryStoreDetails,
                        BottomDialogView.popupTypeKey to BottomDialogView.withoutActionsPopupType,
                        BottomDialogView.titleKey to getString(R.string.store_details),
                        BottomDialogView.messageKey to details
                    )
                    findNavController().navigate(R.id.bottomDialogView, bundle)
                }

                override fun logEditPincode(newPincode: String, oldPincode: String) {
                    viewModel.logEditPincode(newPincode, oldPincode)
                }

                // The listener is registered before navigating, so the dialog's answer is
                // delivered to DeliveryUnavailableResultCallback. The positive button edits the
                // pincode and the negative button asks to be notified.
                override fun displayDeliveryUnAvailablePopup() {
                    setFragmentResultListener(bottomPopupDeliveryUnAvailableRequest, DeliveryUnavailableResultCallback(this@ProductDetailFragment))
                    val bundle = bundleOf(
                        BottomDialogView.requestIdKey to bottomPopupDeliveryUnAvailableRequest,
                        BottomDialogView.popupTypeKey to BottomDialogView.positiveNegativePopupType,
                        BottomDialogView.titleKey to getString(R.string.unavailable_at_location_title),
                        BottomDialogView.messageKey to getString(R.string.unavailable_at_location_message),
                        BottomDialogView.positiveActionKey to getString(R.string.edit_pincode),
                        BottomDialogView.negativeActionKey to getString(R.string.notify_me)
                    )

                    findNavController().navigate(R.id.bottomDialogView, bundle)
                }
            })

            adapter.product20KCouponSectionActionListener = (object :
                Product20KCouponSectionActionListener {
                // The coupon attributes are filled only when a coupon exists; Coupon_Value and
                // discount both carry discount_amount. The price is recomputed first, and then
                // apply or remove is logged according to the section's isSelected flag.
                override fun updatePriceBasedOnPlansAndOffersApplied(data: ProductSection20KCoupons) {
                    val attribs = LinkedHashMap<String, Any?>()
                    val coupon = data.coupon
                    if (coupon != null) {
                        attribs["Coupon_code"] = coupon.coupon_code
                        attribs["Coupon_Value"] = coupon.discount_amount
                        attribs["discount"] = coupon.discount_amount
                    }
                    viewModel.updatePriceBasedOnPlansAndOffersApplied()
                    if (data.isSelected) {
                        viewModel.logEvent("PDP_Apply_20K", attribs)
                    } else {
                        viewModel.logEvent("PDP_Remove_20K", attribs)
                    }
                }

                // Three cases. Not linked but logged in by SA or OTP: decode the JWT and continue
                // in onJwtDecoded or onJwtDecodeFailed. Not linked and not logged in: open the
                // login screen with this product as origin. Already linked: do nothing.
                override fun displayLoginFragment() {
                    if (!ActiveAccountHolder.isTwentyKAdvantageLinked() && (
                            ActiveAccountHolder.isSaLoggedIn() ||
                                ActiveAccountHolder.isOtpLoggedIn()
                            )
                    ) {
                        viewModel.setLinkPhoneInProgress(true)
                        // Loading emissions are ignored. Success passes its payload to
                        // onJwtDecoded, and Error passes its message and code to onJwtDecodeFailed
                        // with an errorTime of -1.
                        mAccountsViewModel.getJwtDetailsLiveData().observe(
                            viewLifecycleOwner
                        ) { result ->
                            if (result !is ApiResult.Loading) {
                                if (result is ApiResult.Success) {
                                    onJwtDecoded(result.data as EcomDecodeJwtResponsePayload?)
                                } else if (result is ApiResult.Error) {
                                    onJwtDecodeFailed(result.message, result.code, -1L)
                                }
                            }
                        }
                    } else {
                        if (!ActiveAccountHolder.isTwentyKAdvantageLinked()) {
                            val loginArgs = Bundle()
                            loginArgs.putSerializable(
                                "login_source",
                                LoginSource.TWENTY_K_ADVANTAGE
                            )
                            loginArgs.putSerializable(
                                "login_mode",
                                LoginMode.NON_MANDATORY_LOGIN
                            )
                            loginArgs.putString("origin", productId)
                            findNavController().navigate(R.id.loginFrag, loginArgs)
                        }
                    }
                }
            })

            adapter.productAddOnContentSectionActionListener = (object :
                ProductAddOnContentSectionActionListener {
                override fun updatePriceBasedOnPlansAndOffersApplied() {
                    viewModel.updatePriceBasedOnPlansAndOffersApplied()
                }

                // A fragment can hold only one result listener per key, and the gift section
                // registers on the same bottomSheetContentTypeKey. Whichever section opened the
                // sheet last therefore receives its reply.
                override fun showBundleItems(addOnFamilyId: String, familyTreeLevel: Int) {
                    val bundle = bundleOf(
                        ProductDetailBottomSheetFragment.bottomSheetContentTypeKey to BottomSheetDisplayContentType.BOTTOM_SHEET_TYPE_BUNDLE_ITEMS.contentType,
                        ProductDetailBottomSheetFragment.addOnFamilyIdKey to addOnFamilyId,
                        ProductDetailBottomSheetFragment.familyTreeLevelKey to familyTreeLevel
                    )
                    setFragmentResultListener(ProductDetailBottomSheetFragment.bottomSheetContentTypeKey, BundleItemsResultCallback(this@ProductDetailFragment))

                    findNavController().navigate(R.id.product_detail_dialog, bundle)
                }

                // The view model returns the position of the add-on overview section whose
                // selected count changed, or null when there is nothing to refresh.
                override fun updateAddOnSelectedCountInAddOnOverviewSection(productAddOnDetail: ProductAddOnDetail) {
                    val addOnOverviewSectionIdx =
                        viewModel.updateAddOnSelection(productAddOnDetail)
                    if (addOnOverviewSectionIdx != null) {
                        if (!productDetailFramgnetBinding.productDetailRecyclerView.isComputingLayout) {
                            adapter.notifyItemChanged(addOnOverviewSectionIdx)
                        }
                    }
                }
            })

            adapter.productAddOnOverviewSectionActionListener = (object :
                ProductAddOnOverviewSectionActionListener {
                // Clearing selections returns the add-on content section position so its
                // checkboxes can be redrawn; null skips the refresh.
                override fun clearAddOnsSelected() {
                    val addOnContentIdx =
                        viewModel.clearAddOnsSelected()
                    if (addOnContentIdx != null) {
                        if (!productDetailFramgnetBinding.productDetailRecyclerView.isComputingLayout) {
                            adapter.notifyItemChanged(addOnContentIdx)
                        }
                    }
                }

                // Opens the shared bottom sheet with the requested content type; no result
                // listener is registered for this path.
                override fun showMoreInBottomDialog(bottomSheetDisplayContentType: BottomSheetDisplayContentType) {
                    val bundle = bundleOf(ProductDetailBottomSheetFragment.bottomSheetContentTypeKey to bottomSheetDisplayContentType.contentType)
                    findNavController().navigate(R.id.product_detail_dialog, bundle)
                }
            })

            adapter.productExchangeActionListener = (object : ProductExchangeActionListener {
                override fun updatePriceBasedOnPlansAndOffersApplied() {
                    viewModel.updatePriceBasedOnPlansAndOffersApplied()
                }

                // The delivery section depends on the exchange choice, so it is rebuilt in the
                // view model and its row is redrawn.
                override fun updateDeliverySectionOnExchangeSelection() {
                    viewModel.updateDeliverySection()
                    val deliverySectionIndex =
                        viewModel.getSectionIndex(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS)
                    adapter.notifyItemChanged(deliverySectionIndex)
                }

                // The exchange and trade-in screens both get the request key "exchangeRequestId",
                // which matches the listener registered earlier in onViewCreated.
                override fun showExchangeFragment(sku: String?, price: String?) {
                    val bundle = bundleOf(
                        "sku" to sku,
                        "price" to price,
                        "exchangeRequestIdKey" to "exchangeRequestId"
                    )
                    findNavController().navigate(R.id.exchangeFragment, bundle)
                }

                override fun showTradeInFragment(sku: String?, price: String?) {
                    val bundle = bundleOf(
                        "sku" to sku,
                        "price" to price,
                        "exchangeRequestIdKey" to "exchangeRequestId"
                    )
                    findNavController().navigate(R.id.tradeInFragment, bundle)
                }

                // Uses the exchange section position from the current product detail. Nothing
                // happens when no product is loaded or the page has no exchange section.
                override fun removeTradeInExchange(sku: String?, price: String?) {
                    val productDetail = viewModel.productDetail
                    if (productDetail != null) {
                        val sectionPosition =
                            productDetail.getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE)
                        if (sectionPosition != null) {
                            viewModel.getSectionIndex(
                                ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE
                            )
                            viewModel.removeExchange()
                            adapter.notifyItemChanged(sectionPosition)
                        }
                    }
                }

                override fun getAdditionalInfoExchange(popupInfo: String): SpannableString {
                    return AnalyticsTracker.getExchangeInfoText(requireContext(), "")
                }

                override fun logEvent(eventName: String, attribs: Map<String, Any?>?) {
                    viewModel.logEvent(eventName, attribs)
                }
            })

            // Kotlin delegation forwards every ProductFamilyContentActionListener member to a
            // ProductFamilyActions built with this fragment, except logEvent, which is overridden
            // here.
            adapter.productFamilyContentActionListener = (object :
                ProductFamilyContentActionListener by ProductFamilyActions(this@ProductDetailFragment) {
                fun onProductFamilyVariantChanged(variantProductId: String) {
                    viewModel.uiStateLiveData.value = UIState.LOADING
                    viewModel.loadProductDetail(variantProductId, null, true)
                }

                fun updatePriceBasedOnPlansAndOffersApplied() {
                    viewModel.updatePriceBasedOnPlansAndOffersApplied()
                }

                override fun logEvent(eventName: String, attribs: Map<String, Any?>?) {
                    viewModel.logEvent(eventName, attribs)
                }
            })

            adapter.productFamilyHeaderSectionActionListener = (object :
                ProductFamilyHeaderSectionActionListener {
                // Selecting the family member already shown is ignored. Otherwise selections are
                // cleared, the state goes to LOADING and the detail is reset. A full adapter
                // refresh is posted to the RecyclerView's queue so it runs outside the current
                // layout pass, and then the new product is loaded.
                override fun onProductFamilyChanged(productId: String) {
                    if (productId == viewModel.primarySKUProduct.productId) {
                        return
                    }
                    viewModel.clearSelections()
                    viewModel.uiStateLiveData.value = UIState.LOADING
                    viewModel.resetProductDetail()
                    productDetailFramgnetBinding.productDetailRecyclerView.post {
                        notifyAdapterChanged()
                    }
                    viewModel.loadProductDetail(productId, null, true)
                    val oldSelectedproductID = viewModel.primarySKUProduct.productId
                    viewModel.logProductFamilyChange(oldSelectedproductID, productId)
                }
            })

            adapter.productGalaxySectionActionListener = (object :
                ProductGalaxySectionActionListener {
                override fun onAbbSelected(isAbbSelected: Boolean) {
                    viewModel.setAbbSelected(isAbbSelected)
                }
            })

            adapter.productOffersBenefitsContentSectionActionListener = (object :
                ProductOffersBenefitsContentSectionActionListener {
                // The list is stored in the nav-graph view model first, so the bottom sheet opened
                // next can read it from the same shared instance.
                override fun displayOffersAndBenefitsDialog(offersAndBenefits: List<ProductOfferBenefits>) {
                    viewModel.setOffersAndBenefits(offersAndBenefits)
                    val bundle = bundleOf(ProductDetailBottomSheetFragment.bottomSheetContentTypeKey to BottomSheetDisplayContentType.BOTTOM_SHEET_TYPE_OFFERS_ALL.contentType)
                    findNavController().navigate(R.id.product_detail_dialog, bundle)
                }

                // Only the two finance promo page details, compared without case, open inside the
                // app's web view. Any other value, including an empty one, is passed to
                // NavigationUtils.openUrl. Example: "productdetailsfinanceplanpromo" takes the
                // in-app path.
                override fun hyperLinkClickListener(url: String, pageDetail: String) {
                    if (!TextUtils.isEmpty(pageDetail) && (
                            pageDetail.equals(
                                "ProductDetailsFinancePlanPromo",
                                ignoreCase = true
                            ) ||
                                pageDetail.equals(
                                    "ProductDetailsSamsungFinancePlanPromo",
                                    ignoreCase = true
                                )
                            )
                    ) {
                        val args = Bundle()
                        args.putString(ECommWebViewFragment.URL_KEY, url)
                        args.putString(
                            ECommWebViewFragment.PAGE_DETAIL_KEY,
                            ECommWebViewFragment.TAG
                        )
                        findNavController().navigate(
                            R.id.action_to_ecommWebViewFragment,
                            args
                        )
                    } else {
                        NavigationUtils.openUrl(requireContext(), url)
                    }
                }

                override fun logEvent(eventName: String, attribs: Map<String, Any?>?) {
                    viewModel.logEvent(eventName, attribs)
                }
            })

            adapter.productVariantSectionActionListener = (object :
                ProductVariantSectionActionListener {
                override fun OnVariantItemChanged(selectedVariate: ProductVariant) {
                    viewModel.onVariantChanged(selectedVariate)
                }
            })

            adapter.productSamsungCareSectionActionListener = (object :
                ProductSamsungCareSectionActionListener {
                // The care-plan screen reports the chosen plan through
                // ProductDetailSamsungCareFragment.requestKey, which the listener near the end of
                // onViewCreated handles.
                override fun onSamsungCarePlanKnowMore() {
                    viewModel.logSamsungCareEvent("PDP_SCPlusKnowMore")
                    findNavController().navigate(R.id.productDetailSamsungCareFragment)
                }

                override fun onSamsungCarePlanSelected() {
                    viewModel.logSamsungCareEvent("PDP_AddSCPlus")
                }

                override fun updatePriceBasedOnPlansAndOffersApplied() {
                    viewModel.updatePriceBasedOnPlansAndOffersApplied()
                }
            })

            adapter.productAddonTabsSectionActionListener = (object :
                ProductAddonTabsSectionActionListener {
                override fun logEvent(eventName: String, attribs: Map<String, Any>?) {
                    viewModel.logEvent(eventName, attribs)
                }

                // Selecting a tab returns the add-on content section position to redraw, or null
                // when nothing changed.
                override fun onAddOnGroupChanged(groupIdentifier: String) {
                    val addOnContentSectionIdx =
                        viewModel.selectAddOnGroup(groupIdentifier)
                    if (!productDetailFramgnetBinding.productDetailRecyclerView.isComputingLayout && addOnContentSectionIdx != null) {
                        if (!productDetailFramgnetBinding.productDetailRecyclerView.isComputingLayout) {
                            adapter.notifyItemChanged(addOnContentSectionIdx)
                        }
                    }
                }
            })

            adapter.productGiftSectionActionListener = (object : ProductGiftSectionActionListener {
                override fun updatePriceBasedOnPlansAndOffersApplied() {
                    viewModel.updatePriceBasedOnPlansAndOffersApplied()
                }

                // Uses the same result key as the add-on bundle sheet, so this registration
                // replaces that listener until another section registers again.
                override fun showBundleItems(addOnFamilyId: String, familyTreeLevel: Int) {
                    val bundle = bundleOf(
                        ProductDetailBottomSheetFragment.bottomSheetContentTypeKey to BottomSheetDisplayContentType.BOTTOM_SHEET_TYPE_GIFT_BUNDLE_ITEMS.contentType,
                        ProductDetailBottomSheetFragment.giftFamilyIdKey to addOnFamilyId
                    )
                    setFragmentResultListener(ProductDetailBottomSheetFragment.bottomSheetContentTypeKey, GiftSectionResultCallback(this@ProductDetailFragment))

                    findNavController().navigate(R.id.product_detail_dialog, bundle)
                }
            })

            adapter.productSpecActionListener = (object : ProductSpecActionListener {
                override fun logEvent(eventName: String, attribs: Map<String, Any?>?) {
                    viewModel.logEvent(eventName, attribs)
                }
            })

            adapter.productCancellationActionListener = (object : ProductCancellationActionListener {
                override fun logEvent(eventName: String, attribs: Map<String, Any>?) {
                    viewModel.logEvent(eventName, attribs)
                }
            })

            sectionsCreated = true
        }

        // Another destination can write is_abb_selected into the current entry's saved state; each
        // new value is forwarded to the view model while this view is alive.
        val currentEntry: NavBackStackEntry? = navHostController.currentBackStackEntry
        val savedStateHandle = currentEntry?.savedStateHandle
        savedStateHandle?.getLiveData<Boolean>("is_abb_selected")
            ?.observe(
                viewLifecycleOwner
            ) { result ->
                viewModel.setAbbSelected(result)
            }

        val currentEntry2: NavBackStackEntry? = navHostController.currentBackStackEntry
        val savedStateHandle2 = currentEntry2?.savedStateHandle
        // The sheet writes the section type it changed. Only the add-on content and add-on
        // overview types trigger a refresh, and an index of -1 means the section is not on this
        // page.
        savedStateHandle2?.getLiveData<String>(ProductDetailBottomSheetFragment.sectionUpdateKey)
            ?.observe(
                viewLifecycleOwner
            ) { sectionType ->
                Log.e(logTag, "update Add on overview & content sections - $sectionType")
                if (sectionType == ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT.sectionType) {
                    val addOnContentIdx =
                        viewModel.getSectionIndex(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT)
                    if (addOnContentIdx != -1) {
                        if (!productDetailFramgnetBinding.productDetailRecyclerView.isComputingLayout) {
                            adapter.notifyItemChanged(addOnContentIdx)
                        }
                    }
                } else if (sectionType == ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_OVERVIEW.sectionType) {
                    val addOnOverviewIdx =
                        viewModel.getSectionIndex(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_OVERVIEW)
                    if (addOnOverviewIdx != -1) {
                        if (!productDetailFramgnetBinding.productDetailRecyclerView.isComputingLayout) {
                            adapter.notifyItemChanged(addOnOverviewIdx)
                        }
                    }
                }
            }

        // The care-plan screen returns a plan index. The view model selects that plan and returns
        // the section position to redraw, or null, in which case nothing is logged or refreshed.
        setFragmentResultListener(ProductDetailSamsungCareFragment.requestKey) { _, bundle ->
            val sectionPosition = bundle.getInt(ProductDetailSamsungCareFragment.indexChangeKey)
            val sectionIndex = viewModel.selectSamsungCarePlan(sectionPosition)
            if (sectionIndex != null) {
                viewModel.logSamsungCareEvent("PDP_AddSCPlus")
                if (!productDetailFramgnetBinding.productDetailRecyclerView.isComputingLayout) {
                    adapter.notifyItemChanged(sectionIndex)
                }
            }
        }
    }

    /**
     * The six streams below cover exchange offers, delivery details, the exchange UI state, the
     * page state, applicable offers and the product detail. Each handler runs only while the view
     * lifecycle is at least STARTED.
     */
    private fun registerObserver() {
        viewModel.exchangeOffersState
            .observe(viewLifecycleOwner) { state -> onExchangeOffersStateChanged(state) }

        viewModel.deliveryDetailsState
            .observe(viewLifecycleOwner) { state -> onDeliveryStateChanged(state) }

        viewModel.exchangeUiState
            .observe(viewLifecycleOwner) { state -> exchangeUiStateChanged(state) }

        viewModel.uiStateLiveData
            .observe(viewLifecycleOwner) { state -> onStateUpdated(state) }

        viewModel.applicableOffersLiveData
            .observe(viewLifecycleOwner) { offerOrPlans -> onOffersChanged(offerOrPlans) }

        viewModel.productDetailLiveData
            .observe(viewLifecycleOwner) { productDetail -> onProductDetailLoaded(productDetail) }
    }

    /**
     * LOADING redraws the exchange row so it can show its loading state. FAILED clears the
     * section's isLoading flag before redrawing, so the spinner stops. Every other state is
     * ignored.
     */
    private fun exchangeUiStateChanged(state: UIState?) {
        when (state) {
            UIState.LOADING -> {
                val sectionIndex = viewModel.productDetail
                    ?.getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE)
                if (sectionIndex != null) {
                    adapter.notifyItemChanged(sectionIndex)
                }
            }

            UIState.FAILED -> {
                val exchangeSection = viewModel.productDetail
                    ?.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE) as? ProductSectionExchange
                exchangeSection?.isLoading = false
                val sectionIndex = viewModel.productDetail
                    ?.getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE)
                if (sectionIndex != null) {
                    adapter.notifyItemChanged(sectionIndex)
                }
            }

            else -> {}
        }
    }

    /**
     * On FAILED, a custom toast is shown only when a non-blank message exists. The section's
     * isExchangeOffersLoading flag is cleared and its row redrawn.
     */
    private fun onExchangeOffersStateChanged(requestState: ApiRequestState) {
        when (requestState.state) {
            UIState.LOADING -> {
                val sectionIndex = viewModel.productDetail
                    ?.getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE)
                if (sectionIndex != null) {
                    adapter.notifyItemChanged(sectionIndex)
                }
            }

            UIState.FAILED -> {
                if (!requestState.message.isNullOrBlank()) {
                    val toast = Toast(requireContext())
                    AnalyticsTracker.showCustomToast(toast, requestState.message, inflater, rootView)
                }
                val exchangeSection = viewModel.productDetail
                    ?.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE) as? ProductSectionExchange
                exchangeSection?.isExchangeOffersLoading = false
                val sectionIndex = viewModel.productDetail
                    ?.getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_EXCHANGE)
                if (sectionIndex != null) {
                    adapter.notifyItemChanged(sectionIndex)
                }
            }

            else -> {}
        }
    }

    /**
     * On failure, the delivery section's loading flag is cleared and its pincode is set to an
     * empty string, so the row returns to its empty-pincode state. The buy-now mandatory-pincode
     * check then applies again.
     */
    private fun onDeliveryStateChanged(requestState: ApiRequestState) {
        when (requestState.state) {
            UIState.LOADING -> {
                val sectionIndex = viewModel.productDetail
                    ?.getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS)
                if (sectionIndex != null) {
                    adapter.notifyItemChanged(sectionIndex)
                }
            }

            UIState.FAILED -> {
                if (!requestState.message.isNullOrBlank()) {
                    val toast = Toast(requireContext())
                    AnalyticsTracker.showCustomToast(toast, requestState.message, inflater, rootView)
                }
                val deliverySection = viewModel.productDetail
                    ?.getProductSectionByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS) as? ProductSectionDelivery
                if (deliverySection != null) {
                    deliverySection.isLoading = false
                    deliverySection.pincode = ""
                }
                val sectionIndex = viewModel.productDetail
                    ?.getProductSectionIndexByType(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS)
                if (sectionIndex != null) {
                    adapter.notifyItemChanged(sectionIndex)
                }
            }

            else -> {}
        }
    }

    /**
     * Full refresh, skipped while the RecyclerView is computing a layout, because notifying at
     * that moment throws.
     */
    private fun notifyAdapterChanged() {
        if (!productDetailFramgnetBinding.productDetailRecyclerView.isComputingLayout) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Any nonzero vertical scroll, in either direction, collapses the expanded price section in
     * the title header.
     */
    private fun setupViews() {
        productDetailFramgnetBinding.scrollToTopButton.setOnClickListener { v -> onScrollTopClicked(v) }
        productDetailFramgnetBinding.productDetailRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    collapseTitle()
                } else if (dy < 0) {
                    collapseTitle()
                } else {
                    println("No Vertical Scrolled")
                }
            }
        })
    }

    private fun onScrollTopClicked(view: View) {
        productDetailFramgnetBinding.productDetailRecyclerView.smoothScrollToPosition(0)
    }

    private fun onRetryClicked(navController: NavController, view: View) {
        navController.popBackStack()
    }

    /**
     * Checks run in order, and the first match wins. For an in-stock product: missing mandatory
     * pincode, then undeliverable pincode, then the sale product type, then unused gift, voucher
     * or balance prompts, and finally the cart. An out-of-stock product instead goes to the guest
     * stock-alert popup or a direct stock subscription.
     */
    private fun onBuyNowClicked(clickedView: View) {
        val productDetail = viewModel.productDetailLiveData.value
        if (productDetail != null) {
            if (productDetail.isInStockAvailable()) {
                val sectionPosition =
                    viewModel.getSectionIndex(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_DELIVERY_DETAILS)
                val deliverySection =
                    productDetail.getProductSections().getOrNull(sectionPosition) as? ProductSectionDelivery
                val pincode: CharSequence? = deliverySection?.pincode

                // Example: the delivery section requires a postal code and its pincode is empty.
                // The row shows the enter-pincode error, the list scrolls to it and a toast
                // repeats the message; nothing is added to the cart.
                if (deliverySection != null && deliverySection.isPostalCodeMandatory && pincode.isNullOrEmpty()) {
                    deliverySection.customPincodeError =
                        getString(R.string.enter_pincode_error)
                    deliverySection.isShowError = true
                    adapter.notifyItemChanged(sectionPosition)

                    productDetailFramgnetBinding.productDetailRecyclerView.smoothScrollToPosition(sectionPosition)

                    val toast = Toast(requireContext())
                    val msg: String = getString(R.string.pincode_enter_error)
                    AnalyticsTracker.showCustomToast(toast, msg, inflater, rootView)
                } else if (!productDetail.isDeliveryAvailable(true)) {
                    val toast = Toast(requireContext())
                    val msg: String = getString(R.string.pincode_mandatory_error)
                    AnalyticsTracker.showCustomToast(toast, msg, inflater, rootView)
                    productDetailFramgnetBinding.productDetailRecyclerView.smoothScrollToPosition(sectionPosition)
                } else if (productDetail.productType?.equals(ProductTypes.getSaleProductType()) == true) {
                    if (productDetail.parentSku != null) {
                        mAccountsViewModel
                            .addSkuToCart(productDetail.parentSku!!, 1, true).observe(
                                viewLifecycleOwner
                            ) { result ->
                                when (result) {
                                    is ApiResult.Loading -> {
                                        showProgressDialog()
                                        if (AppUtils.getFlashSaleTimeoutMillis() >= 1000L) {
                                            countDownTimerImpl.start()
                                        } else {
                                            customText?.visibility = View.VISIBLE
                                        }
                                    }

                                    is ApiResult.Error, is ApiResult.Failed -> {
                                        // showTimeoutDialog sets the not-touchable flag, and
                                        // clearWindowFlag removes it right after, so the page
                                        // behind is touchable again while the timeout dialog is
                                        // shown.
                                        showTimeoutDialog()
                                        progressDialog?.dismiss()
                                        clearWindowFlag()
                                        countDownTimerImpl.cancel()
                                    }

                                    is ApiResult.Success -> {
                                        // This URL has no addItem parameters, because the SKU was
                                        // already added to the cart by addSkuToCart. A Success
                                        // with null data only closes the progress dialog.
                                        if (result.data != null) {
                                            // Buy now always opens the cart checkout page
                                            val urlBuilder =
                                                Uri.parse(AppUtils.getBaseUrl() + AppUtils.getCartPath())
                                                    .buildUpon()
                                            val args = bundleOf(
                                                ECommWebViewFragment.URL_KEY to urlBuilder.toString()
                                            )
                                            findNavController().navigate(
                                                R.id.cartWebview, args
                                            )
                                        }
                                        progressDialog?.dismiss()
                                        clearWindowFlag()
                                        countDownTimerImpl.cancel()
                                    }
                                }
                            }
                    } else {
                        Log.e(
                            logTag,
                            "Flash sku sku parent product is missing -" + productDetail.sku
                        )
                    }
                } else {
                    // Prompts are checked in priority order: an unapplied gift pitch, then an
                    // unapplied add-on voucher pitch, then a positive remaining voucher balance.
                    // Each prompt lets the user claim the offer or continue to the cart.
                    val giftSalesPitch =
                        productDetail.getGiftSalesPitchIfItsNotApplied()
                    val giftTitle = productDetail.getGiftSectiontiTitle()
                    if (giftSalesPitch != null && giftSalesPitch.isNotEmpty()) {
                        showGiftApplicableNotUsedAlert(giftSalesPitch, giftTitle)
                    } else {
                        val addOnVoucherSalesPitch: String? =
                            productDetail.getAddOnVoucherSalesPitchIfItsNotApplied()
                        if (addOnVoucherSalesPitch != null && addOnVoucherSalesPitch.isNotEmpty()) {
                            showCouponApplicableNotUsedAlert(addOnVoucherSalesPitch)
                        } else {
                            val remainingVoucherBalance: Float? =
                                productDetail.getRemainingVoucherCouponAvailable()
                            if (remainingVoucherBalance != null && remainingVoucherBalance > 0f) {
                                showCouponApplicableHasBalanceAlert(remainingVoucherBalance)
                            } else {
                                openCartWebView()
                            }
                        }
                    }
                }

                // Runs after whichever branch above was taken. The pre-order event is logged only
                // when the button text matches the pre_order string.
                val buyNowButton =
                    view?.findViewById<View>(EcomViewIds.buy_now_action) as MaterialButton
                if (buyNowButton.text.toString() == requireContext().getString(R.string.pre_order)) {
                    viewModel.logEvent("Click_PreOrder", null)
                }
            } else {
                val accounts = mAccountsViewModel.activeAccountLiveData.value

                // A guest is someone with neither SA nor OTP login and no OTP-verified phone.
                // Guests get a popup with an input field, whose reply PaymentResultCallback
                // receives; logged-in users are subscribed directly with the active account.
                if (!ActiveAccountHolder.isSaLoggedIn() &&
                    !ActiveAccountHolder.isOtpLoggedIn() &&
                    StringUtils.isEmpty(AccountManager.getOtpVerifiedPhoneNumber())
                ) {
                    setFragmentResultListener(bottomPopupGuestSubscription, PaymentResultCallback(this, productDetail, accounts))
                    val bundle =
                        bundleOf(
                            BottomDialogView.requestIdKey to bottomPopupGuestSubscription,
                            BottomDialogView.popupTypeKey to BottomDialogView.editTextPopupType,
                            BottomDialogView.titleKey to getString(R.string.get_stock_alert_title),
                            BottomDialogView.bottomPopupInputVisibilityKey to "show",
                            BottomDialogView.messageKey to String.format(
                                getString(R.string.notiy_popup_guest_content),
                                viewModel.productDetailLiveData.value?.productDisplayName
                            ),
                            BottomDialogView.editTextActionKey to getString(R.string.stock_alert_submit)
                        )
                    findNavController().navigate(R.id.bottomDialogView, bundle)
                } else {
                    val notifyModeType = determineNotifyModeType(accounts)

                    // A null notify mode leaves whatever mode the view model already holds.
                    if (notifyModeType != null) {
                        viewModel.setNotifyModeType(notifyModeType)
                    }

                    viewModel.subscribeInStockNotification(productDetail.sku, Pair(null, null), accounts!!)
                        .observe(viewLifecycleOwner) { apiRequestState ->
                            handleStockSubscriptionState(apiRequestState)
                        }
                }
            }
        }
    }

    /**
     * Examples: SA login with OTP verified gives BOTH, and SA login without it gives EMAIL.
     * Otherwise the account's email and mobile decide. Both set and different gives BOTH; both set
     * to the same string gives EMAIL if that string is a valid email, else PHONE. Only one set
     * gives EMAIL or PHONE by the same email test, and neither set gives null.
     */
    private fun determineNotifyModeType(accounts: Accounts?): String? {
        if (ActiveAccountHolder.isSaLoggedIn()) {
            return if (AccountManager.isOtpVerified()) {
                NotifyModeType.NOTIFY_MODE_TYPE_BOTH.mode
            } else {
                NotifyModeType.NOTIFY_MODE_TYPE_EMAIL.mode
            }
        }
        val email = accounts!!.email
        val phone = accounts.mobile
        return if (!email.isNullOrEmpty() && !phone.isNullOrEmpty()) {
            if (email == phone) {
                if (NavigationUtils.isValidEmail(phone)) {
                    NotifyModeType.NOTIFY_MODE_TYPE_EMAIL.mode
                } else {
                    NotifyModeType.NOTIFY_MODE_TYPE_PHONE.mode
                }
            } else {
                NotifyModeType.NOTIFY_MODE_TYPE_BOTH.mode
            }
        } else if (!email.isNullOrEmpty()) {
            if (NavigationUtils.isValidEmail(email)) {
                NotifyModeType.NOTIFY_MODE_TYPE_EMAIL.mode
            } else {
                NotifyModeType.NOTIFY_MODE_TYPE_PHONE.mode
            }
        } else if (!phone.isNullOrEmpty()) {
            if (NavigationUtils.isValidEmail(phone)) {
                NotifyModeType.NOTIFY_MODE_TYPE_EMAIL.mode
            } else {
                NotifyModeType.NOTIFY_MODE_TYPE_PHONE.mode
            }
        } else {
            null
        }
    }

    /**
     * Internal, so other classes in this module can forward subscription states here. SUCCESS
     * opens a single-action confirmation naming the product. FAILED shows a toast only when there
     * is a non-blank message, and LOADING only logs.
     */
    internal fun handleStockSubscriptionState(result: ApiRequestState) {
        when (result.state) {
            UIState.LOADING -> {
                Log.i(logTag, "subscribing for stock availability is in progress")
            }

            UIState.SUCCESS -> {
                val content = getString(R.string.get_stock_alert_messaage)
                val productDetail = viewModel.productDetailLiveData.value
                val formattedContent = String.format(content, productDetail?.productDisplayName)
                val args = bundleOf(
                    BottomDialogView.requestIdKey to bottomPopupInStockSubscriptionSuccess,
                    BottomDialogView.popupTypeKey to BottomDialogView.singleActionPopupType,
                    BottomDialogView.titleKey to getString(R.string.get_stock_alert_title),
                    BottomDialogView.messageKey to formattedContent,
                    BottomDialogView.editTextActionKey to getString(R.string.dialog_positive)
                )

                findNavController().navigate(R.id.bottomDialogView, args)
            }

            UIState.FAILED -> {
                if (!result.message.isNullOrBlank()) {
                    val toast = Toast(requireContext())
                    AnalyticsTracker.showCustomToast(toast, result.message, inflater, rootView)
                }
                Log.i(logTag, "subscribing for stock availability failed")
            }

            else -> {}
        }
    }

    /**
     * Collapses the bound title section and calls invalidateAll, so data binding re-evaluates
     * every expression that depends on isViewExpanded.
     */
    fun collapseTitle() {
        val productDetail = productDetailFramgnetBinding.productDetail
        productDetail?.productSectionTitle?.isViewExpanded = false
        productDetailFramgnetBinding.productTitleSection.invalidateAll()
    }

    /**
     * The dialog cannot be cancelled and gets a transparent, wrap-content window.
     * FLAG_NOT_TOUCHABLE on the activity window makes the page behind ignore touches until
     * clearWindowFlag runs; the flag is set only when the dialog window exists.
     */
    private fun showProgressDialog() {
        val builder =
            AlertDialog.Builder(requireActivity())
        builder.setCancelable(false)
        val layoutInflater = layoutInflater
        val dialogView: View = layoutInflater.inflate(R.layout.custom_dialog_with_progress, null)
        builder.setView(dialogView)
        progressDialog = builder.create()
        customText = dialogView.findViewById(R.id.custom_text)
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.show()
        val window = progressDialog?.window
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(progressDialog?.window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            progressDialog?.window?.attributes = layoutParams
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }

    /**
     * Must follow every path that set FLAG_NOT_TOUCHABLE; otherwise the whole activity window
     * stays unresponsive to touch.
     */
    private fun clearWindowFlag() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Built like the progress dialog and also blocks touches to the activity window. Its positive
     * action dismisses it and clears the flag through onTimeoutDialogConfirmed.
     */
    private fun showTimeoutDialog() {
        val builder =
            AlertDialog.Builder(requireActivity())
        builder.setCancelable(false)
        val layoutInflater = layoutInflater
        val dialogView: View = layoutInflater.inflate(R.layout.custom_timout_dialog_reburf, null)
        builder.setView(dialogView)
        dialogView.findViewById<TextView>(R.id.positive_action)
            .setOnClickListener { v ->
                onTimeoutDialogConfirmed(v)
            }
        timeoutDialog = builder.create()
        timeoutDialog?.setCanceledOnTouchOutside(false)
        timeoutDialog?.show()
        val window = timeoutDialog?.window
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(timeoutDialog?.window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            timeoutDialog?.window?.attributes = layoutParams
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }

    private fun onTimeoutDialogConfirmed(view: View) {
        timeoutDialog?.dismiss()
        clearWindowFlag()
    }

    /**
     * The three purchase prompts share the request id bottomPopupAddOnVoucherOfferPrompt, and each
     * registration replaces the previous listener. A positive answer scrolls to the gift section;
     * a negative answer goes to the cart. The title may be null.
     */
    private fun showGiftApplicableNotUsedAlert(salesPitch: String, title: String?) {
        setFragmentResultListener(bottomPopupAddOnVoucherOfferPrompt) { _, bundle ->
            if (bundle.getBoolean(BottomDialogView.responseStatusKey)) {
                val sectionPosition = viewModel
                    .getSectionIndex(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_GIFT_SECTION)
                productDetailFramgnetBinding.productDetailRecyclerView.smoothScrollToPosition(sectionPosition)
            } else {
                openCartWebView()
            }
        }
        val bundle = bundleOf(
            BottomDialogView.requestIdKey to bottomPopupAddOnVoucherOfferPrompt,
            BottomDialogView.popupTypeKey to BottomDialogView.positiveNegativePopupType,
            BottomDialogView.titleKey to title,
            BottomDialogView.titleHtmlMessageKey to salesPitch,
            BottomDialogView.positiveActionKey to getString(R.string.claim_now),
            BottomDialogView.negativeActionKey to getString(R.string.go_to_cart)
        )
        findNavController().navigate(R.id.bottomDialogView, bundle)
    }

    /**
     * A positive answer scrolls to the add-on content section, but only when the index is not
     * negative, and any exception from scrolling is printed. A negative answer goes to the cart.
     */
    fun showCouponApplicableNotUsedAlert(voucherSalesPitch: String) {
        setFragmentResultListener(bottomPopupAddOnVoucherOfferPrompt) { _, bundle ->
            if (bundle.getBoolean(BottomDialogView.responseStatusKey)) {
                val sectionPosition = viewModel
                    .getSectionIndex(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT)
                if (sectionPosition >= 0) {
                    try {
                        productDetailFramgnetBinding.productDetailRecyclerView.smoothScrollToPosition(sectionPosition)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                openCartWebView()
            }
        }
        val bundle = bundleOf(
            BottomDialogView.requestIdKey to bottomPopupAddOnVoucherOfferPrompt,
            BottomDialogView.popupTypeKey to BottomDialogView.positiveNegativePopupType,
            BottomDialogView.titleKey to getString(R.string.add_accecories),
            BottomDialogView.titleHtmlMessageKey to voucherSalesPitch,
            BottomDialogView.positiveActionKey to getString(R.string.claim_now),
            BottomDialogView.negativeActionKey to getString(R.string.go_to_cart)
        )
        findNavController().navigate(R.id.bottomDialogView, bundle)
    }

    /**
     * The balance is formatted once, inserted into the message template and highlighted wherever
     * that formatted text appears. Example: 500f is formatted by PriceFormatter, and that exact
     * string is both substituted and emphasised.
     */
    fun showCouponApplicableHasBalanceAlert(remainingVoucherBalance: Float) {
        setFragmentResultListener(bottomPopupAddOnVoucherOfferPrompt) { _, bundle ->
            if (bundle.getBoolean(BottomDialogView.responseStatusKey)) {
                val sectionPosition = viewModel
                    .getSectionIndex(ProductDetailSectionsType.SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT)
                productDetailFramgnetBinding.productDetailRecyclerView.smoothScrollToPosition(sectionPosition)
            } else {
                openCartWebView()
            }
        }
        val formattedBalance = PriceFormatter.formatPrice(remainingVoucherBalance)
        val message = String.format(getString(R.string.voucher_balance_remaining_msg), formattedBalance)
        val bundle = bundleOf(
            BottomDialogView.requestIdKey to bottomPopupAddOnVoucherOfferPrompt,
            BottomDialogView.popupTypeKey to BottomDialogView.positiveNegativePopupType,
            BottomDialogView.titleKey to getString(R.string.are_you_sure),
            BottomDialogView.titleCharSequenceKey to AnalyticsTracker.highlightText(
                message,
                formattedBalance,
                requireContext()
            ),
            BottomDialogView.positiveActionKey to getString(R.string.claim_now),
            BottomDialogView.negativeActionKey to getString(R.string.go_to_cart)
        )
        findNavController().navigate(R.id.bottomDialogView, bundle)
    }

    /**
     * Builds the cart URL from the base URL and cart path. Example: SKU X, pincode 110001,
     * exchange E1, promo codes P1 and P2, add-on A1 give addItem[]=X,1, postal_code, exchange_id,
     * promoCode[] twice, then addChildItem[]=A1. Uri.Builder percent-encodes the brackets and the
     * comma, and repeated keys keep their order.
     */
    private fun openCartWebView() {
        val urlBuilder =
            Uri.parse(AppUtils.getBaseUrl() + AppUtils.getCartPath()).buildUpon()
        val productDetail =
            viewModel.productDetailLiveData.value
        val addonSkus =
            viewModel.addOnChildSkus
        val exchangeId =
            viewModel.exchangeId
        val promoCodes =
            viewModel.promoCodes
        urlBuilder.appendQueryParameter(
            "addItem[]",
            productDetail?.sku + ",1"
        )
        if (!StringUtils.isEmpty(viewModel.pincode)) {
            urlBuilder.appendQueryParameter(
                "postal_code",
                viewModel.pincode
            )
        }
        if (!StringUtils.isEmpty(exchangeId)) {
            urlBuilder.appendQueryParameter(
                "exchange_id",
                exchangeId
            )
        }
        for (promoCode in promoCodes) {
            urlBuilder.appendQueryParameter(
                "promoCode[]",
                promoCode
            )
        }
        for (addOnSku in addonSkus) {
            urlBuilder.appendQueryParameter(
                "addChildItem[]",
                addOnSku
            )
        }

        // ADD_TO_CART is logged only when the button currently reads buy_now, so pre-order labels
        // do not log it.
        val buyNowButton = view?.findViewById<View>(EcomViewIds.buy_now_action) as MaterialButton
        if (buyNowButton.text.toString() == requireContext().getString(R.string.buy_now)) {
            viewModel.logEvent("ADD_TO_CART", null)
        }
        val args = bundleOf(
            ECommWebViewFragment.URL_KEY to urlBuilder.toString()
        )
        findNavController().navigate(
            R.id.cartWebview, args
        )
    }

    /**
     * With the permission granted, the last known location is used; a null location does nothing.
     * The geocoder's first address gives the postal code, which is saved as an auto-detected
     * pincode before delivery details are fetched. Geocoder network failures surface as
     * IOException and are only logged. Without the permission, the request launcher runs and its
     * result returns through onPermissionResult.
     */
    fun getDeliveryPincodeFromDetectedLocation() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    try {
                        val addressList: List<Address> =
                            geocoder.getFromLocation(location.latitude, location.longitude, 1)
                        if (addressList.isNotEmpty()) {
                            val pinCode = addressList[0].postalCode
                            if (pinCode != null) {
                                viewModel.updatePincode(pinCode, PincodeSource.PINCODE_SOURCE_AUTO_DETECT)
                                viewModel.savePincode(pinCode)
                                viewModel.fetchDeliveryDetails(pinCode)
                            }
                        } else {
                            Log.e(logTag, "Failed to fetch pincode from geoCoder Api, no address returned for specified location ")
                        }
                    } catch (e: IOException) {
                        Log.e(logTag, "Failed to fetch pincode from geoCoder Api IOException " + e.message)
                    }
                }
            }.addOnFailureListener { exception ->
                Log.e(logTag, "Failed to fetch Location from fused listener " + exception.message)
            }
        } else {
            locationPermissionResutContract.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * A grant retries the detection. A denial shows a popup whose positive button opens the app
     * settings and whose negative button stores location_permission_denied, which stops
     * onViewCreated from trying again.
     */
    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            getDeliveryPincodeFromDetectedLocation()
        } else {
            setFragmentResultListener(bottomPopupLocationPopupRequest) { _, bundle ->
                val isPostiveResult: Boolean =
                    bundle.getBoolean(BottomDialogView.responseStatusKey)
                if (isPostiveResult) {
                    ECommApp.openAppSettings(activity)
                } else {
                    Prefs.putBoolean("location_permission_denied", true)
                }
            }
            val bundle = bundleOf(
                BottomDialogView.requestIdKey to bottomPopupLocationPopupRequest,
                BottomDialogView.popupTypeKey to BottomDialogView.positiveNegativePopupType,
                BottomDialogView.titleKey to getString(R.string.permission_required),
                BottomDialogView.messageKey to getString(R.string.permission_required_location_message),
                BottomDialogView.positiveActionKey to getString(R.string.settings),
                BottomDialogView.negativeActionKey to getString(ChatbotR.string.not_now)
            )
            findNavController().navigate(R.id.bottomDialogView, bundle)
        }
    }

    /**
     * The hint view is logged even when no offers are loaded. The tooltip width grows by 20 per
     * offer from 85, so three offers give 145, while the height stays at 76. The list adapter is
     * attached after showAlignBottom, because the content view is read from the shown balloon.
     */
    private fun onPriceHintClicked(view: View) {
        val offersList = viewModel.applicableOffersLiveData.value
        viewModel.logPriceHintViewed(offersList)
        if (offersList != null) {
            val context: Context = requireContext()
            val builder = Balloon.Builder(context)
            builder.setCornerRadius(4.0f)
            builder.setWidth(offersList.size * 20 + 85)
            builder.setLayout(R.layout.pdp_title_hint_pricing_layout)
            builder.setTextColor(ContextCompat.getColor(requireContext(), ChatbotR.color.white))
            builder.setArrowSize(15)
            builder.setHeight(76)
            builder.setArrowPosition(0.67f)
            builder.setIsVisibleOverlay(true)
            builder.setOverlayColorResource(R.color.transparent_grey)
            builder.setBackgroundColor(ContextCompat.getColor(requireContext(), ChatbotR.color.white))
            builder.setBalloonAnimation(BalloonAnimation.FADE)
            builder.setLifecycleOwner(builder.lifecycleOwner)
            val balloon = builder.build()
            balloon.showAlignBottom(view)
            val hintRecyclerView = balloon.getContentView()
                .findViewById<RecyclerView>(EcomViewIds.product_hint_pricing_recyclerview)
            hintRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            hintRecyclerView.setHasFixedSize(true)
            hintRecyclerView.adapter = ProductDetailHintListingAdapter(offersList)
        }
    }

    /**
     * The indicator is visible only when at least one offer is neither the total payable nor the
     * plain price. Example: a list with just PRODUCT_PRICE and PRODUCT_TOTAL_PAYABLE keeps it
     * INVISIBLE, which still reserves its space in the layout.
     */
    private fun updateOffersIndicator() {
        val offersList = viewModel.applicableOffersLiveData.value
        if (offersList != null && offersList.isNotEmpty()) {
            val displayableOffers = offersList.filter {
                it.offerOrPlanType != ProductApplicableOffersOrPlansType.PRODUCT_TOTAL_PAYABLE &&
                    it.offerOrPlanType != ProductApplicableOffersOrPlansType.PRODUCT_PRICE
            }
            if (displayableOffers.isNotEmpty()) {
                productDetailFramgnetBinding.productTitleSection.offersIndicator.visibility = View.VISIBLE
                return
            }
            productDetailFramgnetBinding.productTitleSection.offersIndicator.visibility = View.INVISIBLE
            return
        }
        productDetailFramgnetBinding.productTitleSection.offersIndicator.visibility = View.INVISIBLE
    }

    /**
     * Sets the binding variable, refreshes the offers indicator and, when an applied price exists,
     * rebuilds the points and price summary spans. The with-EMI template is used only when the
     * sale price equals the applied price and an instalment amount exists. It colours and styles
     * two ranges: from index 5 to "/month", and from just after " or" to the end.
     */
    private fun bindProductDetail(productDetail: ProductDetail?) {
        productDetailFramgnetBinding.productDetail = productDetail
        val salePrice = productDetail?.productSectionTitle?.salePrice
        val smartPoints = productDetail?.productSectionTitle?.club_points
        val emiPrice = productDetail?.productSectionTitle?.installmentAmount
        updateOffersIndicator()
        productDetail?.productSectionTitle?.offersAndPlansAppliedPrice?.let {
            val appliedPrice = it.toFloat()
            smartPoints?.let {
                val spannableString = SpannableString(it)

                // The highlight starts at character 10 and ends where " Smart" begins in the
                // points text.
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(requireContext(), R.color.sky_blue)
                    ),
                    10,
                    smartPoints.indexOf(" Smart"),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                productDetailFramgnetBinding.productTitleSection.clubPointsText.text = spannableString
            }

            if (salePrice == appliedPrice && emiPrice != null) {
                val priceSummary = String
                    .format(
                        requireContext().getString(
                            R.string
                                .pdp_title_price_with_emi
                        ),
                        PriceFormatter.formatPrice(emiPrice),
                        PriceFormatter.formatPrice(appliedPrice)
                    )
                val spannableString = SpannableString(priceSummary)
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(requireContext(), R.color.sky_blue)
                    ),
                    5,
                    priceSummary.indexOf("/month"),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(requireContext(), R.color.sky_blue)
                    ),
                    priceSummary.indexOf(" or") + 3,
                    priceSummary.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    CustomTypefaceSpan(
                        "", FontUtils2.getTypeface()
                    ), 5, priceSummary.indexOf("/month"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    CustomTypefaceSpan(
                        "", FontUtils2.getTypeface()
                    ), priceSummary.indexOf(" or") + 3, priceSummary.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                productDetailFramgnetBinding.productTitleSection.priceSummaryText.text = spannableString
            } else {
                // Without the EMI form, everything from index 5 to the end of the summary is
                // coloured and given the custom typeface.
                val priceSummary = String
                    .format(
                        requireContext().getString(
                            R.string
                                .pdp_title_price_without_emi
                        ),
                        PriceFormatter.formatPrice(appliedPrice)
                    )

                val spannableString = SpannableString(priceSummary)
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(requireContext(), R.color.sky_blue)
                    ),
                    5,
                    priceSummary.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    CustomTypefaceSpan(
                        "", FontUtils2.getTypeface()
                    ), 5, priceSummary.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                productDetailFramgnetBinding.productTitleSection.priceSummaryText.text = spannableString
            }
        }
        // productSectionTitle must be non-null here; the !! throws otherwise.
        bindPriceSection(productDetail?.productSectionTitle!!)

        // The click listener is replaced on every bind, so it always captures the latest
        // ProductDetail instance.
        productDetailFramgnetBinding.productTitleSection.eppDetailToggle.setOnClickListener { v ->
            onPriceSectionToggled(productDetail, v)
        }
    }

    /**
     * Flips isViewExpanded, treating null as collapsed so the first toggle expands. It then
     * invalidates the binding and recomputes the visibility of every price view.
     */
    private fun onPriceSectionToggled(productDetail: ProductDetail?, view: View) {
        val pricingSection = productDetail?.productSectionTitle
        if (pricingSection != null) {
            pricingSection.isViewExpanded = productDetail.productSectionTitle?.isViewExpanded != true
        }
        productDetailFramgnetBinding.productTitleSection.invalidateAll()
        bindPriceSection(productDetail?.productSectionTitle!!)
    }

    /**
     * Public users see MRP and regular labels only when msrp is strictly above sale, and club
     * points when present. Other account types follow regularVisibility, use >= for the MSRP label
     * and text, require regularStoreCollapseState for the MRP text, and hide club points. Example:
     * msrp 100 and sale 100 hide the MSRP label for public users but show it for other accounts.
     */
    private fun bindPriceSection(pricingSection: ProductSectionTitle) {
        val activeAccount =
            mAccountsViewModel.activeAccountLiveData.value
        val activeAccountType =
            AccountTypeResolver.fromStoreId(activeAccount?.storeId)
        val titleSection = productDetailFramgnetBinding.productTitleSection
        if (activeAccountType == AccountType.ACCOUNT_TYPE_PUBLIC_USER) {
            titleSection.mrpPriceText.visibility = if (pricingSection.msrpPrice!! > pricingSection.salePrice!!) View.VISIBLE else View.GONE
            titleSection.regularPriceLabel.visibility = if (pricingSection.msrpPrice!!.toFloat() > pricingSection.salePrice!!.toFloat()) View.VISIBLE else View.GONE
            if (pricingSection.regularStorePrice != null) {
                titleSection.regularStorePriceText.visibility = if (pricingSection.regularStorePrice!! > pricingSection.salePrice!!) View.VISIBLE else View.GONE
            }

            titleSection.msrpPriceLabel.visibility =
                if (pricingSection.msrpPrice!!.toFloat() > pricingSection.salePrice!!.toFloat()) View.VISIBLE else View.GONE
            titleSection.msrpPriceText.visibility =
                if (pricingSection.msrpPrice!!.toFloat() > pricingSection.salePrice!!.toFloat()) View.VISIBLE else View.GONE
            if (pricingSection.club_points != null) {
                titleSection.clubPointsText.visibility = View.VISIBLE
            } else {
                titleSection.clubPointsText.visibility = View.GONE
            }
        } else {
            titleSection.regularPriceLabel
                .visibility = if (pricingSection.regularVisibility) View.VISIBLE else View.GONE
            titleSection.regularStorePriceText
                .visibility = if (pricingSection.regularVisibility) View.VISIBLE else View.GONE
            if (pricingSection.msrpPrice != null && pricingSection.salePrice != null) {
                titleSection.mrpPriceText
                    .visibility =
                    if (pricingSection.msrpPrice!!
                            .toFloat() > pricingSection.salePrice!!
                            .toFloat() &&
                        pricingSection.regularStoreCollapseState
                    ) View.VISIBLE else View.GONE
                titleSection.msrpPriceLabel
                    .visibility =
                    if (pricingSection.msrpPrice!!.toFloat() >= pricingSection.salePrice!!
                            .toFloat()
                    ) View.VISIBLE else View.GONE
                titleSection.msrpPriceText
                    .visibility =
                    if (pricingSection.msrpPrice!!.toFloat() >= pricingSection.salePrice!!
                            .toFloat()
                    ) View.VISIBLE else View.GONE
                titleSection.clubPointsText.visibility = View.GONE
            }
        }
        // The collapsed price layout and the EPP detail layout are exact opposites: the detail
        // shows only when it is applicable and expanded, and the collapsed layout shows in every
        // other case.
        titleSection.collapsedPriceLayout.visibility = if (pricingSection.isEPPDetailViewShouldBeVisible &&
            pricingSection.isViewExpanded
        ) View.GONE else View.VISIBLE
        // The collapsed EPP offer text and label appear only while the section is collapsed and an
        // EPP offer value exists.
        titleSection.eppOfferCollapsedText.visibility =
            if (pricingSection.isViewExpanded || TextUtils.isEmpty(pricingSection.EPPOfferValue)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        titleSection.eppOfferCollapsedLabel
            .visibility =
            if (pricingSection.isViewExpanded || TextUtils.isEmpty(pricingSection.EPPOfferValue)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        titleSection.tagsText
            .visibility = if (!TextUtils.isEmpty(pricingSection.tags)) View.VISIBLE else View.GONE
        titleSection.productNameText
            .visibility =
            if (pricingSection.productDisplayName != null) View.VISIBLE else View.GONE
        titleSection.eppDetailLayout
            .visibility = if (pricingSection.isEPPDetailViewShouldBeVisible &&
            pricingSection.isViewExpanded
        ) View.VISIBLE else View.GONE
        titleSection.eppOfferValueText
            .visibility =
            if (TextUtils.isEmpty(pricingSection.EPPOfferValue)) View.GONE else View.VISIBLE
        titleSection.eppOfferValueLabel
            .visibility =
            if (TextUtils.isEmpty(pricingSection.EPPOfferValue)) View.GONE else View.VISIBLE
        titleSection.eppDetailToggle
            .visibility =
            if (!pricingSection.isEppDetailViewApplicable) View.GONE else View.VISIBLE
        bindPriceTexts(pricingSection)
    }

    /**
     * Fills the header texts. salePrice and msrpPrice are asserted non-null, and regularStorePrice
     * text is set only when a value exists. The display name is parsed as HTML.
     */
    private fun bindPriceTexts(pricingSection: ProductSectionTitle) {
        val titleSection = productDetailFramgnetBinding.productTitleSection
        titleSection.eppOfferCollapsedText.text = pricingSection.EPPOfferValue
        titleSection.salePriceText.text = pricingSection.getSalePriceText(requireContext())
        titleSection.mrpPriceText.text = pricingSection.getMrpPriceText(requireContext())
        titleSection.tagsText.text = TextFormatUtils.formatTags(pricingSection.tags)
        titleSection.productNameText.text =
            if (pricingSection.productDisplayName != null) Html.fromHtml(pricingSection.productDisplayName) else null
        titleSection.eppOfferValueText.text = pricingSection.EPPOfferValue
        titleSection.salePriceValueText.text = PriceFormatter.formatSalePrice(pricingSection.salePrice!!)
        if (pricingSection.regularStorePrice != null) {
            titleSection.regularStorePriceText.text =
                PriceFormatter.formatMrpPrice(pricingSection.regularStorePrice!!)
        }
        titleSection.msrpPriceText.text = PriceFormatter.formatMrpPrice(pricingSection.msrpPrice!!)
    }

    /**
     * The new list argument is not used; the header is rebound from the current product detail,
     * and updateOffersIndicator reads the offers back from applicableOffersLiveData.
     */
    private fun onOffersChanged(newOffers: ArrayList<ProductApplicableOffersOrPlans>?) {
        bindProductDetail(viewModel.productDetailLiveData.value)
    }

    /**
     * The header is bound first. Sections are then sorted and their disabled flags updated in
     * place, and a copy of the list is submitted, so the adapter does not hold the model's own
     * list instance. A full refresh follows.
     */
    private fun onProductDetailLoaded(productDetail: ProductDetail?) {
        if (productDetail != null) {
            bindProductDetail(productDetail)
            productDetail.sortSectionsBasedOnConfig()
            productDetail.updateSectionDisabledStatus()
            adapter.submitList(ArrayList(productDetail.getProductSections()))
            if (!productDetailFramgnetBinding.productDetailRecyclerView.isComputingLayout) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Ignored unless the fragment is visible. For an OTP login, a 10-character user id that is not
     * an email, such as "9876543210", is stored as the verified phone; otherwise an OTP verified
     * phone from user_info is stored. A pending coupon is applied when a phone was linked, and
     * otherwise the user goes to link a phone.
     */
    private fun onJwtDecoded(payload: EcomDecodeJwtResponsePayload?) {
        if (isVisible) {
            viewModel.setLinkPhoneInProgress(false)
            var phoneLinked = false
            if (payload?.login_type != null && payload.login_type.equals(
                    getString(R.string.login_type_otp),
                    ignoreCase = true
                )
            ) {
                val userIdentity = payload.user_identity
                if (userIdentity != null) {
                    val userId = userIdentity.user_id
                    if (userId != null) {
                        if (userId.length == 10 && !NavigationUtils.isValidEmail(payload.user_identity.user_id)) {
                            AccountManager.setOtpVerifiedPhoneNumber(payload.user_identity.user_id)
                            AccountManager.setPhoneVerified(true)
                            phoneLinked = true
                        } else if (!StringUtils.isEmpty(payload.user_identity.user_id) &&
                            !StringUtils.isEmpty(payload.user_info.otp_verified_phone_number)
                        ) {
                            AccountManager.setOtpVerifiedPhoneNumber(payload.user_info.otp_verified_phone_number)
                            AccountManager.setPhoneVerified(true)
                            phoneLinked = true
                        }
                    }
                }
            } else if (payload?.user_info != null &&
                !StringUtils.isEmpty(payload.user_info.otp_verified_phone_number)
            ) {
                AccountManager.setOtpVerifiedPhoneNumber(payload.user_info.otp_verified_phone_number)
                AccountManager.setPhoneVerified(true)
                phoneLinked = true
            }
            if (viewModel.isTwentyKCouponPending()) {
                if (phoneLinked) {
                    viewModel.applyTwentyKCoupon()
                } else {
                    navigateToLinkPhone()
                }
            }
        }
    }

    /**
     * A failed decode always sends a visible fragment to the link-phone login flow. The message,
     * code and errorTime arguments are not used.
     */
    private fun onJwtDecodeFailed(message: String?, code: Int, errorTime: Long?) {
        if (isVisible) {
            viewModel.setLinkPhoneInProgress(false)
            navigateToLinkPhone()
        }
    }

    /**
     * The login screen gets the link-phone source, a non-mandatory mode, the active account's
     * store id and name, the account type resolved from that store id, and this product id as
     * origin.
     */
    private fun navigateToLinkPhone() {
        val loginArgs = Bundle()
        loginArgs.putSerializable("login_source", LoginSource.TWENTY_K_ADVANTAGE_LINK_PHONE)
        loginArgs.putSerializable("login_mode", LoginMode.NON_MANDATORY_LOGIN)
        loginArgs.putString("login_store_id", mAccountsViewModel.activeAccountLiveData.value?.storeId)
        loginArgs.putString("login_store_name", mAccountsViewModel.activeAccountLiveData.value?.storeName)
        loginArgs.putSerializable(
            "account_type",
            AccountTypeResolver.fromStoreId(mAccountsViewModel.activeAccountLiveData.value?.storeId)
        )
        loginArgs.putString("origin", productId)
        findNavController().navigate(R.id.loginFrag, loginArgs)
    }

    /**
     * Only a case-insensitive LOGIN_SUCCESSFUL applies the coupon. The key is then removed, so
     * later resumes do not apply it again; other statuses stay in the saved state.
     */
    private fun onLoginResumed(navBackStackEntry: NavBackStackEntry, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME && navBackStackEntry.savedStateHandle.contains("login_status")) {
            val loginStatus: String? =
                navBackStackEntry.savedStateHandle.get<String>("login_status")
            if (!StringUtils.isEmpty(loginStatus) &&
                loginStatus.equals("LOGIN_SUCCESSFUL", ignoreCase = true)
            ) {
                viewModel.applyTwentyKCoupon()
                navBackStackEntry.savedStateHandle.remove<String>("login_status")
            }
        }
    }

    /**
     * Cancelling the previous job means only the newest state toggles the error view. Example:
     * LOADING then FAILED within 200 ms cancels the first job, and only the second shows the error
     * layout after its delay.
     */
    private fun onStateUpdated(state: UIState?) {
        stateJob?.cancel()
        stateJob =
            lifecycleScope.launch {
                updateUiState(state)
                delay(delayMillis)
                val errorView = view?.findViewById<View>(EcomViewIds.internet_error_view_layout)
                errorView?.visibility = if (state == UIState.FAILED) View.VISIBLE else View.GONE
            }
    }

    /**
     * Inner class so it can reach progressDialog and customText. Ticks every second but acts only
     * on finish: if the progress dialog is still showing, it reveals the extra text.
     */
    inner class CountDownTimerImpl : CountDownTimer(AppUtils.getFlashSaleTimeoutMillis(), 1000L) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            if (progressDialog != null && progressDialog!!
                    .isShowing
            ) {
                customText?.visibility = View.VISIBLE
            }
        }
    }
}
