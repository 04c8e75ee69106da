/*
 * Shows a bottom sheet reminding the user about a coupon tied to a cart, whose id arrives in the
 * fragment arguments under couponCartIdKey. onViewCreated fetches the coupon data from the
 * activity-scoped AccountsViewModel. It then either prints an absolute expiry time or runs a
 * one-second CountDownTimer that rewrites the expiry text and closes the sheet at zero. The
 * remind-later button and a cancel both write a do-not-show-until timestamp to Prefs and may flag
 * a tooltip on the home back stack entry, while the home button leaves for the home screen. The
 * timer is cancelled on each exit path and in onDestroyView.
 */
package com.samsung.shop.ui.epds

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.samsung.ecomm.ECommApp
import com.samsung.ecomm.databinding.EpdsCouponReminderBinding
import com.samsung.ecomm.fragment.HomeFragment
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.adapters.epds.EpdsDataModel
import com.samsung.shop.utilities.DateTimeUtils
import com.samsung.shop.viewmodels.AccountsViewModel
import com.samsung.shop.viewmodels.factory.ViewModelFactory
import com.sec.android.milksdk.util.Logger
import com.sec.android.milksdk.util.Prefs
import com.samsung.ecom.net.util.ServerClock
import com.sec.android.milksdk.core.util.ConfigStore
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EpdsReminderFragment : BottomSheetDialogFragment() {


    /**
     * Assigned in onCreateView; every other use of it happens after that call.
     */
    lateinit var _binding: EpdsCouponReminderBinding

    /**
     * Filled by the app component injection in onCreate, which must run before onViewCreated
     * builds the view model from it.
     */
    @Inject
    lateinit var providerFactory: ViewModelFactory
    lateinit var mAccountsViewModel: AccountsViewModel
    /**
     * Null until onViewCreated looks it up; a null result closes the sheet before any text is set.
     */
    var epdsDataModel: EpdsDataModel? = null
        private set

    /**
     * Created only when less than a day remains and null otherwise, so every cancel goes through
     * ?.
     */
    var countDownTimer: CountDownTimer? = null

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ECommApp.getAppComponent().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), getTheme())
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.epds_coupon_reminder_fragment, container, false)
        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this fragment gets the same AccountsViewModel instance as
        // other fragments of that activity that use this factory.
        mAccountsViewModel = ViewModelProvider(requireActivity(), providerFactory)[AccountsViewModel::class.java]

        val couponCartId = arguments?.getString(couponCartIdKey)

        _binding.remindLaterButton.setOnClickListener { view ->
            Logger.info(tag, "Coupon reminder remind later")

            // With the default of 0 minutes the stored time is the current moment; with 30 minutes
            // it is now plus 1,800,000 ms.
            val remindAfterMinutes = ConfigStore.getInstance().getLong("epds_coupon_remind_after_minutes", 0L)
            val remindUntil = Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(remindAfterMinutes)).time
            Logger.info(tag, "Remind until - $remindUntil")
            Prefs.putLong("epds_coupon_reminder_dont_show_until", remindUntil)
            countDownTimer?.cancel()
            showToolTip()
            // dismiss() does not invoke onCancel, so the 1000-day suppression written there is not
            // applied on this path.
            this@EpdsReminderFragment.dismiss()

        }

        _binding.homeButton.setOnClickListener { view ->
            countDownTimer?.cancel()
            // The timer is stopped before dismissing so no further tick updates the text.
            this@EpdsReminderFragment.dismissAllowingStateLoss()
            navigateToHome()

        }

        // When the view model returns null for this cart id, the sheet closes and the method
        // returns before any text is set.
        epdsDataModel = mAccountsViewModel.getEpdsDataForCart(couponCartId)
        if (epdsDataModel == null) {
            countDownTimer?.cancel()
            this@EpdsReminderFragment.dismissAllowingStateLoss()
            return
        }
        epdsDataModel?.let { epdsDataModel ->
            val expiryDateInMillis = DateTimeUtils.getMillisUntil(epdsDataModel.expiry_date_text)

            // more than one day left: show the expiry date instead of a countdown
            if (expiryDateInMillis > 86400000L) {
                val expiryDate = ServerClock.formatDate(epdsDataModel.expiry_date_text, "yyyy-MM-dd'T'HH:mm:ss'Z'", "'Until' hh:mm a 'on' dd/MM/yyyy")
                _binding.expiryText.text = expiryDate

            } else if (expiryDateInMillis > 0) {
                // Counts down the exact remaining milliseconds in one-second steps, so the first
                // tick shows nearly the full remaining time.
                countDownTimer = object : CountDownTimer(expiryDateInMillis, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        val spannable = SpannableString("Expires In  ${DateTimeUtils.formatCountdown(millisUntilFinished)}")
                        // The prefix "Expires In  " is 12 characters (7 + 1 + 2 + 2 spaces), so
                        // offset 12 is where the formatted countdown starts; only that part turns
                        // red and bold.
                        spannable.setSpan(
                            ForegroundColorSpan(resources.getColor(com.samsung.chatbot.R.color.red)),
                            12, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.setSpan(
                            StyleSpan(android.graphics.Typeface.BOLD),
                            12, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        _binding.expiryText.text = spannable
                    }

                    override fun onFinish() {
                        cancel()
                        this@EpdsReminderFragment.dismissAllowingStateLoss()
                    }
                }
                countDownTimer?.start()

            } else {
                // Zero or negative remaining time dismisses the sheet, though the title setup
                // below still runs on the binding.
                countDownTimer?.cancel()
                this@EpdsReminderFragment.dismissAllowingStateLoss()
            }


            var lineItemName: String? = null
            if (!epdsDataModel.line_items.isEmpty()) {
                var lineItemId = ""
                // the last key of the map is used
                for ((key, _) in epdsDataModel.line_items) {
                    lineItemId = key
                }
                lineItemName = epdsDataModel.line_items[lineItemId]?.attributes?.display_name
            }


            if (lineItemName != null) {
                _binding.titleText.text = getString(R.string.epds_coupon_reminder_title).format(lineItemName)
            }
            // Applies pending binding changes now instead of on the next frame.
            _binding.executePendingBindings()
        }

    }

    companion object {

        private const val couponCartIdKey = "keyCouponCartID"
    }

    /**
     * Opens the home destination with tab index 4 passed under HomeFragment.TAB_INDEX_KEY.
     */
    private fun navigateToHome() {
        val navController = NavHostFragment.findNavController(this@EpdsReminderFragment)
        val args = Bundle()
        args.putInt(HomeFragment.TAB_INDEX_KEY, 4)
        navController.navigate(R.id.homeFragment, args)
    }

    fun showToolTip() {
        // Acts only while the tooltip flag is not stored as true; this method reads the flag but
        // never sets it.
        if (!Prefs.getBoolean("epds_tool_tip_displayed", false)) {
            try {
                // getBackStackEntry throws IllegalArgumentException when homeFragment is not on
                // the back stack, which the catch below logs instead of failing.
                findNavController()
                    .getBackStackEntry(R.id.homeFragment).savedStateHandle.set("epdsToolTipNotifyKey", true)
            } catch (e :IllegalArgumentException) {
                Logger.e(tag, "homeFragment not found in backstack -${e.message}")
            }
        }
    }

    /**
     * Runs when the user cancels the sheet, for example by back press or tapping outside, not when
     * dismiss() is called from code.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        countDownTimer?.cancel()
        // Suppresses the reminder for 1000 days, i.e. now plus 86,400,000,000 ms.
        val remindUntil = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1000)).time
        Prefs.putLong("epds_coupon_reminder_dont_show_until", remindUntil)
        showToolTip()
        Logger.info(tag, "Coupon reminder dismissed - Dont remind me again - $remindUntil")
    }

    override fun onDestroyView() {
        // Stopping here keeps onTick from writing to the binding after the view is gone; nulling
        // the field lets a recreated view start fresh.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }
}
