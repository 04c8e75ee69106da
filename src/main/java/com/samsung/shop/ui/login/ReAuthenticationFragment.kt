/*
 * Presents a full-height, non-draggable bottom sheet asking the user to log in again, which cannot
 * be closed by tapping outside; releasing the back key finishes the whole activity. The login
 * button forwards to the login destination with the active account's details. An observer on this
 * destination's back stack entry checks for a successful login result whenever the entry resumes
 * and then navigates home. That observer is attached in onCreateView and detached when the view is
 * destroyed, so each view instance owns one observer. A configured header image is loaded through
 * Picasso into a target kept in a field.
 */
package com.samsung.shop.ui.login

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.databinding.ReAuthenticationBinding
import com.samsung.ecomm.fragment.HomeFragment
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.utilities.LoginMode
import com.samsung.shop.utilities.LoginSource
import com.samsung.shop.utilities.AccountTypeResolver
import com.samsung.shop.viewmodels.AccountsViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import com.sec.android.milksdk.core.util.ConfigStore
import javax.inject.Inject

class ReAuthenticationFragment() : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; click handlers and the Picasso callbacks read it later.
     */
    lateinit var _binding: ReAuthenticationBinding

    @Inject
    lateinit var providerFactory: ViewModelFactory

    /**
     * Set in onViewCreated; navigateToLogin relies on it, and that is only reached from a click
     * after the view exists.
     */
    lateinit var mAccountsViewModel: AccountsViewModel

    /**
     * Strong reference to the Picasso target, since Picasso keeps targets only weakly and an
     * unreferenced target could be collected before the image arrives.
     */
    private var headerTarget: Target? = null

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ECommApp.getAppComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), getTheme())

        // Outside taps do nothing, so the sheet goes away only through navigation or the back key.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Reacts only to key release (action 1 is KeyEvent.ACTION_UP), so one back press
                // finishes the activity once; returning false leaves the key to the dialog's own
                // handling as well.
                if (keyCode == KeyEvent.KEYCODE_BACK && (event?.action == 1)) {
                    activity?.finish()
                }
                return false
            }
        })
        // The sheet container is looked up only after the dialog is shown, so sizing and state
        // changes happen in this listener.
        dialog.setOnShowListener { dialog -> onBottomSheetShown(this, dialog) }
        return dialog
    }

    private fun onBottomSheetShown(fragment: ReAuthenticationFragment, dialog: DialogInterface?) {
        val bottomSheetDialog = dialog as BottomSheetDialog

        // Looks up the Material container view wrapping the fragment's content; if it is not
        // found, the sheet keeps its default size and behavior.
        val bottomSheet = bottomSheetDialog.findViewById<View>(com.samsung.chatbot.R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            fragment.expandBottomSheet(bottomSheet)
            val behavior = bottomSheetDialog.behavior
            // Expanded and non-draggable, the sheet cannot be swiped down or collapsed.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
            // Requests a new layout from the grandparent so the changed height takes effect.
            bottomSheet.parent.parent.requestLayout()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = DataBindingUtil.inflate(inflater, R.layout.re_authentication_fragment, container, false)
        _binding.loginButton.setOnClickListener { view ->
            onLoginClicked(this@ReAuthenticationFragment, view)
        }

        loadHeaderImage()
        // Throws IllegalArgumentException if reAuthenticationFramgent is not on the back stack, so
        // this fragment must be shown as that destination.
        val navBackStackEntry = NavHostFragment.findNavController(this@ReAuthenticationFragment).getBackStackEntry(R.id.reAuthenticationFramgent)

        // Observes the back stack entry rather than the view, so the check also runs when the
        // entry resumes after the login destination is popped.
        val observer = LifecycleEventObserver { source, event -> onLoginStatusChanged(
            navBackStackEntry, this, source, event) }
        navBackStackEntry.lifecycle.addObserver(observer)
        // Because a new entry observer is added on every onCreateView, it is removed when that
        // view is destroyed, so observers do not accumulate on the longer-lived entry.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event -> onViewDestroyed(
            navBackStackEntry, observer, source, event) })
        return _binding.root
    }

    private fun onLoginStatusChanged(navBackStackEntry: NavBackStackEntry, fragment: ReAuthenticationFragment, source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The result key stays in the handle after being read, so any later resume with the
            // same value repeats the navigation.
            if (navBackStackEntry.savedStateHandle.contains("login_status")) {
                val signUpStatus = navBackStackEntry.savedStateHandle.get<String>("login_status")
                if (!TextUtils.isEmpty(signUpStatus)) {
                    // Matching ignores case; any other non-empty value leaves the sheet in place.
                    if (signUpStatus.equals("LOGIN_SUCCESSFUL", ignoreCase = true)) {
                        //login success; navigate to home
                        val navController = fragment.requireActivity().findNavController(R.id.fragments_host)
                        val args = Bundle()
                        args.putInt(HomeFragment.TAB_INDEX_KEY, 0)
                        // Goes home on tab index 0 through the action_home_single_task action,
                        // using the activity-level host rather than this fragment's controller.
                        navController.navigate(R.id.action_home_single_task, args)
                    }
                }
            }
        }
    }

    private fun onViewDestroyed(navBackStackEntry: NavBackStackEntry, observer: LifecycleEventObserver, source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            navBackStackEntry.lifecycle.removeObserver(observer)
        }
    }

    private fun expandBottomSheet(view: View) {
        // A MATCH_PARENT height makes the sheet fill its parent instead of wrapping its content.
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope gives the same AccountsViewModel that other fragments of this activity
        // obtain with this factory.
        mAccountsViewModel = ViewModelProvider(requireActivity(), providerFactory)[AccountsViewModel::class.java]

    }

    private fun onLoginClicked(fragment: ReAuthenticationFragment, view: View?) {
        fragment.navigateToLogin()
    }

    private fun navigateToLogin() {
        val navController = NavHostFragment.findNavController(this@ReAuthenticationFragment)
        val args = Bundle()
        // The active account may be null; then only the login source and mode are passed.
        val account = mAccountsViewModel.activeAccountLiveData.value as Accounts?

        args.putSerializable("login_source", LoginSource.REAUTHENTICATION)
        args.putSerializable("login_mode", LoginMode.MANDATORY_LOGIN)
        account?.let { account ->
            args.putString("login_email", account.accountIdentifier)
            args.putSerializable("account_type", AccountTypeResolver.fromStoreId(account.storeId))
            args.putSerializable("login_store_id", account.storeId)
            args.putSerializable("login_store_name", account.storeName)
        }

        navController.navigate(R.id.loginFrag, args)
    }

    private fun loadHeaderImage() {
        var headerImage = ConfigStore.getInstance().getString("login_header_image", null)
        // A missing or empty configured URL clears the header background via resource 0.
        if (headerImage == null || TextUtils.isEmpty(headerImage)) {
            _binding.headerView.setBackgroundResource(0)
        } else {
            val target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    // The Picasso target is also held in a field. The callbacks assume the binding
                    // is still available when they run.
                    val d = BitmapDrawable(_binding.root.resources, bitmap)
                    _binding.headerView.setBackgroundDrawable(d)
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    _binding.headerView.setBackgroundResource(0)
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                }
            }
            headerTarget = target
            // Loading is asynchronous; on failure the background is cleared the same way as for an
            // empty URL.
            Picasso.get().load(headerImage).into(target)
        }
    }
}
