/*
 * Shows the stores passed in the arguments as a two-column grid in a bottom sheet and, on confirm,
 * pops itself and opens the login screen with the chosen store. onCreate reads the arguments and
 * throws when they or the store list are missing. onCreateDialog sets outside-touch cancelling,
 * back-key handling and an expanded, non-draggable sheet. onViewCreated loads the header image,
 * builds the grid and wires the confirm button. The adapter reports taps through onStoreSelected,
 * which only records the store in selectedStore until confirm reads it.
 */
package com.samsung.shop.ui.login

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.databinding.FragmentStoreBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.common.Store
import com.samsung.shop.utilities.AccountTypeResolver
import com.samsung.shop.utilities.LoginMode
import com.samsung.shop.utilities.LoginSource
import com.samsung.shop.viewmodels.AccountsViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import com.sec.android.milksdk.core.util.ConfigStore
class StoreFragment : BottomSheetDialogFragment(), StoreAdapter.StoreSelectListener {
    /**
     * Stays null when the arguments lack "login_mode"; that null is then written into both login
     * bundles.
     */
    private var loginMode: LoginMode? = null
    /**
     * Set in onCreate; reading it or mLoginEmail earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLoginSource: LoginSource
    lateinit var mLoginEmail: String
    /**
     * Holds the last store tapped; confirm shows a toast while it is null.
     */
    var selectedStore: Store? = null

    /**
     * Assigned in onCreateView, so loadHeaderImage and the Picasso callbacks must run after it.
     */
    lateinit var _binding: FragmentStoreBinding

    private var headerTarget: Target? = null

    /**
     * Not assigned in this class; onViewCreated reads it after the inject call in onCreate.
     */
    lateinit var providerFactory: ViewModelFactory
    var storeList: List<Store>? = null

    /**
     * For any source outside the listed ones the header keeps whatever background the layout gives
     * it.
     */
    private fun loadHeaderImage() {
        // Show the configured header image for these login sources
        if (mLoginSource == LoginSource.FIRST_LAUNCH || mLoginSource == LoginSource.GLOBAL_MENU ||
            mLoginSource == LoginSource.MANAGE_PROFILE || mLoginSource == LoginSource.RE_LOGIN ||
            mLoginSource == LoginSource.REAUTHENTICATION || mLoginSource == LoginSource.DEFAULT
        ) {
            val configInfo = ConfigStore.getInstance().getString("login_header_image", null)
            // A missing or empty config value clears the background with resource id 0, the same
            // result as a failed load.
            if (configInfo == null || TextUtils.isEmpty(configInfo)) {
                // set no bg image
                _binding.headerView.setBackgroundResource(0)
            } else {
                // Picasso holds the target only weakly, so headerTarget keeps it until the load ends.
                Picasso.get()
                    .load(configInfo)
                    .into(object : Target {
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                            _binding.headerView.setBackgroundResource(0)
                        }

                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            // The bitmap is wrapped with the view's resources so it is scaled
                            // for the screen density.
                            val drawable: Drawable = BitmapDrawable(_binding.root.resources, bitmap)
                            _binding.headerView.setBackgroundDrawable(drawable)
                        }
                    }.also { headerTarget = it })
            }
        }
    }

    /**
     * Reassigning layoutParams is what makes the view apply the new MATCH_PARENT height.
     */
    private fun expandBottomSheet(bottomSheet: View) {
        val params = bottomSheet.layoutParams
        params.height = FrameLayout.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = params
    }

    /**
     * Called by StoreAdapter; a later tap simply replaces the earlier store, and nothing navigates
     * until confirm.
     */
    override fun onStoreSelected(data: Store) {
        selectedStore = data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first so providerFactory is ready before onViewCreated.
        ECommApp.getAppComponent().inject(this)
        val bundle = arguments
        if (bundle != null) {
            storeList = bundle.getParcelableArrayList("login_store_response")
            // A missing key yields null, and casting null to these non-null types throws, so
            // "login_source" and "login_email" are required.
            mLoginSource = bundle.getSerializable("login_source") as LoginSource
            mLoginEmail = bundle.getString("login_email") as String
            if (bundle.containsKey("login_mode")) {
                loginMode = bundle.getSerializable("login_mode") as LoginMode
            }
        } else {
            throw Exception("Store list must not be null")
        }
        // Both failures share one message, whether the whole bundle or only the list is absent.
        if (storeList == null) {
            throw Exception("Store list must not be null")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The theme comes from getTheme below.
        val dialog = BottomSheetDialog(requireContext(), theme)

        // Mandatory logins and menu/profile entries are not dismissed by an outside touch
        if (loginMode == LoginMode.MANDATORY_LOGIN || mLoginSource == LoginSource.GLOBAL_MENU || mLoginSource == LoginSource.MANAGE_PROFILE) {
            dialog.setCanceledOnTouchOutside(false)
        } else {
            dialog.setCanceledOnTouchOutside(true)
        }

        // On back key release, go back to the login screen.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // A null event gives a null action, which fails the ACTION_UP check and falls
                // through to false.
                val action: Int? = event?.action
                if (action == KeyEvent.ACTION_UP) {
                    // The email goes under "store_email" here, while confirm uses "login_email",
                    // so the login screen receives different keys on each path.
                    NavHostFragment.findNavController(this).popBackStack()
                    // start auth
                    val bundle = Bundle()
                    bundle.putSerializable("login_source", mLoginSource)
                    bundle.putSerializable("login_mode", loginMode)
                    bundle.putString("store_email", mLoginEmail)
                    NavHostFragment.findNavController(this)
                        .navigate(R.id.loginFrag, bundle)
                    // Only the release of the back key is consumed; key-down and other keys return
                    // false and reach the dialog's own handling.
                    return@setOnKeyListener true
                }
            }
            false
        }
        dialog.setOnShowListener { di ->
            val dialog = di as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById<View>(com.samsung.chatbot.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // Full height for first launch, global menu and manage profile
                if (mLoginSource === LoginSource.FIRST_LAUNCH || mLoginSource === LoginSource.GLOBAL_MENU || mLoginSource === LoginSource.MANAGE_PROFILE) {
                    expandBottomSheet(bottomSheet)
                }

                // 3 equals BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully for every
                // source, not only the full-height ones.
                dialog.behavior.state = 3
                // With dragging off the sheet cannot be swiped down to close.
                dialog.behavior.isDraggable = false
                // Requesting layout on the grandparent makes the new height and state take effect
                // in the already shown dialog.
                bottomSheet.parent.parent.requestLayout()
            }
        }
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned root itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_store, container, false)

        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super, which works because _binding already exists from onCreateView.
        loadHeaderImage()
        super.onViewCreated(view, savedInstanceState)
        val mAccountsViewModel =
            ViewModelProvider(requireActivity(), providerFactory)[AccountsViewModel::class.java]
        setAccountsViewModel(mAccountsViewModel)
        _binding.storeRecycler.apply {
            // two-column grid of stores
            layoutManager = GridLayoutManager(this@StoreFragment.context, 2)
            // set the custom adapter to the RecyclerView
            adapter = StoreAdapter(this@StoreFragment.context, storeList, this@StoreFragment)
        }
        _binding.confirmButton.setOnClickListener { view ->
            val store = selectedStore
            if (store == null) {
                Toast.makeText(requireContext(), "Select Store", Toast.LENGTH_SHORT).show()
            } else {
                // Pops this sheet before navigating, so back from login does not return to it.
                NavHostFragment.findNavController(this).popBackStack()
                // start auth
                val bundle = Bundle()
                bundle.putString("login_email", mLoginEmail)
                bundle.putSerializable("login_source", mLoginSource)
                bundle.putSerializable("login_mode", loginMode)
                // The account type is derived from the store id, so the login screen gets both the
                // id and its resolved type.
                bundle.putSerializable(
                    "account_type",
                    AccountTypeResolver.fromStoreId(store.storeId)
                )
                bundle.putSerializable("login_store_id", store.storeId)
                bundle.putSerializable("login_store_name", store.displayName)
                NavHostFragment.findNavController(this)
                    .navigate(R.id.loginFrag, bundle)
            }
        }
    }

    /**
     * The body is empty, so the view model passed from onViewCreated is not kept or used.
     */
    fun setAccountsViewModel(mAccountsViewModel: AccountsViewModel) {
        // The view model is not retained.
    }
}
