/*
 * Bottom-sheet login dialog that signs a user in with a one-time code sent to an email address or
 * a 10-digit phone number. Launch arguments set the login source, mode and an optional store. When
 * no account type and store are known yet, requestOtp first looks up the stores for the entered
 * address, picks one or asks the user to, and then calls itself again to request the code. Six
 * single-character fields collect the code; filling the last one starts verification through one
 * of three view-model calls chosen by login source. The outcome is written to the previous
 * back-stack entry under "login_status" before the dialog navigates away, and a 30-second
 * countdown keeps resending disabled until it ends.
 */
package com.samsung.shop.ui.login

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.samsung.ecom.net.ecom.api.model.EcomOtpInitResponse
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload
import com.samsung.ecom.net.ecom.api.model.EcomOtpVerifyResponse
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.commons.ui.util.FontUtils2
import com.samsung.ecomm.databinding.FragLoginBinding
import com.samsung.ecomm.fragment.ECommWebViewFragment
import com.samsung.ecomm.fragment.dialog.WebViewOverlayDialog
import com.samsung.ecomm.global.`in`.R
import com.samsung.ecomm.mediator.LoginMediator
import com.samsung.ecomm.util.NavigationUtils
import com.samsung.ecomm.util.SMSBroadcastReceiver
import com.samsung.shop.data.model.common.GetStoresResponsePayLoad
import com.samsung.shop.data.model.common.Store
import com.samsung.shop.utilities.AccountType
import com.samsung.shop.utilities.AccountTypeResolver
import com.samsung.shop.utilities.ApiResult
import com.samsung.shop.utilities.LoginMode
import com.samsung.shop.utilities.LoginSource
import com.samsung.shop.viewmodels.AccountsViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import com.sec.android.milksdk.core.Mediators.AccountMediator
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.sec.android.milksdk.core.platform.EventBus2
import com.sec.android.milksdk.core.util.AndroidUtils
import com.sec.android.milksdk.core.util.AppUtils
import com.sec.android.milksdk.core.util.RegionUtil
import com.sec.android.milksdk.util.Logger
import com.sec.android.milksdk.util.Prefs
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.apache.commons.lang3.StringUtils
import org.json.JSONException
import org.json.JSONObject
import com.sec.android.milksdk.core.util.ConfigStore
import sdk.common.app.core.support.events.login.status.LoginStatusEvent
import javax.inject.Inject

/**
 * The class is its own listener for clicks on the request/verify and account-login buttons, for
 * SMS delivery, and for focus changes on the second to sixth code fields, so all of these
 * callbacks share the fragment's login state.
 */
class LoginFrag : BottomSheetDialogFragment(),
    View.OnClickListener,
    SMSBroadcastReceiver.SmsListener,
    View.OnFocusChangeListener {

    /**
     * Filled by the app component in onCreate. onViewCreated needs it to build the view model, so
     * injection must happen before the view is created.
     */
    @Inject
    lateinit var providerFactory: ViewModelFactory
    private val logTag = LoginFrag::class.java.simpleName
    private lateinit var binding: FragLoginBinding
    /**
     * Scoped to the activity, so its stores, accounts and login-event LiveData are shared with
     * other fragments of the same activity. It is assigned only in onViewCreated, but onCreateView
     * already reaches updateOtpVisibility through setupListeners, which is why that method checks
     * isInitialized.
     */
    lateinit var accountsViewModel: AccountsViewModel
    private lateinit var rootView: View
    private var loginSource: LoginSource? = null
    private var loginMode: LoginMode? = null
    /**
     * Together with storeId, this decides the branch in requestOtp. When both are non-null a code
     * is requested directly; when either is null the stores for the entered address are looked up
     * first, and this value is filled from the chosen store.
     */
    private var accountType: AccountType? = null
    /**
     * When set by the arguments, setupListeners puts it into the input field and onViewCreated
     * requests a code at once, without waiting for a tap.
     */
    private var loginEmail:String?=null
    private var storeId: String? = null
    private var storeName: String? = null
    private var storeEmail: String? = null
    /**
     * Holds the most recent countdown started by startOtpTimer. It is cancelled on send failure,
     * expiry, reset, hiding of the code fields, successful verification and onDestroy.
     */
    private var otpTimer: CountDownTimer? = null
    /**
     * Cleared at the start of every code request and set to true by a successful verification or
     * login event. navigateWithLoginStatus reads it to pick the result string it hands back to the
     * previous screen.
     */
    private var loginSuccess: Boolean = false
    /**
     * True only between onResume and onPause. onSmsReceived uses it to set whether the
     * request/verify button is enabled.
     */
    private var resumed = false
    /**
     * Counts the finished, non-loading results of store lookups. After a store is chosen
     * automatically, another code request is made only while this is at most 5, so the sixth
     * finished lookup stops the automatic chain. It is reset when the button is tapped and in
     * resetLoginState for most sources.
     */
    private var storeRetryCount = 0
    /**
     * When present, the store lookup selects the first store whose id contains this value instead
     * of using the picker. displayOtpView also uses it as the key for a configured login message.
     */
    private var deepLinkStoreId: String? = null

    @Inject
    lateinit var mediator: LoginMediator
    /**
     * Returned by the referral send call when its status is "Created", and passed back to
     * validateOtpForReferral. It stays null if the send step never succeeded.
     */
    private var identityId: String?=null
   /**
    * True until the preference is set by navigateWithLoginStatus after a successful login.
    * onCreate always assigns a non-null value, so the `!!` reads in showStorePicker and
    * handleBackPress rely on onCreate having run.
    */
   private var eppFirstTimeUser:Boolean?=false

    @Inject
    lateinit var analyticsHelper: BaseAnalyticsHelper

    /**
     * Any edit to the address hides the code fields and stops the timer, so a code is never
     * entered against an address it was not sent to. The button is then enabled or disabled
     * according to the new text.
     */
    private var emailWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            binding.loginEmailLayout.error = null
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            hideOtpFields()
            // `&&` binds tighter than `||`, so the test reads (all digits AND exactly 10
            // characters) OR a valid email. For example "0123456789" enables the button, while
            // "01234" falls through to updateResendButtonState and disables it.
            if (StringUtils.isNumeric(s.toString()) && s.toString().length == 10 ||
                NavigationUtils.isValidEmail(s.toString())
            ) {
                enableResendButton()
            }
            else{
                updateResendButtonState()
            }
        }
    }
    /**
     * Each of the first five code watchers clears the shared error on the code layout before a
     * change, and moves focus to the next field once its own field holds one character. Together
     * with the delete-key listeners set in displayOtpView, this makes the six fields behave like
     * one input.
     */
    private val otp1Watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            binding.otpLayout.error = null
        }


        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (s.toString().length == 1) {
                binding.loginOtp02.requestFocus()
            }
        }
    }
    private val otp2Watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            binding.otpLayout.error = null
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (s.toString().length == 1) {
                binding.loginOtp03.requestFocus()
            }
        }
    }
    private val otp3Watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            binding.otpLayout.error = null
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (s.toString().length == 1) {
                binding.loginOtp04.requestFocus()
            }
        }
    }
    private val otp4Watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            binding.otpLayout.error = null
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (s.toString().length == 1) {
                binding.loginOtp05.requestFocus()
            }
        }
    }
    private val otp5Watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            binding.otpLayout.error = null
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (s.toString().length == 1) {
                binding.loginOtp06.requestFocus()
            }
        }
    }
    /**
     * The sixth field is the trigger for verification. Typing into it, or filling it from an SMS,
     * starts the check without a button tap.
     */
    private val otp6Watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            binding.otpLayout.error = null
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (s.toString().length == 1) {
                // At least 4 of the 6 fields must hold exactly one character. For example, fields
                // 1 to 3 plus field 6 give 4 and start verification, while only fields 1 and 6
                // give 2 and show the invalid-code toast. The verify methods join only the
                // non-empty fields, so a 4-digit code is sent as 4 characters.
                if (countFilledOtpDigits() >= 4) {
                    FontUtils2.hideKeyboard(binding.loginOtp06.context, binding.loginOtp01)

                    verifyOtp()
                } else {
                    Toast.makeText(context, getString(R.string.invalid_otp), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Read by onCreateDialog through `theme` when it builds the BottomSheetDialog.
     */
    override fun getTheme(): Int {
        return R.style.LoginBottomSheetDialogTheme
    }

    /**
     * Reads the launch arguments into fields. Every key is optional except "login_source", whose
     * absence ends in the exception below. "origin" only adds an analytics event named after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ECommApp.getAppComponent().inject(this)
        // Cleared before the arguments are read, so only values the bundle carries take effect.
        accountType = null
        storeId = null
        deepLinkStoreId = null
        storeRetryCount = 0
        val args = arguments
        if (args != null) {
            if (args.containsKey("origin")) {
                val origin = args.getString("origin")
                analyticsHelper.logEvent(origin + "_LOGIN_VIEW")
            }
            if (args.containsKey("login_source")) {
                loginSource = args.getSerializable("login_source") as LoginSource

            }
            if (args.containsKey("account_type")) {
                this.accountType = args.getSerializable("account_type") as AccountType
            }
            if (args.containsKey("login_email")) {
                this.loginEmail = args.getString("login_email")
            }
            if (args.containsKey("store_email")) {
                this.storeEmail = args.getString("store_email")
            }
            if (args.containsKey("login_store_id")) {
                storeId = args.getString("login_store_id")
            }
            if (args.containsKey("deep_link_login_store_id")) {
                deepLinkStoreId = args.getString("deep_link_login_store_id")
            }
            if (args.containsKey("login_store_name")) {
                storeName = args.getString("login_store_name")
            }
            if (args.containsKey("login_mode")) {
                loginMode = args.getSerializable("login_mode") as LoginMode
            }
            // Referral sources always use the public account type with store "0", so requestOtp
            // sends the code directly and never runs a store lookup for them.
            if (loginSource === LoginSource.REFERRAL || loginSource === LoginSource.REFERRAL_LINK_PHONE) {
                accountType = AccountType.ACCOUNT_TYPE_PUBLIC_USER
                storeId = "0"
                storeName = "Public Store"
            }
        }

        if (loginSource == null) {
            throw Exception(getString(R.string.login_type_must_message))
        }
         // The preference is stored as true only after a successful login, so this reads true for
         // a user who has not yet logged in through this dialog.
         eppFirstTimeUser = !Prefs.getBoolean(
            "com.samsung.ecomm.content.Pref.KEY_IS_APP_OPENED_FIRST_TIME_FOR_EPP",
            false
        )
    }


    /**
     * setupListeners runs here, before onViewCreated creates the view model. The
     * displayOtpView(false) call inside it therefore finds the view model uninitialized, and
     * updateOtpVisibility does nothing on this first pass.
     */
    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.frag_login,container,true)
        rootView = binding.root
        setupListeners()
        return rootView
    }

    /**
     * The view model has to exist before requestOtp and updateOtpVisibility run, so it is created
     * first. The account list is refreshed so that later store filtering and button visibility see
     * current accounts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadHeaderImage()
        accountsViewModel = ViewModelProvider(requireActivity(),providerFactory).get(AccountsViewModel::class.java)
        accountsViewModel.refreshAccountsList()

        // A successful login event, such as one from the account-login path, records success,
        // hands the status back and leaves the dialog. Any other non-null event only stops the
        // spinner that was started when that login began.
        accountsViewModel.getLoginEventLiveData().observe(viewLifecycleOwner) {
            if (it?.loginSuccess == true) {
                loginSuccess = true
                navigateWithLoginStatus()
                navigateAfterLogin()
            } else if (it != null) {
                setLoading(false)
            }
        }

        // The address was already placed in the input by setupListeners, and requestOtp reads it
        // from there.
        if (!TextUtils.isEmpty(loginEmail)) {
            requestOtp()
        }
        // This is the second call; now that the view model exists, the account-login button can be
        // hidden when a public or SA account is present.
        updateOtpVisibility()

        // Only the current LiveData value is used. If the active account has not loaded yet, no
        // flag is written.
        if (loginSource === LoginSource.TWENTY_K_ADVANTAGE_LINK_PHONE) {
            val accounts: Accounts? =
                accountsViewModel.getActiveAccountLiveData().value
            if (accounts != null) {
                accounts.isMobileNumberLinkingPopupDisplayed = true
                accountsViewModel.updateAccount(accounts)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // The SMS listener is registered only while the dialog is resumed and cleared in onPause,
        // so codes are not written into fields while the fragment is in the background.
        SMSBroadcastReceiver.setListener(this)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        SMSBroadcastReceiver.clearListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so that its ticks no longer touch the binding after the fragment is
        // gone.
        cancelOtpTimer()
    }

    /**
     * Builds the sheet dialog. Tapping outside cannot dismiss it in mandatory mode or for the
     * global-menu and manage-profile sources.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        if (loginMode === LoginMode.MANDATORY_LOGIN || loginSource === LoginSource.GLOBAL_MENU || loginSource === LoginSource.MANAGE_PROFILE) {
            dialog.setCanceledOnTouchOutside(false)
        } else {
            dialog.setCanceledOnTouchOutside(true)
        }
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Acts only on key-up so that one press is handled once. handleBackPress gets the
                // first chance. If it does not consume the key, the link-phone sources hand back
                // the current login status and mandatory mode finishes the activity. Returning
                // false then leaves the key to the dialog's own handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    if (handleBackPress()) {
                        return true
                    }
                    if (loginSource === LoginSource.TWENTY_K_ADVANTAGE_LINK_PHONE || loginSource === LoginSource.REFERRAL_LINK_PHONE) {
                         navigateWithLoginStatus()
                    } else if (loginMode === LoginMode.MANDATORY_LOGIN) {
                        activity?.finish()
                    }
                }
                return false
            }
        })
        // Expansion waits for the show callback because the sheet container view is looked up from
        // the dialog at that point.
        dialog.setOnShowListener { dialogInterface ->
            expandBottomSheet(
                dialogInterface
            )
        }
        return dialog
    }

    /**
     * For the listed sources the sheet is stretched to full height. It is then expanded and made
     * non-hideable so that dragging cannot hide it. requestLayout on the sheet's grandparent makes
     * the new height take effect. If the container is not found, nothing changes.
     */
    private fun expandBottomSheet(dialog: DialogInterface?) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(com.samsung.chatbot.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            if (loginSource === LoginSource.FIRST_LAUNCH || loginSource === LoginSource.GLOBAL_MENU || loginSource === LoginSource.MANAGE_PROFILE || loginSource === LoginSource.RE_LOGIN || loginSource === LoginSource.REAUTHENTICATION || loginSource === LoginSource.DEFAULT) {
                setFullHeight(bottomSheet)
            }
            val behavior = bottomSheetDialog.behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = false
            val coordinator = bottomSheet.parent.parent
            coordinator.requestLayout()
        }

    }

    private fun setFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * The watchers are attached before the address is prefilled, so the setText below runs
     * emailWatcher and enables the button for a valid prefilled address. The method ends in
     * address-entry mode.
     */
    private fun setupListeners() {
        binding.loginEmailInput.addTextChangedListener(this.emailWatcher)
        binding.loginOtp01.addTextChangedListener(this.otp1Watcher)
        binding.loginOtp02.addTextChangedListener(this.otp2Watcher)
        binding.loginOtp03.addTextChangedListener(this.otp3Watcher)
        binding.loginOtp04.addTextChangedListener(this.otp4Watcher)
        binding.loginOtp05.addTextChangedListener(this.otp5Watcher)
        binding.loginOtp06.addTextChangedListener(this.otp6Watcher)

        if (!TextUtils.isEmpty(loginEmail)) {
            binding.loginEmailInput.setText(this.loginEmail)
        } else if (!TextUtils.isEmpty(this.storeEmail)) {
            binding.loginEmailInput.setText(this.storeEmail)
        }
        binding.generateOtpCta.setOnClickListener(this)
        binding.samsungAccountLoginCta.setOnClickListener(this)
        binding.loginClose.setOnClickListener { dismiss() }
        // Focus changes and clicks on the address field both call scrollToBottom(false). The click
        // handler covers taps on a field that is already focused, where no focus change fires.
        binding.loginEmailInput.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    this.scrollToBottom(false)
                }
            }
        binding.loginEmailInput.setOnClickListener { v ->
            if (v.hasFocus()) {
                scrollToBottom(false)
            }
        }

        binding.loginOtp01.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                scrollToBottom(false)
            }
        }
        // The second to sixth fields share the fragment's onFocusChange, which moves the cursor to
        // the end of a field that already holds its digit.
        binding.loginOtp02.onFocusChangeListener = this
        binding.loginOtp03.onFocusChangeListener = this
        binding.loginOtp04.onFocusChangeListener = this
        binding.loginOtp05.onFocusChangeListener = this
        binding.loginOtp06.onFocusChangeListener = this

        binding.loginOtp01.setOnClickListener { v ->
            if (v.hasFocus()) {
                scrollToBottom(false)
            }
        }

        displayOtpView(false)
    }

    /**
     * A header image is loaded only for the same full-height sources used in expandBottomSheet,
     * from the "login_header_image" config value. After it loads, the view scrolls to the bottom
     * at once because the image changes the content height. Without a URL, the background resource
     * is cleared by passing 0.
     */
    private fun loadHeaderImage() {
        if(this.loginSource === LoginSource.FIRST_LAUNCH || this.loginSource === LoginSource.GLOBAL_MENU || this.loginSource === LoginSource.MANAGE_PROFILE ||
             this.loginSource === LoginSource.RE_LOGIN || this.loginSource === LoginSource.REAUTHENTICATION || this.loginSource === LoginSource.DEFAULT) {
            val url = ConfigStore.getInstance().getString("login_header_image", null)
            if (url != null && !TextUtils.isEmpty(url)) {
                val creator = Picasso.get().load(url).fit().centerInside()
                var callback: Callback? = null
                callback = object : Callback {
                    override fun onSuccess() {
                        scrollToBottom(true)
                    }

                    override fun onError(e: Exception) {
                        Logger.debug(
                            logTag, "image loaded successfully"
                        )
                    }
                }

                creator.into(binding.loginHeaderImage, callback)
            } else {
                binding.loginBackground.setBackgroundResource(0)
            }
        }

    }

    /**
     * Runs in two stages. When the account type and store are known, it sends a code to the
     * entered address through the referral or the standard call. Otherwise it looks up the stores
     * for the address, chooses one automatically, through the picker or by deep link, and calls
     * itself again with the store set.
     */
    private fun requestOtp() {
        loginSuccess = false
        val emailId = binding.loginEmailInput.text.toString()
        Logger.e(this.logTag, "mAccountType= " + this.accountType)
        Logger.e(this.logTag, "mStoreId= " + this.storeId)
        if (this.accountType != null && this.storeId != null) {
            // An empty input sets a field error instead. The phone wording is used for the 20K
            // sources and the email wording for all others.
            if (!TextUtils.isEmpty(emailId)) {
                FontUtils2.hideKeyboard(this.activity, binding.loginEmailInput)
                setLoading(true)
                clearOtpFields()
                // The SMS retriever is started before the send call, so it is already listening
                // when the code message arrives.
                startSmsRetriever()
                if (this.loginSource === LoginSource.REFERRAL_LINK_PHONE) {
                    // On a referral send, the timer starts on any success result. Only status
                    // "Created" keeps identityId and opens the code fields; any other status is
                    // shown as a toast, and onOtpInitFailed then cancels the timer and re-enables
                    // the button.
                    accountsViewModel.generateOtpForReferral(emailId).observe( viewLifecycleOwner,
                        Observer<ApiResult<*>?> { result: ApiResult<*>? ->
                            if (result is ApiResult.Loading) {
                                setLoading(true)
                            } else if (result is ApiResult.Success) {
                                setLoading(false)
                                startOtpTimer()

                                val payload = result.data as EcomOtpSendResponsePayload?
                                if (payload != null) {
                                    if (payload.status == "Created") {
                                        identityId = payload.identityId
                                        onOtpInitSuccess()
                                    } else {
                                        onOtpInitFailed(payload.status)
                                    }
                                }
                            } else if (result is ApiResult.Error) {
                                setLoading(false)
                                onOtpInitFailed(result.message)
                            }
                        })



                } else {

                    if (loginSource === LoginSource.TWENTY_K_ADVANTAGE || loginSource === LoginSource.TWENTY_K_ADVANTAGE_LINK_PHONE) {
                        val map = HashMap<String, Any>()
                        analyticsHelper.logEventWithParams("MY_COUPON_PHONE_NUMBER", map)
                    }

                    // Requests from the two 20K sources are flagged as express login in the
                    // generateOtp call.
                    val expressLogin =
                        loginSource === LoginSource.TWENTY_K_ADVANTAGE_LINK_PHONE || loginSource === LoginSource.TWENTY_K_ADVANTAGE
                 accountsViewModel.generateOtp(this.accountType!!,emailId,this.storeId,expressLogin).observe( viewLifecycleOwner,
                        Observer<ApiResult<*>?> { result: ApiResult<*>? ->
                            if (result is ApiResult.Loading) {
                                setLoading(true)
                            } else if (result is ApiResult.Success) {
                                setLoading(false)
                                startOtpTimer()
                                if ((result.data as EcomOtpInitResponse?) != null) {
                                    onOtpInitSuccess()
                                }
                            } else if (result is ApiResult.Error) {
                                setLoading(false)
                                // When the server reports an already active code, the code fields
                                // open so the code sent earlier can still be entered. No new timer
                                // starts, and the button style is left as it was.
                                if (result.message == "AlreadyActiveOtpExists") {
                                    displayOtpView(true)
                                } else {
                                    onOtpInitFailed(result.message)
                                }
                            }
                        })
                }

            } else if (loginSource === LoginSource.TWENTY_K_ADVANTAGE || loginSource === LoginSource.TWENTY_K_ADVANTAGE_LINK_PHONE) {
                binding.loginEmailLayout.error = getString(R.string.otp_phone_error)
            } else {
                binding.loginEmailLayout.error = getString(R.string.otp_email_error)
            }
        } else {
            // Store lookup branch. The result decides storeId, storeName and accountType, and then
            // requestOtp is called again.
            setLoading(true)
            accountsViewModel.getStoresForUser(emailId).observe(viewLifecycleOwner,
                Observer<ApiResult<*>?> { result: ApiResult<*>? ->
                    if (result != null && result !is ApiResult.Loading) {
                        storeRetryCount++
                    }
                    if (result is ApiResult.Loading) {
                        setLoading(true)
                    } else if (result is ApiResult.Success) {
                        setLoading(false)
                        var handled = false
                        val data = result.data as GetStoresResponsePayLoad?
                        val stores = data?.stores
                        if (stores != null) {
                            handled = true
                            // With a deep-linked store id, the first store whose id contains it is
                            // used. For example, with deepLinkStoreId "12" and stores ["312",
                            // "12"] in that order, "312" is chosen. If no store matches, or the
                            // list is empty, a toast is shown and no code is requested.
                            if (!TextUtils.isEmpty(deepLinkStoreId) && !deepLinkStoreId!!.isBlank()) {
                                val availabaleSelectedStores = ArrayList<Store>()
                                if (stores.isNotEmpty()) {
                                    for (storeX in stores) {
                                        if (storeX.storeId?.contains(deepLinkStoreId!!) == true) {
                                            availabaleSelectedStores.add(storeX)
                                        }
                                    }
                                    if (availabaleSelectedStores.isNotEmpty()) {
                                        storeId = availabaleSelectedStores[0].storeId
                                        accountType = AccountTypeResolver.fromStoreId(storeId)
                                        storeName = availabaleSelectedStores[0].displayName
                                        requestOtp()
                                    } else {
                                        Toast.makeText(
                                            getContext(),
                                            getString(R.string.unable_to_load_store_data),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    Toast.makeText(
                                        getContext(), "Failed to get stores",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else if (stores.size == 1) {
                                // A single store is used only if the user is not already logged in
                                // to it with a non-guest account; otherwise the
                                // one-login-per-store error is shown. This observer stays attached
                                // to the view's lifecycle, so later changes to the account list
                                // can run the choice again.
                                accountsViewModel.getAllAccountsLiveData()
                                    .observe(viewLifecycleOwner,
                                         { accounts: List<Accounts>? ->
                                            val filteredStoreResponse = excludeExistingStores(
                                                accounts, stores
                                            )
                                            if (filteredStoreResponse.isEmpty()) {
                                                showSingleAccountError(stores)
                                            } else {
                                                storeId = stores[0].storeId
                                                storeName = stores[0].displayName
                                                accountType = AccountTypeResolver.fromStoreId(storeId)
                                                if (storeRetryCount <= 5) {
                                                    requestOtp()
                                                } else {
                                                    Toast.makeText(
                                                        getContext(),
                                                        getString(R.string.unable_to_load_store_data),
                                                        Toast.LENGTH_SHORT
                                                    ).show()
                                                }
                                            }
                                        })
                            } else if (stores.size > 1) {
                                // With two or more stores, the choice moves to showStorePicker,
                                // which filters them against existing logins.
                                showStorePicker(stores)
                            } else {
                                Toast.makeText(
                                    getContext(), "Failed to get stores",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        // handled stays false only when the response or its store list is null,
                        // which gives the generic load-failure toast.
                        if (!handled) {
                            Toast.makeText(getContext(), getString(R.string.unable_to_load_store_data), Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else if (result is ApiResult.Error) {
                        setLoading(false)
                        Toast.makeText(getContext(), result.message, Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }

    /**
     * Shows or removes the progress indicator. Every network path calls it with true before the
     * request and false on each final result.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            binding.loginProgress.visibility = View.VISIBLE
        } else {
            binding.loginProgress.visibility = View.GONE
        }
    }

    /**
     * Lists every given store in the error, not just the ones already logged in. For stores named
     * "A" and "B" the text ends "in A,B stores"; for one store named "A" it ends "in A store". The
     * trailing comma is removed by the substring.
     */
    private fun showSingleAccountError(stores: ArrayList<Store>) {
        val errorMessage:String?
        if (stores.size > 1) {
            var names = ""
            for (store in stores) {
                names += store.displayName + ","
            }
            names = names.substring(0, names.length - 1)
            errorMessage = "You can have only one login account in $names stores"
        } else {
            errorMessage = "You can have only one login account in " + stores.get(0).displayName + " store"
        }
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns the stores that do not already back a logged-in, unexpired, non-guest account. For
     * example, with a logged-in standard account on store "a", a guest account on "g" and stores
     * [a, b, g], the result is [b, g]. Null accounts remove nothing, and the input order is kept.
     */
    private fun excludeExistingStores(
        accounts: List<Accounts>?,
        storeResponse: ArrayList<Store>
    ): java.util.ArrayList<Store> {
        val loggedInAccountIds = java.util.ArrayList<String?>()
        val loggedInAccounts = filterLoggedInAccounts(accounts)
        if (loggedInAccounts != null) {
            for (acc in loggedInAccounts) {
                if (acc.type != AccountType.ACCOUNT_TYPE_GUEST.accuontType) {
                    loggedInAccountIds.add(acc.storeId)
                }
            }
        }
        val filteredStoreResponse =
            java.util.ArrayList<Store>()
        for (store in storeResponse) {
            if (!loggedInAccountIds.contains(store.storeId)) {
                filteredStoreResponse.add(store)
            }
        }
        return filteredStoreResponse
    }

    /**
     * Returns null for null input. Otherwise it returns a new list of only the accounts that are
     * logged in and not expired.
     */
    private fun filterLoggedInAccounts(accounts: List<Accounts>?): List<Accounts>? {
        var loggedInAccounts: java.util.ArrayList<Accounts>? = null
        if (accounts != null) {
            loggedInAccounts = java.util.ArrayList()
            for (account in accounts) {
                if (account.isAccountLoggedIn && !account.isAccountExpired) {
                    loggedInAccounts.add(account)
                }
            }
        }
        return loggedInAccounts
    }

    /**
     * Decides among the still-available stores once the account list is known. None left shows the
     * error; exactly one is chosen automatically. For a first-time EPP user with exactly two
     * stores, the first EPP store is chosen. In every other case the store dialog is opened with
     * the remaining stores.
     */
    private fun showStorePicker(stores: ArrayList<Store>) {
        accountsViewModel.getAllAccountsLiveData()
            .observe(viewLifecycleOwner,
                 Observer<List<Accounts>?> { accounts: List<Accounts>? ->
                    val storeResponse = stores
                    val filteredStoreResponse = excludeExistingStores(accounts, storeResponse)
                    if (filteredStoreResponse.isEmpty()) {
                        showSingleAccountError(storeResponse)
                    } else if (filteredStoreResponse.size == 1) {
                        storeId = filteredStoreResponse.get(0).storeId
                        storeName = filteredStoreResponse.get(0).displayName
                        accountType = AccountTypeResolver.fromStoreId(storeId)
                        if (storeRetryCount <= 5) {
                            requestOtp()
                        } else {
                            Toast.makeText(
                                getContext(),
                                getString(R.string.unable_to_load_store_data),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // For example, a first-time user with one EPP store and one public store
                        // remaining gets the EPP store without seeing the picker. If neither store
                        // resolves to EPP, the picker is shown.
                        if (eppFirstTimeUser!! && filteredStoreResponse.size == 2) {
                            val eppStores: MutableList<Store> = java.util.ArrayList()
                            for (s in filteredStoreResponse) {
                                if (AccountTypeResolver.fromStoreId(s.storeId) === AccountType.ACCOUNT_TYPE_EPP_USER) {
                                    eppStores.add(s)
                                }
                            }
                            if (eppStores.isNotEmpty()) {
                                val filteredEppStoreResponse =
                                    java.util.ArrayList<Store>()
                                for (eleme in filteredStoreResponse) {
                                    if (AccountTypeResolver.fromStoreId(eleme.storeId) === AccountType.ACCOUNT_TYPE_EPP_USER) {
                                        filteredEppStoreResponse.add(eleme)
                                    }
                                }
                                Logger.e(logTag, "Epp First time user flow triggered  ")
                                storeId = filteredEppStoreResponse[0].storeId
                                storeName = filteredEppStoreResponse[0].displayName
                                accountType = AccountTypeResolver.fromStoreId(storeId)
                                if (storeRetryCount <= 5) {
                                    requestOtp()
                                } else {
                                    Toast.makeText(
                                        getContext(),
                                        getString(R.string.unable_to_load_store_data),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                // Skips the navigation to the picker below, because a store has
                                // already been chosen and a code requested.
                                return@Observer
                            }
                        }

                        // navigateAfterLogin runs first, so the store dialog opens from wherever
                        // that leaves navigation. The dialog receives the address, source, mode
                        // and filtered store list, which is how another screen continues the
                        // login.
                        navigateAfterLogin()
                        val bundle = Bundle()
                        bundle.putString("login_email", binding.loginEmailInput.text.toString())
                        bundle.putSerializable("login_source", loginSource)
                        bundle.putSerializable("login_mode", loginMode)
                        bundle.putParcelableArrayList("login_store_response", filteredStoreResponse)
                        NavHostFragment.findNavController(this)
                    .navigate(R.id.storeDialogFragment, bundle)
                    }
                })
    }

    /**
     * An SMS retriever timeout has no effect here; the code can still be typed by hand or resent
     * after the countdown.
     */
    override fun onTimeout() {
    }

    /**
     * displayOtpView(true) must run before updateResendButtonState, because that method picks the
     * grey style only when the code layout is already visible.
     */
    private fun onOtpInitSuccess() {
        Logger.e(logTag, "InitOtp Success")
        setLoading(false)
        displayOtpView(true)
        updateResendButtonState()
    }

    /**
     * Cancelling the timer and expiring the code re-enables the button, so the user can retry at
     * once instead of waiting out the countdown.
     */
    private fun onOtpInitFailed(message: String?) {
        Logger.debug(this.logTag, "InitOtp Failed")
        if (message != null) {
            Toast.makeText(
                requireContext(),
                message,Toast.LENGTH_SHORT).show()
        }
        setLoading(false)
        cancelOtpTimer()
        expireOtp()
    }

    /**
     * A 30-second countdown with one-second ticks. The label counts ticks rather than using
     * millisUntilFinished: the first tick shows " 00:30" and the count drops to 29, and so on.
     * Ticks are skipped while the fragment has no activity. At the end, expireOtp hides the label
     * and enables resending.
     */
    private fun startOtpTimer() {
        binding.otpTimerText.visibility = View.VISIBLE
        val timer = intArrayOf(30)
        otpTimer = object : CountDownTimer((timer[0] * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (activity != null) {
                    binding.otpTimerText.text = formatTimer(timer[0])
                    timer[0]--
                }
            }

            override fun onFinish() {
                expireOtp()
            }
        }.start()
    }

    /**
     * Uses the Google Play services SMS Retriever client. Success and failure of starting it are
     * only logged; the code itself arrives through onSmsReceived, which is registered in onResume.
     */
    private fun startSmsRetriever() {
        val client = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(
            requireContext()
        )
        val task = client.startSmsRetriever()
        task.addOnSuccessListener { Logger.e("SMSBroadcastReceiver", "onSuccess") }
        task.addOnFailureListener { e: Exception ->  Logger.e("SMSBroadcastReceiver", " " + e.message) }
    }

    private fun cancelOtpTimer() {
        if (otpTimer != null) {
            otpTimer!!.cancel()
        }
    }

    /**
     * For the two link-phone sources the account type, store and retry count are kept, so the next
     * request sends a code directly. For other sources they are cleared, so the next request
     * starts a fresh store lookup. Called from the "OTP sent to" message and from handleBackPress.
     */
    private fun resetLoginState() {
        if (loginSource !== LoginSource.TWENTY_K_ADVANTAGE_LINK_PHONE &&
            loginSource !== LoginSource.REFERRAL_LINK_PHONE) {
            accountType = null
            storeId = null
            storeRetryCount = 0
        }
        cancelOtpTimer()
        clearOtpFields()
        displayOtpView(false)
    }

    /**
     * Emptying each field runs its watcher, which clears the code error. Focus does not move
     * because the length is 0, not 1.
     */
    private fun clearOtpFields() {
        binding.loginOtp01.setText("")
        binding.loginOtp02.setText("")
        binding.loginOtp03.setText("")
        binding.loginOtp04.setText("")
        binding.loginOtp05.setText("")
        binding.loginOtp06.setText("")
    }

    /**
     * Pads single-digit values with a leading zero, for example 5 gives " 00:05" and 30 gives "
     * 00:30". Minutes are fixed at 00.
     */
    fun formatTimer(seconds: Int): String {
        return " 00:" + (if ((seconds <= 9)) "0$seconds" else seconds)
    }

    private fun expireOtp() {
        // Guarded by the activity check because the countdown's onFinish can fire after the
        // fragment is detached.
        if (activity != null) {
            binding.otpTimerText.visibility = View.GONE
            enableResendButton()
            cancelOtpTimer()
        }
    }

    /**
     * Restores the active blue look. updateResendButtonState is its counterpart and disables the
     * button.
     */
    private fun enableResendButton() {
        binding.generateOtpCta.isClickable = true
        binding.generateOtpCta.isEnabled = true
        binding.generateOtpCta.setTextColor(resources.getColor(com.samsung.chatbot.R.color.white))
        binding.generateOtpCta.setBackgroundResource(R.drawable.bg_rounded_blue_btn)
    }

    /**
     * Switches between code-entry mode (true) and address-entry mode (false). Code-entry mode
     * shows the target address, relabels the button as resend, hides the address field and
     * account-login controls, and focuses the first field with the keyboard open.
     */
    private fun displayOtpView(show: Boolean) {
        Logger.e(logTag, "displayOTPView= $show")
        if (show) {
            binding.loginTitle.text = getString(R.string.otp_login_title)
            binding.otpSentMessage.text =
                "OTP sent to " + binding.loginEmailInput.text
            binding.generateOtpCta.text = getString(R.string.resend_otp)
            binding.otpSentMessage.visibility = View.VISIBLE
            binding.loginEmailLayout.visibility = View.GONE
            binding.otpLayout.visibility = View.VISIBLE
            binding.otpLabel.visibility = View.VISIBLE
            binding.otpFooter.visibility = View.VISIBLE
            binding.samsungAccountLoginCta.visibility = View.GONE
            binding.samsungAccountSeparator.visibility = View.GONE
            binding.loginMessage.visibility = View.GONE
            binding.loginOtp01.requestFocus()
            FontUtils2.showKeyboard(binding.loginOtp01.context, binding.loginOtp01)
            binding.otpSentMessage.setOnClickListener { resetLoginState() }
            // On delete in an empty field, focus moves back one field; for example, delete in an
            // empty field 3 focuses field 2. The listener returns false so the key is still
            // processed normally. The fields keep these listeners once they are set.
            binding.loginOtp02.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (binding.loginOtp02.text.isEmpty()) {
                        binding.loginOtp01.requestFocus()
                    }
                }
                false
            })

            binding.loginOtp03.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (binding.loginOtp03.text.isEmpty()) {
                        binding.loginOtp02.requestFocus()
                    }
                }
                false
            })

            binding.loginOtp04.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (binding.loginOtp04.text.isEmpty()) {
                        binding.loginOtp03.requestFocus()
                    }
                }
                false
            })

            binding.loginOtp05.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (binding.loginOtp05.text.isEmpty()) {
                        binding.loginOtp04.requestFocus()
                    }
                }
                false
            })

            binding.loginOtp06.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (binding.loginOtp06.text.isEmpty()) {
                        binding.loginOtp05.requestFocus()
                    }
                }
                false
            })
        } else {
            // Address-entry mode sets the title by source: the 20K link-phone source also gets an
            // icon and 18sp text, and the referral link-phone source gets 18sp text without an
            // icon.
            if (loginSource === LoginSource.TWENTY_K_ADVANTAGE_LINK_PHONE) {
                binding.loginTitle.text = (getString(R.string.verify_mobile_20k_title))
                binding.loginTitle.textSize = 18f
                binding.loginTitleImage.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_20k_advantage
                    )
                )
                binding.loginTitleImage.visibility = View.VISIBLE
            } else if (loginSource === LoginSource.REFERRAL_LINK_PHONE) {
                binding.loginTitle.text= (getString(R.string.verify_mobile_referral_title))
                binding.loginTitle.textSize = 18f
                binding.loginTitleImage.visibility = View.GONE
            } else {
                binding.loginTitleImage.visibility = View.GONE
                binding.loginTitle.text =(getString(R.string.action_login))
            }
            binding.otpSentMessage.text = ""
            binding.generateOtpCta.text =(getString(R.string.request_otp))
            binding.otpTimerText.visibility = View.GONE
            binding.otpSentMessage.visibility = View.GONE
            binding.otpSentMessage.visibility = View.GONE
            binding.otpLayout.visibility = View.GONE
            binding.otpLabel.visibility = View.GONE
            binding.otpFooter.visibility = View.GONE
            binding.loginEmailLayout.visibility = View.VISIBLE
            binding.samsungAccountLoginCta.visibility = View.VISIBLE
            binding.samsungAccountSeparator.visibility = View.VISIBLE
            // The configured login messages are read as a JSON object keyed by store id, and the
            // message whose key equals deepLinkStoreId is shown. A blank message hides the view.
            // If no key matches, the view keeps its current visibility, and malformed JSON is only
            // logged.
            if (!TextUtils.isEmpty(deepLinkStoreId)) {
                // Shows the configured login text for the deep-linked store, if any
                val loginTexts = AppUtils.getLoginStoreMessages()
                try {
                    val loginTextObject = JSONObject(loginTexts)
                    val iterator = loginTextObject.keys()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next == deepLinkStoreId) {
                            val loginText = loginTextObject.optString(next)
                            if (!TextUtils.isEmpty(loginText)) {
                                binding.loginMessage.visibility = View.VISIBLE
                                binding.loginMessage.text = loginText
                            } else {
                                binding.loginMessage.visibility = View.GONE
                            }
                        }
                    }
                } catch (e: JSONException) {
                    Log.d(logTag, "displayOTPView: " + e.message)
                }
            }
            // Uses the same 10-digit or valid-email test as emailWatcher. This branch can only
            // enable the button and never disables it.
            if (StringUtils.isNumeric(binding.loginEmailInput.text.toString()) && binding.loginEmailInput.text.toString().length == 10 ||
                NavigationUtils.isValidEmail(binding.loginEmailInput.text.toString())
            ) {
                enableResendButton()
            }
            // Phone-number sources hide the account-login option and limit input to 10 numeric
            // characters, which matches the 10-digit check used to enable the button.
            if (loginSource === LoginSource.TWENTY_K_ADVANTAGE ||
                loginSource === LoginSource.TWENTY_K_ADVANTAGE_LINK_PHONE ||
                loginSource === LoginSource.REFERRAL_LINK_PHONE) {
                binding.samsungAccountLoginCta.visibility = View.GONE
                binding.samsungAccountSeparator.visibility = View.GONE
                binding.loginEmailInput.hint = (getString(com.samsung.chatbot.R.string.phone_number))
                binding.loginEmailLayout.hint = (getString(com.samsung.chatbot.R.string.phone_number))
                binding.loginEmailInput.inputType = InputType.TYPE_CLASS_NUMBER
                binding.loginEmailInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
            }
            // Runs after the account-login button was made visible above, so an existing public or
            // SA account can hide it again.
            updateOtpVisibility()
        }
    }

    /**
     * When the previous destination exists and is not the splash screen, the 20K sources open the
     * coupons overlay and all other sources pop this dialog. When there is no previous entry, or
     * it is the splash screen, home becomes the graph's start destination and is opened directly.
     */
    private fun navigateAfterLogin() {

        val entry: NavBackStackEntry? = findNavController()
            .previousBackStackEntry
        if ((entry != null && entry.destination
                .id != R.id.splashFragment)
        ) {
            if (loginSource === LoginSource.TWENTY_K_ADVANTAGE || loginSource === LoginSource.TWENTY_K_ADVANTAGE_LINK_PHONE) {
                //create webview dialog with coupon url
                navigateToCoupons()
            } else {
                findNavController()
                    .popBackStack()
            }
        } else {
            findNavController().graph
                .setStartDestination(R.id.newHomeFragment)
            findNavController()
                .navigate(R.id.newHomeFragment)
        }

    }

    /**
     * Logs a click and opens the coupons page, built from the base URL plus the coupons path, as
     * an overlay web view. The flags ask that screen to keep its header, skip title updates and
     * check for a linked mobile number.
     */
    private fun navigateToCoupons() {
        analyticsHelper.trackClick(
            "global_menu",
            "my_coupons_CTA",
            "MY_COUPONS",
            null,
            null, null
        )

        val webViewUrl = AppUtils.getBaseUrl() + AppUtils.getMyCouponsPath()

        val bundle = Bundle()
        bundle.putString(WebViewOverlayDialog.originKey, "global_menu")
        bundle.putString(ECommWebViewFragment.URL_KEY, webViewUrl)
        bundle.putBoolean(ECommWebViewFragment.IS_OVERLAY_KEY, true)
        bundle.putBoolean("AvoidMakingHeaderInvisibleKey", true)
        bundle.putBoolean("skipTitleUpdateKey", true)
        bundle.putBoolean("CheckAccountHasMobileNoLinkedKey", true)

        findNavController()
            .navigate(R.id.webViewOverlayDialog, bundle)
    }

    /**
     * Success requires a non-null jwt; without one, only the spinner stops and the dialog stays
     * open. The stores value is cleared, so a later back press cannot reopen the picker. The
     * status is stored before navigateAfterLogin so that it reaches the entry shown after this
     * dialog pops.
     */
    private fun onOtpVerified(response: EcomOtpVerifyResponse) {
        setLoading(false)
        accountsViewModel.getStoresLiveData().postValue(null)
        if (response.jwt != null) {
            loginSuccess = true
            if (loginSource === LoginSource.TWENTY_K_ADVANTAGE || loginSource === LoginSource.TWENTY_K_ADVANTAGE_LINK_PHONE) {
                val map = HashMap<String, Any>()
                analyticsHelper.logEventWithParams("PDP_Claim_20K", map)
            }
            analyticsHelper.logEventFlags(
                "background",
                true, false,
                "OTP", RegionUtil.isAlternateRegion()
            )
            EventBus2().post(LoginStatusEvent(true))
            if (activity != null) {
                FontUtils2.hideKeyboard(activity, binding.loginEmailInput)
            }
            navigateWithLoginStatus()
            navigateAfterLogin()


            cancelOtpTimer()
        }
    }

    /**
     * Same completion sequence as onOtpVerified, but success is judged by a non-null identityId in
     * the validation payload.
     */
    private fun onReferralOtpValidated(payload: EcomOtpValidateResponsePayload) {
        setLoading(false)
        accountsViewModel.getStoresLiveData().postValue(null)
        if (payload.identityId != null) {
            loginSuccess = true
            analyticsHelper.logEventFlags(
                "background",
                true, false,
                "OTP", RegionUtil.isAlternateRegion()
            )
            EventBus2().post(LoginStatusEvent(true))
            if (activity != null) {
                FontUtils2.hideKeyboard(activity, binding.loginEmailInput)
            }
            navigateWithLoginStatus()
            navigateAfterLogin()
            cancelOtpTimer()
        }
    }

    /**
     * A Success result without data is treated as a failed code, using code 0 with no message,
     * which gives the generic invalid-code toast.
     */
    private fun onOtpVerifyResult(result: ApiResult<*>?) {
        if (result is ApiResult.Loading) {
            setLoading(true)
        } else if (result is ApiResult.Success) {
            setLoading(false)
            Logger.e(logTag, "verify-success")
            val response = result.data as EcomOtpVerifyResponse?
            if (response == null) {
                showOtpError(0, null)
            } else {
                onOtpVerified(response)
            }
        } else if (result is ApiResult.Error) {
            setLoading(false)
            Logger.e(
                logTag, "verify-failed" +result.code + "==" + result.message)
            showOtpError(result.code, result.message)
        }
    }

    /**
     * Same handling as onOtpVerifyResult for the referral validation payload type.
     */
    private fun onReferralVerifyResult(result: ApiResult<*>?) {
        if (result is ApiResult.Loading) {
            setLoading(true)
        } else if (result is ApiResult.Success) {
            setLoading(false)
            Logger.e(logTag, "referral verify-success")
            val payload = result.data as EcomOtpValidateResponsePayload?
            if (payload == null) {
                showOtpError(0, null)
            } else {
                onReferralOtpValidated(payload)
            }
        } else if (result is ApiResult.Error) {
            setLoading(false)
            Logger.e(
                logTag, "referral verify-failed" + result.code + "==" + result.message)
            showOtpError(result.code, result.message)
        }
    }

    /**
     * Same handling as onOtpVerifyResult for the 20K validate-and-update-profile call. The success
     * path reuses onOtpVerified, which also logs the 20K claim event.
     */
    private fun onTwentyKVerifyResult(result: ApiResult<*>?) {
        if (result is ApiResult.Loading) {
            setLoading(true)
        } else if (result is ApiResult.Success) {
            setLoading(false)
            val response = result.data as EcomOtpVerifyResponse?
            if (response == null) {
                showOtpError(0, null)
            } else {
                onOtpVerified(response)
            }
        } else if (result is ApiResult.Error) {
            setLoading(false)
            showOtpError(result.code, result.message)
        }
    }

    /**
     * An HTTP-style code of 400 gets a fixed message that points to resending. Any other code
     * shows the server message, or the generic invalid-code text when there is no message. Nothing
     * is shown once the fragment is detached.
     */
    private fun showOtpError(code: Int, message: String?) {
        setLoading(false)
        if (activity != null) {
            if (code == 400) {
                Toast.makeText(
                    activity, "Please enter a valid OTP or click \"Resend OTP\" to receive the OTP again", Toast.LENGTH_SHORT).show()
            } else if (message != null) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity, getString(R.string.invalid_otp), Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Called on every address edit. The button is relabelled as a request, so onClick's label test
     * sends the next tap to requestOtp.
     */
    private fun hideOtpFields() {
        binding.otpLayout.visibility = View.GONE
        binding.otpLabel.visibility = View.GONE
        binding.generateOtpCta.setText(getString(R.string.request_otp))
        cancelOtpTimer()
        binding.otpFooter.visibility = View.GONE
    }

    /**
     * Places the message characters into the fields by position. For example, "123456" fills
     * fields 1 to 6, and characters past the sixth are ignored. Each setText runs the field
     * watchers, so focus moves forward and filling the sixth field starts verification. While
     * resumed, the button is disabled.
     */
    override fun onSmsReceived(message: String?) {
        if (!TextUtils.isEmpty(message)) {
            binding.generateOtpCta.isEnabled = !resumed
            if (message != null) {
                for (i in message.toCharArray().indices) {
                    val digit = message.toCharArray()[i].toString()
                    when (i) {
                        0 -> binding.loginOtp01.setText(digit)
                        1 -> binding.loginOtp02.setText(digit)
                        2 -> binding.loginOtp03.setText(digit)
                        3 -> binding.loginOtp04.setText(digit)
                        4 -> binding.loginOtp05.setText(digit)
                        5 -> binding.loginOtp06.setText(digit)
                    }
                }
            }
        }
    }

    /**
     * Without an account type there is nothing to verify against, so the dialog navigates away
     * with a toast. Otherwise the 20K link-phone source, the referral link-phone source and all
     * others each use their own validation call.
     */
    private fun verifyOtp() {
        Logger.e("okhttp: --", "verifyOtp type is $loginSource")
        if (accountType == null) {
            navigateAfterLogin()
            Toast.makeText(context, "Invalid Account Type", Toast.LENGTH_SHORT).show()
        } else {
            if (loginSource === LoginSource.TWENTY_K_ADVANTAGE_LINK_PHONE) {
                verifyTwentyKOtp()
            } else if (loginSource === LoginSource.REFERRAL_LINK_PHONE) {
                verifyReferralOtp()
            } else {
                verifyOtpCode()
            }
        }
    }

    private fun verifyOtpCode() {
        if (this.accountType == null) {
            throw Exception("AccountType must not be null for LoginFrag-validateOtp")
        }
        val emailId = binding.loginEmailInput.text.toString()
        // Empty fields add nothing to the code; for example, "1", "2", "", "4", "5", "6" give
        // "12456". The field error appears only when all six fields are empty.
        val code = binding.loginOtp01.text.toString() + binding.loginOtp02.text.toString() + binding.loginOtp03.text.toString() + binding.loginOtp04.text.toString() + binding.loginOtp05.text.toString() + binding.loginOtp06.text.toString()
        if (!TextUtils.isEmpty(code)) {
            setLoading(true)
            accountsViewModel.validateOtp(this.accountType!!, emailId, code, this.storeId, this.storeName).observe(viewLifecycleOwner,
                Observer<ApiResult<*>?> { result: ApiResult<*>? ->
                    onOtpVerifyResult(
                        result
                    )
                })
        } else {
            binding.otpLayout.error = getString(R.string.otp_error)
        }
    }

    /**
     * Sends the identityId saved from the referral send step. It is null when that step did not
     * return "Created".
     */
    private fun verifyReferralOtp() {
        val emailId = binding.loginEmailInput.text.toString()
        val code = binding.loginOtp01.text.toString() + binding.loginOtp02.text.toString() + binding.loginOtp03.text.toString() + binding.loginOtp04.text.toString() + binding.loginOtp05.text.toString() + binding.loginOtp06.text.toString()
        if (!TextUtils.isEmpty(code)) {
            setLoading(true)
            accountsViewModel.validateOtpForReferral(emailId, code, identityId).observe(viewLifecycleOwner,
                Observer<ApiResult<*>?> { result: ApiResult<*>? ->
                    onReferralVerifyResult(
                        result
                    )
                })
        } else {
            binding.otpLayout.error = getString(R.string.otp_error)
        }
    }

    private fun verifyTwentyKOtp() {
        val emailId = binding.loginEmailInput.text.toString()
        val code = binding.loginOtp01.text.toString() + binding.loginOtp02.text.toString() + binding.loginOtp03.text.toString() + binding.loginOtp04.text.toString() + binding.loginOtp05.text.toString() + binding.loginOtp06.text.toString()
        if (!TextUtils.isEmpty(code)) {
            setLoading(true)
            // verifyOtp has already checked that accountType is non-null before this is reached,
            // which the `!!` depends on.
            accountsViewModel.validateOtpAndUpdateProfile(this.accountType!!, emailId, code, this.storeId, this.storeName).observe(viewLifecycleOwner,
                Observer<ApiResult<*>?> { result: ApiResult<*>? ->
                    onTwentyKVerifyResult(
                        result
                    )
                })
        } else {
            binding.otpLayout.error = getString(R.string.otp_error)
        }
    }

    /**
     * Uses only the current account list. Any public or SA account hides the account-login button
     * and its separator; the method never makes them visible.
     */
    private fun updateOtpVisibility() {
        if (this::accountsViewModel.isInitialized) {
            val accounts = this.accountsViewModel.getAccountsLiveData().value
            var hasPublicOrSA = false
            if (accounts != null && !accounts.isEmpty()) {
                for (account in accounts) {
                    if (account.type == AccountType.ACCOUNT_TYPE_PUBLIC_USER.accuontType || account.type == AccountType.ACCOUNT_TYPE_SA_USER.accuontType) {
                        hasPublicOrSA = true
                        break
                    }
                }
            }
            if (hasPublicOrSA) {
                binding.samsungAccountLoginCta.visibility = View.GONE
                binding.samsungAccountSeparator.visibility = View.GONE
            }
        }
    }

    /**
     * Always disables the button. While the code fields are shown it looks grey, as a resend
     * waiting for the countdown; otherwise it uses the disabled blue style over the address field.
     */
    private fun updateResendButtonState() {
        binding.generateOtpCta.isClickable = false
        binding.generateOtpCta.isEnabled = false
        if (binding.otpLayout.visibility == View.VISIBLE) {
            binding.generateOtpCta.setTextColor(resources.getColor(R.color.resent_otp_grey))
            binding.generateOtpCta.setBackgroundResource(R.drawable.bg_rounded_grey_btn)
        } else {
            binding.generateOtpCta.setTextColor(resources.getColor(com.samsung.chatbot.R.color.white))
            binding.generateOtpCta.setBackgroundResource(R.drawable.bg_rounded_blue_disabled_btn)
        }
    }

    /**
     * Posts the scroll on the scroll container: with no delay when immediate, otherwise after 200
     * ms with a smooth scroll.
     */
    fun scrollToBottom(immediate: Boolean = false) {
        val delay: Long = if (immediate) 0 else 200
        binding.loginBackground.postDelayed({ scrollLoginViewDown(immediate) }, delay)
    }

    /**
     * Handles back only while the code fields are shown. It reads the last store list held by the
     * view model and returns false when there is none. A first-time EPP user with two open stores
     * including an EPP one goes back to address entry. Otherwise, several open stores reopen the
     * picker and one or none resets to address entry. Returns true when it consumed the key.
     */
    fun handleBackPress(): Boolean {
        if (!binding.otpLayout.isShown) {
            return false
        }
        val result = accountsViewModel.getStoresLiveData().value as ApiResult<GetStoresResponsePayLoad>?
        if (result == null) return false
        val payLoad = result.data
        if (payLoad == null) return false
        val storeResponse = payLoad.stores
        if (storeResponse == null) return false
        val allAccounts = accountsViewModel.getAccountsLiveData().value
        val filtered = excludeExistingStores(allAccounts, storeResponse)
        if(eppFirstTimeUser!! && filtered.size == 2) {
            val eppStores = filtered.filter {
                AccountTypeResolver.fromStoreId(it.storeId) === AccountType.ACCOUNT_TYPE_EPP_USER
            }
            if (eppStores.isNotEmpty()) {
                resetLoginState()
                return true
            }
        }
        if (filtered.size > 1) {
            showStorePicker(storeResponse)
        }
        else {
            resetLoginState()
        }

        return true
    }

    /**
     * Stores "LOGIN_SUCCESSFUL" or "LOGIN_UN_SUCCESSFUL" in the previous entry's SavedStateHandle
     * under "login_status", for that screen to read. Success also sets the first-time preference,
     * and for reauthentication sends the screen size and a "Tablet" or "Phone" label. Any
     * exception, including a missing NavController, is printed and ignored.
     */
    private fun navigateWithLoginStatus() {
        try {
            val navController = NavHostFragment.findNavController(this)
            var result = "LOGIN_UN_SUCCESSFUL"
            if (loginSuccess) {
                result = "LOGIN_SUCCESSFUL"
                Prefs.putBoolean("com.samsung.ecomm.content.Pref.KEY_IS_APP_OPENED_FIRST_TIME_FOR_EPP", true)
                if (loginSource === LoginSource.REAUTHENTICATION) {
                    var isTablet = "Phone"
                    if (AndroidUtils.isTablet(requireContext())) {
                        isTablet = "Tablet"
                    }
                    val deviceSize = AndroidUtils.getScreenSize(requireContext())
                    accountsViewModel.updateDeviceInfo(deviceSize, isTablet)

                }
            }

            val navEntry = navController.previousBackStackEntry
            if (navEntry != null) {
                val savedState: SavedStateHandle? = navEntry.savedStateHandle
                savedState?.set("login_status",
                    result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Computes how far the last child's bottom edge plus bottom padding sits below the visible
     * area. For example, bottom 1500, padding 40, scrollY 0 and height 1000 give 540, so the view
     * scrolls down by 540 pixels.
     */
    private fun scrollLoginViewDown(scrollImmediately: Boolean) {
        val childAt = binding.loginBackground.getChildAt(binding.loginBackground.childCount - 1)
        val diff = childAt.bottom + binding.loginBackground.paddingBottom - (binding.loginBackground.scrollY + binding.loginBackground.height)
        if (scrollImmediately) binding.loginBackground.scrollTo(0, diff)
        else binding.loginBackground.smoothScrollBy(0, diff)
    }

    /**
     * The view must be an EditText; the cursor goes after the last character.
     */
    private fun moveCursorToEnd(otpField: View) {
        val editText = otpField as EditText
        editText.setSelection(editText.text.length)
    }

    /**
     * Only a field that already holds its one digit gets the cursor moved to the end, so the next
     * keystroke comes after it. The move is posted 100 ms later on the main looper rather than
     * done inside the focus callback.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {

            if ((view as EditText).text.length == 1) {
                Handler(Looper.getMainLooper()).postDelayed( { moveCursorToEnd(view) }, 100)
            }
        }
    }

    /**
     * Only fields holding exactly one character are counted, so the result ranges from 0 to 6.
     */
    fun countFilledOtpDigits(): Int {
        var count = 0
        if (binding.loginOtp01.text.toString().length == 1) count++
        if (binding.loginOtp02.text.toString().length == 1) count++
        if (binding.loginOtp03.text.toString().length == 1) count++
        if (binding.loginOtp04.text.toString().length == 1) count++
        if (binding.loginOtp05.text.toString().length == 1) count++
        if (binding.loginOtp06.text.toString().length == 1) count++
        return count
    }

    /**
     * One button both requests and verifies codes, chosen by its current label. The request or
     * resend label resets the retry count and calls requestOtp; any other label verifies. The
     * keyboard is hidden before either action.
     */
    override fun onClick(view: View?) {
        val id = view!!.id
        FontUtils2.hideKeyboard(activity, binding.loginEmailInput)
        if (id == R.id.generate_otp_cta) {
            if (binding.generateOtpCta.text == this.getString(R.string.request_otp) || binding.generateOtpCta.text == this.getString(R.string.resend_otp)) {
                storeRetryCount = 0
                this.requestOtp()
            } else {
                this.verifyOtp()
            }
        } else if (id == R.id.samsung_account_login_cta) {
            // The account-login path starts only when no existing account's store resolves to the
            // public account type. The spinner stays on until the login event observed in
            // onViewCreated reports back.
            val accounts: List<Accounts>? =
                accountsViewModel.getAccountsLiveData().value
            var publicAccounts: MutableList<Accounts>? = null
            if (accounts != null) {
                publicAccounts = java.util.ArrayList()
                for (account in accounts) {
                    if (AccountTypeResolver.fromStoreId(account.storeId) === AccountType.ACCOUNT_TYPE_PUBLIC_USER) {
                        publicAccounts.add(account)
                    }
                }
            }
            if (publicAccounts == null || publicAccounts.isEmpty()) {
                setLoading(true)
                AccountMediator.getInstance().startSamsungAccountLogin("my_referral")
            } else {
                Toast.makeText(getContext(), "You already logged in with available stores", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }



    /**
     * Both factories set only the source, mode and origin. Unless the source is a referral source,
     * the first code request therefore begins with a store lookup. newInstance always uses
     * non-mandatory mode.
     */
    companion object Factory {
        fun newInstance(loginSource: LoginSource, origin: String?): LoginFrag {
            val loginFrag = LoginFrag()
            val bundle = Bundle()
            bundle.putSerializable("login_source", loginSource)
            bundle.putSerializable("login_mode", LoginMode.NON_MANDATORY_LOGIN)
            bundle.putString("origin", origin)
            loginFrag.setArguments(bundle)
            return loginFrag
        }

        fun newInstanceWithMode(loginSource: LoginSource, origin: String?, mode: LoginMode?): LoginFrag {
            val loginFrag = LoginFrag()
            val bundle = Bundle()
            bundle.putSerializable("login_source", loginSource)
            bundle.putSerializable("login_mode", mode)
            bundle.putString("origin", origin)
            loginFrag.setArguments(bundle)
            return loginFrag
        }
    }
}
