/*
 * Runs a dialog that checks whether a device qualifies for a redemption promotion, with the path
 * chosen from the fragment arguments. Phones and pre-booked wearables submit an IMEI (plus a phone
 * number for pre-book), request an OTP through the view model, then verify it, and a verified OTP
 * ends in a broadcast. Plain wearables and Wi-Fi tablets skip the OTP and call the eligibility
 * check directly, whose outcome is posted as a fragment result. View-model LiveData observers and
 * the mediator feed the same listener methods, and the fields imei, phoneNumber, promoIds,
 * promoCardId and dialogType carry state between steps.
 */
package com.samsung.redemption;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.samsung.ecom.net.ecom.api.model.EcomCheckPromoEligibilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomRedemptionOtpInitResponsePayload;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.fragment.dialog.BaseDialogFragment;
import com.samsung.ecomm.global.in.RedemptionFeature.R;
import com.samsung.ecomm.util.NetworkUtils;
import com.samsung.ecomm.util.RedemptionStorage;
import com.samsung.ecomm.util.SMSBroadcastReceiver;
import com.samsung.redemption.di.RedemptionComponent;
import com.samsung.redemption.di.module.RedemptionModule;
import com.samsung.redemption.viewmodels.RedemptionViewModel;
import com.samsung.shop.utilities.AccountType;
import com.samsung.shop.utilities.UIState;
import com.samsung.shop.viewmodels.factory.ViewModelFactory;
import com.sec.android.milksdk.core.Mediators.RedemptionListener;
import com.sec.android.milksdk.core.Mediators.ScreenMediator;
import com.sec.android.milksdk.core.net.ecom.EcomUtil;
import com.sec.android.milksdk.core.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.samsung.ecomm.di.ApplicationModule;

/**
 * Acts as both the mediator's RedemptionListener and the SMS receiver's listener, so OTP text can
 * arrive either from the SMS Retriever or from the user typing.
 */
public class RedemptionCheckEligibilityDialog extends BaseDialogFragment implements RedemptionListener, SMSBroadcastReceiver.SmsListener {
    private static final String TAG = RedemptionCheckEligibilityDialog.class.getSimpleName();
    private TextView timerText;
    private TextView resendOtpText;
    private TextView footerText;
    private View phoneNumberLayout;
    private View imeiNumberLayout;
    private View otpLayout;
    /**
     * Filled by the dependency injection done in onAttach; onCreate needs it before building the
     * view model.
     */
    public ViewModelFactory viewModelFactory;
    RedemptionViewModel viewModel;
    private EditText imeiNumberInput;
    private TextInputLayout imeiInputLayout;
    private EditText phoneNumberInput;
    private EditText otpEditText;
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    /**
     * Injected in onAttach; null-checked before register and unregister so the dialog still works
     * without it.
     */
    public ScreenMediator mediator;
    /**
     * Holds the typed IMEI until an OTP init succeeds, then the value the server returned, which
     * verifyOtp sends back.
     */
    private String imei;
    /**
     * Read from the input only for WEARABLE_PRE_BOOK; for other types it stays null until
     * onOtpInitSuccess copies it from the server response.
     */
    private String phoneNumber;
    /**
     * Built from the comma-separated PROMO_IDS argument, e.g. "A,B" gives [A, B], and sent with
     * every init, verify and eligibility call.
     */
    private List<String> promoIds;
    private String promoCardId;
    /**
     * Starts as IMEI_INIT or SERIAL_NUMBER_INIT and becomes OTP_VERIFICATION in
     * showOtpVerification; the positive button and several callbacks branch on it.
     */
    private DialogType dialogType;
    private RedemptionType redemptionType;
    /**
     * True only between onResume and onPause; verifyOtp does nothing while it is false, and
     * onSmsReceived uses it to decide how to set the button.
     */
    private boolean resumed;

    /**
     * Grey, unclickable resend link with the timer shown, used while the countdown runs.
     */
    private void disableResendOtp() {
        resendOtpText.setTextColor(getResources().getColor(R.color.grey_969696));
        timerText.setVisibility(View.VISIBLE);
        resendOtpText.setOnClickListener(null);
    }

    /**
     * Undoes disableResendOtp, clears any OTP already in the field and stops the countdown, so the
     * user can ask for a new code at once; skipped when the fragment is detached.
     */
    private void resetResendOtp() {
        if (getActivity() != null) {
            otpEditText.setText("");
            timerText.setVisibility(View.GONE);
            resendOtpText.setTextColor(getResources().getColor(R.color.login_link_text_color));
            resendOtpText.setOnClickListener(view -> resendOtp());
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public void onAttach(Activity context) {
        // Injection happens here, before onCreate, so viewModelFactory and mediator are set when
        // onCreate uses them.
        super.onAttach(context);
        RedemptionComponent.Builder builder = RedemptionComponent.builder();
        builder.redemptionModule(new RedemptionModule());
        // getActivity() is already set because super.onAttach has run.
        builder.applicationModule(new ApplicationModule(getActivity(), null));
        builder.build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mediator != null) {
            mediator.register(this);
        }
        try {
            viewModel = new ViewModelProvider(this, viewModelFactory)
                    .get(RedemptionViewModel.class);
            // Eligibility outcomes become a fragment result; LOADING states are ignored in all
            // three observers because the progress bar is driven by the submit methods.
            viewModel.eligibilityLiveData.observe(this, observer -> {
                if (observer.state.equals(UIState.LOADING)) {
                    return;
                }
                if (observer.state.equals(UIState.FAILED)) {
                    sendFailureResult(observer.getMessage(), observer.getErrorId());
                } else if (observer.state.equals(UIState.SUCCESS)) {
                    sendSuccessResult((EcomCheckPromoEligibilityResponsePayload) observer.data);
                }
            });
            // An OTP init failure reuses onEligibilityError, passing 0 for the status code and
            // timestamp since the view model state carries only a message and an error id.
            viewModel.otpInitLiveData.observe(this, observer -> {
                if (observer.state.equals(UIState.LOADING)) {
                    return;
                }
                if (observer.state.equals(UIState.FAILED)) {
                    // The error id decides which onEligibilityError branch runs, e.g.
                    // "DeviceNotEligible" closes the dialog.
                    onEligibilityError(0, observer.getErrorId(), observer.getMessage(), 0L);
                } else if (observer.state.equals(UIState.SUCCESS)) {
                    if (observer.data != null) {
                        onOtpInitSuccess((EcomRedemptionOtpInitResponsePayload) observer.data);
                    }
                }
            });

            // A verify failure always shows the same generic message, since onOtpVerifyFailed
            // ignores its arguments.
            viewModel.otpVerifyLiveData.observe(this, observer -> {
                if (observer.state.equals(UIState.LOADING)) {
                    return;
                }
                if (observer.state.equals(UIState.FAILED)) {
                    onOtpVerifyFailed(0, null, null);
                } else if (observer.state.equals(UIState.SUCCESS)) {
                    if (observer.data != null) {
                        // Passes the field promoCardId, which onPromoEligibilitySuccess then puts
                        // into its broadcast.
                        onPromoEligibilitySuccess((EcomCheckPromoEligibilityResponsePayload) observer.data, promoCardId);
                    }
                }
            });
        } catch (Exception exception) {
            // Any exception while creating the view model or observers is printed and creation
            // continues.
            exception.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateDialogView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the dialog is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mediator != null) {
            // Pairs with the register call in onCreate.
            mediator.unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Re-registered on each resume so SMS codes reach this dialog's onSmsReceived.
        SMSBroadcastReceiver.setListener(this);
    }

    private void enableEditText(EditText editText) {
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.setEnabled(true);
    }

    /**
     * Disabling also removes both focus modes, so the field cannot take focus or show the
     * keyboard.
     */
    private void disableEditText(EditText editText) {
        editText.setEnabled(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    /**
     * Hides the keyboard before closing, and calls dismiss only when the state is not yet saved,
     * because a DialogFragment dismiss commits a fragment transaction, which throws after
     * onSaveInstanceState.
     */
    private void dismissDialogSafely() {
        if (getActivity() != null) {
            FontUtils2.hideKeyboard(getActivity(), phoneNumberLayout);
        }
        if (!isStateSaved()) {
            dismiss();
        }
    }

    /**
     * Order matters: bindViews runs setupInputView, which sets redemptionType and dialogType, and
     * setupFooter and the click handlers read those values. The content layout is set before
     * bindViews looks up its views by id.
     */
    private View inflateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setContentLayout(R.layout.redemption_check_eligiblity_dialog);
        bindViews(view);
        setupFooter();
        setupClickListeners();
        return view;
    }

    private void setupFooter() {
        getPositiveButton().setText(R.string.submit);
        LinearLayout footerLayout = getFooterLayout();
        footerLayout.setVisibility(View.VISIBLE);
        // setupInputView only assigns these two initial types, so at creation the footer is always
        // added; footerText is later reused to show the masked phone number.
        if (dialogType == DialogType.IMEI_INIT || dialogType == DialogType.SERIAL_NUMBER_INIT) {
            View footer = LayoutInflater.from(getContext()).inflate(R.layout.bottom_footer_layout, footerLayout, false);
            footerText = footer.findViewById(R.id.footer_text);
            if (dialogType == DialogType.SERIAL_NUMBER_INIT) {
                footerText.setText(getString(R.string.dialog_serial_number_footer));
            } else if (redemptionType == RedemptionType.WEARABLE || redemptionType == RedemptionType.WEARABLE_PRE_BOOK) {
                footerText.setText(getString(R.string.buds_imei_footer_text));
            } else {
                footerText.setText(getString(R.string.dialog_footer_text));
            }
            footerLayout.addView(footer);
        }
    }

    private void bindViews(View view) {
        if (view != null) {
            phoneNumberLayout = view.findViewById(R.id.phone_number_layout);
            imeiNumberLayout = view.findViewById(R.id.imei_number_layout);
            otpLayout = view.findViewById(R.id.otp_layout);
            phoneNumberInput = view.findViewById(R.id.phone_number);
            otpEditText = view.findViewById(R.id.otp_edit);
            imeiInputLayout = view.findViewById(R.id.imei_input_layout);
            imeiNumberInput = view.findViewById(R.id.imei_number);
            timerText = view.findViewById(R.id.timer_text);
            resendOtpText = view.findViewById(R.id.resend_opt);
            progressBar = view.findViewById(R.id.progress_bar);
            // The container itself does not take touch focus, leaving focus to the input fields.
            view.setFocusableInTouchMode(false);
            setupInputView();
            // Returning true consumes long presses on the OTP field, so the default long-press
            // handling does not run.
            otpEditText.setOnLongClickListener(v -> true);
        }
    }

    private void setupClickListeners() {
        // One button serves every step; dialogType picks the action, and OTP_VERIFICATION sends
        // whatever is in the OTP field.
        getPositiveButton().setOnClickListener(view -> {
            if (dialogType == DialogType.IMEI_INIT) {
                submitImei();
            } else if (dialogType == DialogType.OTP_VERIFICATION) {
                verifyOtp(otpEditText.getText().toString());
            } else if (dialogType == DialogType.SERIAL_NUMBER_INIT) {
                submitSerialNumber();
            }
        });

        getNegativeButton().setOnClickListener(view -> dismissDialogSafely());
    }

    private void setupInputView() {
        if (getArguments() != null) {
            String promoId = getArguments().getString("PROMO_IDS", null);
            // The comma-separated string is split into a mutable list, e.g. "101,102" becomes
            // ["101", "102"].
            promoIds = new ArrayList<>(Arrays.asList(promoId.split(",")));
            boolean isMobileNumberChkRequired = getArguments().getBoolean("isMobileNumberChkRequired");
            boolean isWearable = getArguments().getBoolean("isWearable");
            promoCardId = getArguments().getString("promoCardId", null);
            redemptionType = resolveRedemptionType(isMobileNumberChkRequired, isWearable);
        }
        // Only Wi-Fi tablets use the serial-number step; every other type starts with the IMEI
        // step.
        if (redemptionType == RedemptionType.WIFI_TABLET) {
            dialogType = DialogType.SERIAL_NUMBER_INIT;
        } else {
            dialogType = DialogType.IMEI_INIT;
        }

        if (redemptionType == RedemptionType.MOBILE) {
            setTitleResource(R.string.enter_imei_number_of_device);
            phoneNumberLayout.setVisibility(View.GONE);
            imeiNumberLayout.setVisibility(View.VISIBLE);
            imeiNumberInput.setVisibility(View.VISIBLE);
            imeiNumberInput.requestFocus();
        } else if (redemptionType == RedemptionType.WIFI_TABLET) {
            setTitleResource(R.string.enter_serial_number_of_device);
            phoneNumberLayout.setVisibility(View.GONE);
            imeiNumberLayout.setVisibility(View.VISIBLE);
            // Serial numbers are capped at 11 characters, matching the exact length
            // isValidSerialNumber requires.
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(11)};
            imeiNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
            imeiNumberInput.setFilters(filters);
            imeiNumberInput.setVisibility(View.VISIBLE);
            imeiNumberInput.requestFocus();
            imeiInputLayout.setHint(getString(R.string.serial_number));
            FontUtils2.showKeyboardDelayed(imeiNumberInput, 400);
        } else if (redemptionType == RedemptionType.WEARABLE || redemptionType == RedemptionType.WEARABLE_PRE_BOOK) {
            setTitle(new StringBuffer().append(getString(R.string.enter_galaxy_buds_imei_two))
                    .append("\n")
                    .append(getString(R.string.enter_galaxy_watch_imei)).toString());
            // Wearables accept up to 16 characters of free text, enough for either an 11-character
            // serial or a 15 or 16 character IMEI.
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(16)};
            imeiNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
            imeiNumberInput.setFilters(filters);
            imeiNumberLayout.setVisibility(View.VISIBLE);
            imeiNumberInput.setVisibility(View.VISIBLE);
            imeiNumberInput.requestFocus();
            imeiInputLayout.setHint(getString(R.string.imei_or_serial_number));
            FontUtils2.showKeyboardDelayed(imeiNumberInput, 400);
            // Only pre-booked wearables ask for a phone number, which validateInput then checks
            // for exactly 10 characters.
            if (redemptionType == RedemptionType.WEARABLE_PRE_BOOK) {
                phoneNumberLayout.setVisibility(View.VISIBLE);
            } else {
                phoneNumberLayout.setVisibility(View.GONE);
            }
        }
        // When OTP input is turned off the field cannot be edited, so the code can only arrive
        // through onSmsReceived.
        if (AppUtils.isOtpInputEnabled()) {
            enableEditText(otpEditText);
        } else {
            disableEditText(otpEditText);
        }
    }

    /**
     * Maps the two argument flags to a type: (true,false) gives MOBILE, (false,false) WIFI_TABLET,
     * (false,true) WEARABLE, and (true,true) WEARABLE_PRE_BOOK.
     */
    private RedemptionType resolveRedemptionType(boolean isMobileNumberChkRequired, boolean isWearable) {
        if (isMobileNumberChkRequired && !isWearable) {
            return RedemptionType.MOBILE;
        } else if (!(isMobileNumberChkRequired) && !isWearable) {
            return RedemptionType.WIFI_TABLET;
        } else if (!(isMobileNumberChkRequired) && isWearable) {
            return RedemptionType.WEARABLE;
        } else {
            return RedemptionType.WEARABLE_PRE_BOOK;
        }
    }

    /**
     * Used by MOBILE, WEARABLE and WEARABLE_PRE_BOOK, and again by resendOtp, which re-reads the
     * IMEI still in the now hidden field.
     */
    private void submitImei() {
        imei = imeiNumberInput.getText().toString();
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (validateInput()) {
                // Plain wearables have no OTP step and go straight to the eligibility check.
                if (redemptionType == RedemptionType.WEARABLE) {
                    checkEligibility(imei);
                } else {
                    // The SMS Retriever is started before the OTP request so the incoming code can
                    // be caught; the button stays disabled until onOtpInitSuccess or an error
                    // handler enables it again.
                    startSmsRetriever();
                    getPositiveButton().setEnabled(false);
                    viewModel.initOtp(imei, phoneNumber, promoIds);
                }
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            showToast(getString(R.string.no_network));
        }
    }

    private void submitSerialNumber() {
        String serialNumber = imeiNumberInput.getText().toString();
        // The serial path checks only the length and skips the network check that submitImei does.
        if (!isValidSerialNumber(serialNumber)) {
            imeiNumberInput.setError(getString(R.string.enter_valid_serial_number));
        } else {
            progressBar.setVisibility(View.VISIBLE);
            checkEligibility(serialNumber);
        }
    }

    /**
     * Also stores phoneNumber as a side effect for pre-book. For pre-book the IMEI is checked
     * before the phone, so only the first failing field gets an error.
     */
    private boolean validateInput() {
        if (redemptionType == RedemptionType.WEARABLE_PRE_BOOK) {
            phoneNumber = phoneNumberInput.getText().toString();
            if (!isValidSerialOrImei(imei)) {
                imeiNumberInput.setError(getString(R.string.invalid_serial_or_imei));
                return false;
            } else if (!isValidPhoneNumber(phoneNumber)) {
                phoneNumberInput.setError(getString(R.string.invalid_phone_number));
                return false;
            }
        } else {
            if (!isValidImei(imei)) {
                String error = getString(R.string.enter_valid_imei_number);
                // An empty field gets a "please enter" message instead of the invalid-number one.
                if (TextUtils.isEmpty(imei)) {
                    error = getString(R.string.please_enter_imei);
                }
                imeiNumberInput.setError(error);
                return false;
            }
        }
        return true;
    }

    private boolean isValidImei(String imeiString) {
        // Only length is checked: 15 or more characters pass, so "123456789012345" is accepted and
        // a 14-character value is not.
        return !TextUtils.isEmpty(imeiString) && imeiString.length() >= 15;
    }

    private boolean isValidSerialOrImei(String serialOrImei) {
        // Accepts exactly 11 characters (a serial) or 15 and up (an IMEI); lengths 12 to 14 are
        // rejected.
        return !TextUtils.isEmpty(serialOrImei) && (serialOrImei.length() == 11 || serialOrImei.length() >= 15);
    }

    private boolean isValidPhoneNumber(String phoneNumber) {
        // Exactly 10 characters; content is not checked.
        return !TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 10;
    }

    private boolean isValidSerialNumber(String serialString) {
        return !TextUtils.isEmpty(serialString) && serialString.length() == 11;
    }

    private void showToast(String message) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared final step for WEARABLE and WIFI_TABLET; the result comes back through
     * eligibilityLiveData as a fragment result.
     */
    private void checkEligibility(String imeiOrSerial) {
        try {
            // Broadcasts a loading action before the request, e.g. so another screen can show
            // progress.
            if (getContext() != null) {
                Intent loadingIntent = new Intent();
                loadingIntent.setAction("loading_intent_filter");
                getContext().sendBroadcast(loadingIntent);
            }
            viewModel.checkPromoEligibility(imeiOrSerial, null, promoIds, promoCardId,
                    AccountType.ACCOUNT_TYPE_PUBLIC_USER, EcomUtil.getAgent(getActivity()), EcomUtil.getUserAgent(getActivity()));
            // The IMEI or serial is stored under promoCardId right after the request is made,
            // whatever the later outcome.
            RedemptionStorage.saveImei(promoCardId, imeiOrSerial);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the first and last two characters and replaces the rest with X, e.g. "1234567890"
     * becomes "12XXXXXX90". It needs at least two characters, and four or fewer produce no X.
     */
    private String maskPhoneNumber(String phoneNumber) {
        String firstTwoDigits = phoneNumber.substring(0, 2);
        String lastTwoDigits = phoneNumber.substring(phoneNumber.length() - 2);

        StringBuilder maskedNumber = new StringBuilder();
        maskedNumber.append(firstTwoDigits);
        for (int i = 0; i < phoneNumber.length() - 4; i++) {
            maskedNumber.append("X");
        }
        maskedNumber.append(lastTwoDigits);
        return maskedNumber.toString();
    }


    @Override
    public void onEligibilityError(int statusCode, String errorCode, String errorMessage, Long timestamp) {
        progressBar.setVisibility(View.GONE);
        if (getContext() != null && !TextUtils.isEmpty(errorCode) && errorCode.equalsIgnoreCase("DeviceNotEligible")) {
            // The ineligible status is stored before the dialog closes, and the broadcast that
            // follows carries no extras, unlike the one sent on success.
            RedemptionStorage.saveEligibilityStatus(promoCardId, "Ineligible");
            dismissDialogSafely();
            Intent redemptionIntent = new Intent();
            redemptionIntent.setAction("redemption_intent_filter");
            getContext().sendBroadcast(redemptionIntent);
            if (!TextUtils.isEmpty(errorMessage)) {
                showToast(errorMessage);
            }
        } else if (getContext() != null && !TextUtils.isEmpty(errorCode)
                && errorCode.equalsIgnoreCase("UserIneligibleForPromotion")) {
            getPositiveButton().setEnabled(true);
            showToast(getContext().getResources().getString(R.string.promo_user_ineligible_error));
        } else {
            getPositiveButton().setEnabled(true);
            showToast(TextUtils.isEmpty(errorMessage) ? getContext().getResources().getString(R.string.base_error) : errorMessage);
        }
    }

    /**
     * Re-enables the button and restarts the SMS listener and countdown, then repeats the OTP
     * request through submitImei.
     */
    private void resendOtp() {
        getPositiveButton().setEnabled(true);
        startSmsRetriever();
        startCountDown();
        submitImei();
    }

    private void showOtpVerification() {
        getPositiveButton().setEnabled(true);
        // From IMEI_INIT the footer stays visible because onOtpInitSuccess has just filled it with
        // the masked number.
        if (dialogType == DialogType.IMEI_INIT) {
            getFooterLayout().setVisibility(View.VISIBLE);
        } else {
            startSmsRetriever();
            getFooterLayout().setVisibility(View.GONE);
        }
        getPositiveButton().setText(R.string.ok);
        // From here on the positive button verifies the OTP instead of submitting the IMEI.
        dialogType = DialogType.OTP_VERIFICATION;
        progressBar.setVisibility(View.GONE);
        setTitleResource(R.string.otp_verification);
        phoneNumberLayout.setVisibility(View.GONE);
        imeiNumberLayout.setVisibility(View.GONE);
        otpLayout.setVisibility(View.VISIBLE);
        otpEditText.requestFocus();
        // The keyboard is hidden even though the OTP field has focus, since the code is usually
        // filled in from the SMS.
        if (getActivity() != null)
            FontUtils2.hideKeyboard(getActivity(), otpEditText);
        startCountDown();
    }

    // Starts listening for the incoming OTP SMS.
    private void startSmsRetriever() {
        if (getContext() != null) {
            Task<Void> smsRetrieverTask = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(getContext()).startSmsRetriever();
            // Success and failure are only logged; the code itself arrives later through the SMS
            // receiver's onSmsReceived.
            smsRetrieverTask.addOnSuccessListener(v -> Log.d("SMSBroadcastReceiver", "onSuccess"));
            smsRetrieverTask.addOnFailureListener(e -> Log.d("SMSBroadcastReceiver", " " + e.getMessage()));
        }
    }

    private void startCountDown() {
        // A one-element array because the anonymous timer needs a mutable counter it can change;
        // it starts at 60 for a 60-second, one-tick-per-second countdown.
        int[] counter = {60};
        disableResendOtp();
        countDownTimer = new CountDownTimer(counter[0] * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerText.setText(formatCountdown(counter[0]));
                counter[0] = counter[0] - 1;
            }

            @Override
            public void onFinish() {
                // When the countdown ends, resend becomes clickable again.
                resetResendOtp();
            }
        }.start();
    }

    /**
     * Pads single digits with a zero, e.g. 9 gives "in 00:09" and 45 gives "in 00:45"; only values
     * up to 99 fit the two-digit seconds field.
     */
    public String formatCountdown(int counter) {
        StringBuilder formattedNumber = new StringBuilder().append("in 00:");
        String values = counter <= 9 ? "0" + counter : String.valueOf(counter);
        formattedNumber.append(values);
        return formattedNumber.toString();
    }

    @Override
    public void onOtpInitSuccess(EcomRedemptionOtpInitResponsePayload data) {
        progressBar.setVisibility(View.GONE);
        getPositiveButton().setEnabled(true);
        if (data != null) {
            // Only the first OTP response moves to the verify step; after showOtpVerification the
            // type is OTP_VERIFICATION, so a resend's response only hides the progress bar and
            // enables the button.
            if (dialogType == DialogType.IMEI_INIT) {
                // The server's phone number and IMEI replace the local values and are what
                // verifyOtp later sends.
                phoneNumber = data.phoneNumber;
                imei = data.imei;
                RedemptionStorage.saveImei(promoCardId, imei);
                RedemptionStorage.savePhoneNumber(promoCardId, phoneNumber);
                footerText.setText(String.format(getString(R.string.otp_message_part_one), maskPhoneNumber(phoneNumber)));
                showOtpVerification();
                // An SMS can arrive before this response; onSmsReceived has already put the code
                // into the field, so it is verified here.
                String otp = otpEditText.getText().toString();
                if (!TextUtils.isEmpty(otp)) {
                    verifyOtp(otp);
                }
            }
        }
    }

    private void verifyOtp(String otp) {
        // Skipped while paused or when the code is empty; verification can run later when the user
        // presses OK or onSmsReceived fires again.
        if (resumed) {
            if (!TextUtils.isEmpty(otp)) {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    progressBar.setVisibility(View.VISIBLE);
                    getPositiveButton().setEnabled(false);
                    viewModel.verifyOtp(phoneNumber, imei, promoIds, otp, promoCardId);
                } else {
                    showToast(getString(R.string.no_network));
                }
            }
        }
    }

    @Override
    public void onOtpVerifyFailed(int statusCode, String errorCode, String errocMessage) {
        getPositiveButton().setEnabled(true);
        progressBar.setVisibility(View.GONE);
        // Clears the wrong code and stops the countdown so a new OTP can be requested at once.
        resetResendOtp();
        showToast("Invalid OTP");
    }

    @Override
    public void onPromoEligibilitySuccess(EcomCheckPromoEligibilityResponsePayload data, String promoCardId) {
        dismissDialogSafely();
        if (getContext() != null) {
            Intent intent = new Intent();
            intent.putExtra("is_navigate_redemption_offer", true);
            intent.putExtra("promoCardId", promoCardId);
            intent.setAction("redemption_intent_filter");
            getContext().sendBroadcast(intent);
        }
    }

    private void sendSuccessResult(EcomCheckPromoEligibilityResponsePayload data) {
        Bundle result = new Bundle();
        result.putBoolean("success", true);
        result.putString("cardId", promoCardId);
        // The payload is sent as a Gson JSON string under "result", since the result Bundle
        // carries only strings here.
        result.putString("result", new Gson().toJson(data));
        progressBar.setVisibility(View.GONE);
        // Posted on the activity's fragment manager under "RedemptionCheckEligibility", so a
        // listener registered there with that key gets it.
        requireActivity().getSupportFragmentManager()
                .setFragmentResult("RedemptionCheckEligibility", result);
        dismissDialogSafely();
    }

    private void sendFailureResult(String message, String errocCode) {
        Bundle result = new Bundle();
        result.putBoolean("success", false);
        result.putString("message", message);
        result.putString("errorReason", errocCode);
        progressBar.setVisibility(View.GONE);
        requireActivity().getSupportFragmentManager()
                .setFragmentResult("RedemptionCheckEligibility", result);
        dismissDialogSafely();
    }

    @Override
    public void onSmsReceived(String otp) {
        // When resumed, verifyOtp below runs and the button stays disabled during the request;
        // when paused, the progress bar is hidden and the button enabled so the user can press OK
        // after returning.
        if (!TextUtils.isEmpty(otp)) {
            if (resumed) {
                getPositiveButton().setEnabled(false);
            } else {
                progressBar.setVisibility(View.GONE);
                getPositiveButton().setEnabled(true);
            }
            otpEditText.setText(otp);
            // During the IMEI step the code is only stored in the field, and onOtpInitSuccess
            // verifies it after moving to the OTP step.
            if (dialogType == DialogType.OTP_VERIFICATION) {
                verifyOtp(otp);
            }
        }
    }

    /**
     * Chosen by resolveRedemptionType: MOBILE and WEARABLE_PRE_BOOK use the OTP flow, while
     * WEARABLE and WIFI_TABLET call checkEligibility directly.
     */
    private enum RedemptionType {
        MOBILE, WIFI_TABLET, WEARABLE, WEARABLE_PRE_BOOK
    }

    /**
     * The two INIT values are starting states set in setupInputView; OTP_VERIFICATION is reached
     * only through showOtpVerification.
     */
    private enum DialogType {
        IMEI_INIT, SERIAL_NUMBER_INIT, OTP_VERIFICATION
    }

    @Override
    public void onTimeout() {
        // A retriever timeout is only logged; the countdown and the resend link work as before.
        Log.d(TAG, "onOTPTimeout: ");
    }
}
