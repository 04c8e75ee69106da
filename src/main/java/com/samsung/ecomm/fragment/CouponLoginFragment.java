/*
 * Runs a one-time-code login in a bottom sheet. The user first types a 10-digit number or an
 * email, which enables the single button; while ctaType is OTP_GENERATE, a click requests a code,
 * starts a 30-second countdown and starts the SMS Retriever. Once the code request answers HTTP
 * 200, the sheet switches to the code field, and the same button then submits the login. A
 * received SMS fills the field and submits at once. On a token, the sheet stores it, loads the
 * cart, writes the result to the previous back stack entry and dismisses. Mediator callbacks reach
 * it only between onResume and onPause.
 */
package com.samsung.ecomm.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.mediator.LoginMediator;
import com.samsung.ecomm.util.NavigationUtils;
import com.samsung.ecomm.util.SMSBroadcastReceiver;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.ecomm.model.login.LoginResponse;
import com.sec.android.milksdk.core.util.AccountManager;
import org.apache.commons.lang3.StringUtils;

import java.net.HttpURLConnection;

import com.samsung.ecom.net.util.EcomFlowGate;

public class CouponLoginFragment extends BottomSheetDialogFragment implements View.OnClickListener, com.sec.android.milksdk.core.Mediators.LoginResultListener, SMSBroadcastReceiver.SmsListener {
    /**
     * Values written under the "login_status" key of the previous back stack entry's saved state
     * by saveLoginStatus.
     */
    public static String LOGIN_SUCCESS_STATUS = "LOGIN_SUCCESSFUL";
    public static String LOGIN_FAILURE_STATUS = "LOGIN_UN_SUCCESSFUL";
    private EditText emailPhoneField;
    private TextInputLayout emailLayout;
    private EditText otpField;
    private TextInputLayout otpLayout;
    private TextView generateOtpButton;
    private TextView otpMessageView;
    private CountDownTimer countDownTimer;
    public LoginMediator accountMediator;
    /**
     * Set true once a token arrives and false on a login error; reported to loginStateListener in
     * onDestroy.
     */
    private boolean loginSucceeded;
    /**
     * True only between onResume and onPause; onSmsReceived reads it to decide the button's
     * enabled flag.
     */
    private boolean isResumed;
    public com.sec.android.milksdk.core.Mediators.AuthMediator loginMediator;
    public BaseAnalyticsHelper analyticsHelper;
    public com.sec.android.milksdk.core.Mediators.CartMediator signInMediator;
    /**
     * Registered only after the SMS Retriever task succeeds, and unregistered in onDestroy.
     */
    public SMSBroadcastReceiver smsBroadcastReceiver = new SMSBroadcastReceiver();
    IntentFilter smsIntentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
    LoginStateListener loginStateListener;
    private ContentLoadingProgressBar progressBar;

    private enum CtaType {
        OTP_GENERATE,
        OTP_LOGIN
    }

    /**
     * Decides what the shared button does: request a code or submit the login.
     * showGenerateOtpState and showLoginState switch it.
     */
    private CtaType ctaType = CtaType.OTP_GENERATE;

    public interface LoginStateListener {
        void onLoginStateSaved(boolean loginSuccessful);
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void disableGenerateButton() {
        generateOtpButton.setClickable(false);
        generateOtpButton.setBackgroundResource(R.drawable.bg_round_grey_back_full);
    }

    private void showOtpMessage() {
        otpMessageView.setText(getString(R.string.otp_message));
    }

    private void enableGenerateButton() {
        generateOtpButton.setClickable(true);
        generateOtpButton.setEnabled(true);
        generateOtpButton.setBackgroundResource(R.drawable.bg_round_blue_full);
    }

    /**
     * The timer can finish after the sheet is detached, so nothing is touched without an activity.
     * Otherwise the countdown text is replaced by the tappable resend text.
     */
    private void onOtpTimeout() {
        if (getActivity() == null) {
            return;
        }
        showOtpLinkText();
        cancelCountdown();
    }

    /**
     * The countdown starts before the request is sent, so it runs even if the request later fails.
     */
    private void requestOtp() {
        String emailPhone = emailPhoneField.getText().toString();

        if (!EcomFlowGate.isEmpty(emailPhone)) {
            FontUtils2.hideKeyboard(getActivity(), emailPhoneField);
            setLoading(true);
            startCountdown();
            // The watcher is detached while the field is cleared, because its afterTextChanged
            // would call showLoginState and flip ctaType to OTP_LOGIN before the server has
            // confirmed a code was sent.
            otpField.removeTextChangedListener(otpTextWatcher);
            otpField.setText("");
            otpField.addTextChangedListener(otpTextWatcher);
            startSmsRetriever();
            accountMediator.generateOtp(emailPhone, "android", "samsungShop");
        } else {
            emailLayout.setError(getString(R.string.phone_required_error));
        }
    }

    private void bindViews(View rootView) {
        if (rootView == null) {
            return;
        }
        emailPhoneField = rootView.findViewById(R.id.login_email_phone);
        emailPhoneField.addTextChangedListener(emailTextWatcher);
        otpField = rootView.findViewById(R.id.login_otp);
        otpField.addTextChangedListener(otpTextWatcher);
        emailLayout = rootView.findViewById(R.id.email_layout);
        otpLayout = rootView.findViewById(R.id.otp_layout);
        generateOtpButton = rootView.findViewById(R.id.generate_otp_cta);
        otpMessageView = rootView.findViewById(R.id.otp_message);
        generateOtpButton.setOnClickListener(this);
        progressBar = rootView.findViewById(R.id.loading_progress);
    }

    /**
     * findNavController fails when the sheet is not hosted by a NavController, and
     * getPreviousBackStackEntry is null with no earlier entry. Both failures are caught and only
     * printed, so the result is then not delivered.
     */
    private void saveLoginStatus() {
        NavController navController;
        try {
            navController = NavHostFragment.findNavController(this);
            navController.getPreviousBackStackEntry().getSavedStateHandle().set("login_status", loginSucceeded ? LOGIN_SUCCESS_STATUS : LOGIN_FAILURE_STATUS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every edit of the email or phone field, so changing the address hides the code field
     * and stops the countdown.
     */
    private void showGenerateOtpState() {
        ctaType = CtaType.OTP_GENERATE;
        otpLayout.setVisibility(View.GONE);
        generateOtpButton.setText(getString(R.string.generate_otp));
        cancelCountdown();
        otpMessageView.setVisibility(View.GONE);
    }

    /**
     * getString needs an attached fragment, and the code watcher can fire after detach.
     */
    private void showLoginState() {
        if (!isAdded()) {
            return;
        }
        ctaType = CtaType.OTP_LOGIN;
        otpLayout.setVisibility(View.VISIBLE);
        generateOtpButton.setText(getString(R.string.login_title));
        otpMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * Precondition: otp_message must be at least 10 characters long, or the span start goes
     * negative and setSpan throws. Tapping the span calls requestOtp again.
     */
    private void showOtpLinkText() {
        String seconds = getString(R.string.otp_message);
        SpannableString spannableString = new SpannableString(seconds);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                requestOtp();
            }
        };
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.login_link_text_color));
        // The last 10 characters of the message act as the resend link
        spannableString.setSpan(clickableSpan, spannableString.length() - 10, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan, spannableString.length() - 10, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        otpMessageView.setText(spannableString);
        otpMessageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The task result arrives asynchronously, so the receiver is registered only if the retriever
     * actually started.
     */
    private void startSmsRetriever() {
        SmsRetrieverClient client = SmsRetriever.getClient(getContext());
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(aVoid -> {
            Log.d("SMSBroadcastReceiver", "onSuccess");
            // If the fragment is detached when this callback runs, getActivity() returns null
            // here and the receiver is not registered.
            if (getActivity() != null) {
                getActivity().registerReceiver(smsBroadcastReceiver, smsIntentFilter);
            }
        });
        task.addOnFailureListener(e -> Log.d("SMSBroadcastReceiver", " " + e.getMessage()));
    }

    /**
     * Pads to two digits: 30 gives " in 00:30" and 5 gives " in 00:05".
     */
    public String formatCountdown(int seconds) {
        StringBuilder sb = new StringBuilder();
        sb.append(" in 00:").append(seconds > 9 ? seconds : "0" + seconds);
        return sb.toString();
    }

    private void startCountdown() {
        // Seconds left, held in an array so the timer callbacks can update it
        int[] timeLeft = {30};
        showOtpMessage();
        // 30000 ms with 1000 ms ticks. The first tick shows "in 00:30", the next "in 00:29", and
        // onFinish swaps in the resend link.
        countDownTimer = new CountDownTimer(timeLeft[0] * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getActivity() == null) {
                    return;
                }
                otpMessageView.setText(getString(R.string.otp_message) + formatCountdown(timeLeft[0]));
                timeLeft[0] -= 1;
            }

            @Override
            public void onFinish() {
                onOtpTimeout();
            }
        }.start();
    }

    /**
     * If both fields are empty, only the email or phone error is shown. The request goes out only
     * when both have text.
     */
    private void submitLogin() {
        String emailPhone = emailPhoneField.getText().toString();
        String otp = otpField.getText().toString();
        if (EcomFlowGate.isEmpty(otp) || EcomFlowGate.isEmpty(emailPhone)) {
            if (EcomFlowGate.isEmpty(emailPhone)) {
                emailLayout.setError(getString(R.string.phone_required_error));
            } else {
                otpLayout.setError(getString(R.string.coupon_otp_error));
            }
            return;
        }
        setLoading(true);
        accountMediator.loginWithOtp(emailPhone, otp);
    }

    TextWatcher emailTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            emailLayout.setError(null);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            showGenerateOtpState();
            // A 10-digit all-numeric entry such as 9876543210 enables the button. 98765 does not,
            // and neither does an empty string, since isNumeric is false for "".
            if ((StringUtils.isNumeric(s.toString()) && s.toString().length() == 10) || NavigationUtils.isValidEmail(s.toString())) {
                enableGenerateButton();
            } else {
                disableGenerateButton();
            }
        }
    };

    TextWatcher otpTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            otpLayout.setError(null);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Any change to the code field, including the setText in onSmsReceived, shows the login
        // state. Six or more characters enable the button.
        @Override
        public void afterTextChanged(Editable s) {
            showLoginState();
            if (s.toString().length() >= 6) {
                enableGenerateButton();
            } else {
                disableGenerateButton();
            }
        }
    };

    private void setLoading(boolean value) {
        if (progressBar != null) {
            if (value) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A code other than 200 only hides the spinner, leaving the generate state and any running
     * countdown as they are. On success, the button stays disabled until a code is typed.
     */
    @Override
    public void onOtpResponse(int responseCode) {
        setLoading(false);
        if (responseCode == HttpURLConnection.HTTP_OK) {
            showLoginState();
            disableGenerateButton();
            otpField.requestFocus();
        }
    }

    /**
     * responseCode is not checked; success is decided only by a non-null token, and a null token
     * just hides the spinner. When detached, the cart still loads and the timer stops, but no
     * status is saved and nothing is dismissed.
     */
    @Override
    public void onLoginResponse(int responseCode, LoginResponse resp) {
        setLoading(false);
        if (resp.token != null) {
            loginSucceeded = true;
            loginMediator.setAuthToken(resp.token);

            if (!EcomFlowGate.isEmpty(emailPhoneField.getText())) {
                AccountManager.setLastLoginId(emailPhoneField.getText().toString());
                AccountManager.setLoggedInWithOtp(true);
            }
            signInMediator.loadCart(null, "B2C", null, false);

            if (getActivity() != null) {
                FontUtils2.hideKeyboard(getActivity(), emailPhoneField);
                saveLoginStatus();
                dismiss();
            }

            cancelCountdown();
        }
    }

    @Override
    public void onLoginError(String errorId, int statusCode, Long requestId) {
        setLoading(false);
        if (getActivity() != null) {
            Toast.makeText(getActivity(), errorId, Toast.LENGTH_SHORT).show();
        }
        loginSucceeded = false;
    }

    /**
     * Swaps the countdown for the resend link, so the user can request a fresh code.
     */
    @Override
    public void onLoginFailure(String errorId, int statusCode, Long requestId) {
        setLoading(false);
        cancelCountdown();
        onOtpTimeout();
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        FontUtils2.hideKeyboard(getActivity(), emailPhoneField);
        // The only handled id is the shared button; ctaType chooses the action.
        switch (viewId) {
            case R.id.generate_otp_cta:
                if (ctaType == CtaType.OTP_GENERATE) {
                    requestOtp();
                } else {
                    submitLogin();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills the public mediator and analytics fields, which onCreateView and
        // onResume use, so it must run before them.
        ECommApp.getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.coupn_login_fragment, container, false);
        bindViews(rootView);
        analyticsHelper.logEvent("MY_COUPON_PHONE_NUMBER");
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (accountMediator != null) {
            accountMediator.removeListener(this);
        }
        if (loginStateListener != null) {
            loginStateListener.onLoginStateSaved(loginSucceeded);
        }
        // The receiver may never have been registered, for example if the retriever failed, so the
        // exception from unregistering is swallowed.
        try {
            getActivity().unregisterReceiver(smsBroadcastReceiver);
        } catch (Exception e) {

        }
        cancelCountdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        // The SMS listener is static on SMSBroadcastReceiver, so only the currently resumed sheet
        // receives codes.
        SMSBroadcastReceiver.clearListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (accountMediator != null) {
            accountMediator.addListener(this);
        }
        isResumed = true;
        SMSBroadcastReceiver.setListener(this);
    }

    /**
     * Fills the code field, which triggers the code watcher, and then submits without waiting for
     * a tap.
     */
    @Override
    public void onSmsReceived(String sms) {
        if (EcomFlowGate.isEmpty(sms)) {
            return;
        }
        if (isResumed) {
            generateOtpButton.setEnabled(false);
        } else {
            generateOtpButton.setEnabled(true);
        }
        otpField.setText(sms);
        submitLogin();
    }
}
