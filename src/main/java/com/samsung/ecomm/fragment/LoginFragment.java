/*
 * Presents a bottom-sheet login that signs the user in with a one-time password sent to an email
 * or a 10-digit phone number, or hands off to a separate account-login flow. A single CTA button
 * does two jobs, requesting an OTP or submitting it, chosen by ctaType, which the two text
 * watchers and the mediator callbacks switch. requestOtp starts SMS retrieval and a 30-second
 * countdown, then calls loginMediator.initOtp; the mediator answers through the OtpLoginListener
 * methods. The result reaches the previous navigation destination through its SavedStateHandle,
 * and a broadcast receiver closes the sheet when another login path succeeds.
 */
package com.samsung.ecomm.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.mediator.LoginMediator;
import com.samsung.ecomm.util.NavigationUtils;
import com.samsung.ecomm.util.SMSBroadcastReceiver;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.OtpLoginListener;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.ecomm.otp.model.OtpLoginResponse;
import com.sec.android.milksdk.core.util.AccountManager;
import com.sec.android.milksdk.core.util.RegionUtil;
import org.apache.commons.lang3.StringUtils;

import javax.inject.Inject;

public class LoginFragment extends BottomSheetDialogFragment implements View.OnClickListener, OtpLoginListener, SMSBroadcastReceiver.SmsListener
{

    public static final String TAG = LoginFragment.class.getSimpleName();

    /**
     * These two values are what navigateLoginStatus writes under "login_status" for the previous
     * destination to read.
     */
    public static String loginSuccessStatus = "LOGIN_SUCCESSFUL";
    public static String loginFailStatus = "LOGIN_UN_SUCCESSFUL";

    public interface LoginListener {
    }

    private enum LoginType
    {
        LOGIN_EMAIL,
        LOGIN_PHONE;
    }

    private enum CtaType
    {
        OTP_GENERATE,
        OTP_LOGIN
    }

    private EditText emailPhoneInput;
    private EditText otpInput;
    private TextInputLayout emailLayout;
    private TextInputLayout otpLayout;
    private TextView generateOtpButton;
    private TextView bottomText;
    private TextView samsungLoginButton;
    private TextView otpMessage;
    /**
     * True only between onResume and onPause; onSmsReceived reads it to decide the CTA's enabled
     * state.
     */
    private boolean resumed;

    @Inject
    public LoginMediator loginMediator;

    @Inject
    public AuthMediator userSessionMediator;

    @Inject
    public BaseAnalyticsHelper analyticsHelper;

    @Inject
    public CartMediator otpMediator;

    /**
     * Stays LOGIN_EMAIL unless onCreateView finds "PhoneLogin" in the arguments, and it must be
     * set before bindViews runs, since bindViews reads it.
     */
    private LoginType loginType = LoginType.LOGIN_EMAIL;
    /**
     * Decides what a CTA tap does in onClick: OTP_GENERATE requests a code, OTP_LOGIN submits the
     * typed code.
     */
    private CtaType ctaType = CtaType.OTP_GENERATE;
    private CountDownTimer otpTimer;
    private boolean loginSucceeded;
    private ContentLoadingProgressBar loadingProgress;

    /**
     * Each edit of the identifier calls resetToGenerate, which cancels the countdown and hides the
     * OTP field, so a changed identifier always needs a fresh OTP request.
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            resetToGenerate();
            // The CTA unlocks for exactly ten digits or a valid email. For example, "9876543210"
            // enables it, while "98765" or an 11-digit string disables it.
            if ((StringUtils.isNumeric(s.toString()) && s.toString().length() == 10) ||
                    (NavigationUtils.isValidEmail(s.toString()))) {
                enableSendButton();
            } else {
                disableSendButton();
            }
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            emailLayout.setError(null);
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }
    };

    /**
     * Any edit of the OTP field, including the clear in requestOtp and the autofill in
     * onSmsReceived, switches the CTA to login mode. The CTA is unlocked once four or more
     * characters are present, so "123" keeps it locked and "1234" unlocks it.
     */
    TextWatcher otpTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            showLoginCta();
            if (s.toString().length() >= 4) {
                enableSendButton();
            } else {
                disableSendButton();
            }
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
            otpLayout.setError(null);
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }
    };

    private static final String ACTION_LOGIN_SUCCESS = "userprofile_login_success";

    private void enableSendButton()
    {
        generateOtpButton.setClickable(true);
        generateOtpButton.setEnabled(true);
        generateOtpButton.setBackgroundResource(R.drawable.bg_rounded_blue_btn);
    }

    /**
     * Only clickability and the grey background change; the enabled flag set elsewhere is left as
     * it is.
     */
    private void disableSendButton()
    {
        generateOtpButton.setClickable(false);
        generateOtpButton.setBackgroundResource(R.drawable.bg_rounded_grey_btn);

    }

    /**
     * An empty identifier shows a field error matching the login type and sends nothing.
     */
    private void requestOtp()
    {
        String emailPhone = emailPhoneInput.getText().toString();
        if (!TextUtils.isEmpty(emailPhone)) {
            FontUtils2.hideKeyboard(getActivity(), emailPhoneInput);
            setLoading(true);
            // Clearing the OTP field fires otpTextWatcher, which moves the CTA into login mode and
            // locks it until a code is typed.
            otpInput.setText("");
            // SMS retrieval and the countdown start before the network call, so an incoming code
            // or the resend link can appear whatever the request's timing.
            registerSmsListener();
            startOtpCountdown();
            Log.d(TAG, "InitOtp Started");
            loginMediator.initOtp(emailPhone, "android", "samsungShop");

        } else {
            if (loginType == LoginType.LOGIN_PHONE) {
                emailLayout.setError(getString(R.string.otp_phone_error));
            } else { // means error type Email
                emailLayout.setError(getString(R.string.otp_email_error));
            }
        }
    }

    /**
     * Handles logins finished outside this sheet. It acts only on ACTION_LOGIN_SUCCESS carrying an
     * "email" extra while the fragment is attached, then reports success and closes.
     */
    private BroadcastReceiver loginSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction() != null && intent.getAction().equalsIgnoreCase(ACTION_LOGIN_SUCCESS)) {

                if (intent.getStringExtra("email") != null && getActivity() != null) {

                    loginSucceeded = true;
                    navigateLoginStatus();
                    // Once state is saved, dismiss() would throw IllegalStateException, so a
                    // non-resumed fragment uses dismissAllowingStateLoss instead.
                    if (isResumed()) {
                        LoginFragment.this.dismiss();
                    } else {
                        LoginFragment.this.dismissAllowingStateLoss();
                    }
                }
            }
        }
    };

    /**
     * Wires every view and click handler; the CTA and the account-login button both route to
     * onClick.
     */
    private void bindViews(View view)
    {
        if(view != null) {
            emailPhoneInput = (EditText) view.findViewById(R.id.login_email_phone);
            emailPhoneInput.addTextChangedListener(phoneTextWatcher);
            otpInput = (EditText) view.findViewById(R.id.login_otp);
            otpInput.addTextChangedListener(otpTextWatcher);
            bottomText = (TextView) view.findViewById(R.id.bottom_text);
            emailLayout = (TextInputLayout) view.findViewById(R.id.email_layout);
            otpLayout = (TextInputLayout) view.findViewById(R.id.otp_layout);
            generateOtpButton = (TextView) view.findViewById(R.id.generate_otp_cta);
            samsungLoginButton = (TextView) view.findViewById(R.id.samsung_account_login_cta);
            otpMessage = (TextView) view.findViewById(R.id.otp_message);
            generateOtpButton.setOnClickListener(this);
            samsungLoginButton.setOnClickListener(this);
            loadingProgress = view.findViewById(R.id.loading_progress);
            view.findViewById(R.id.login_back_button).setOnClickListener((v -> {
                LoginFragment.this.dismiss();
            }));
            // Phone mode hides the account-login option and limits input to ten numeric
            // characters, which matches the ten-digit check in phoneTextWatcher.
            if (loginType == LoginType.LOGIN_PHONE) {
                samsungLoginButton.setVisibility(View.GONE);
                emailLayout.setHint(getString(com.samsung.chatbot.R.string.phone_number));
                emailPhoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                emailPhoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            }
        }
    }

    public LoginFragment() {}

    /**
     * Stores the arguments onCreateView reads: "login_type" picks phone mode when it equals
     * "PhoneLogin", and "origin" prefixes the view analytics event.
     */
    public static LoginFragment newInstance(String ref, String loginType) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("login_type", loginType);
        bundle.putString("origin", ref);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Writes success or failure into the previous back-stack entry's saved state under
     * "login_status". Any failure, such as no NavController or no previous entry, is caught and
     * only printed, so closing the sheet still goes ahead.
     */
    private void navigateLoginStatus(){
        try {
            NavController con = NavHostFragment.findNavController(LoginFragment.this);
            String loginStatus = loginFailStatus;
            if (loginSucceeded) {
                loginStatus = LoginFragment.loginSuccessStatus;
            }
            con.getPreviousBackStackEntry().getSavedStateHandle().set("login_status", loginStatus);
        }
        catch ( Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the UI to the request step: hides the OTP field and message, relabels the CTA and
     * stops the countdown.
     */
    private void resetToGenerate()
    {
        ctaType = CtaType.OTP_GENERATE;
        otpLayout.setVisibility(View.GONE);
        generateOtpButton.setText(getString(R.string.send_otp));
        cancelOtpTimer();
        otpMessage.setVisibility(View.GONE);
    }

    private void cancelOtpTimer()
    {
        if (otpTimer != null) {
            otpTimer.cancel();
        }
    }

    /**
     * Switches to the submit step by showing the OTP field and message and relabelling the CTA.
     */
    private void showLoginCta()
    {
        ctaType = CtaType.OTP_LOGIN;
        otpLayout.setVisibility(View.VISIBLE);
        otpMessage.setVisibility(View.VISIBLE);
        try {
            generateOtpButton.setText(getString(R.string.action_login));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
    }

    private void showOtpMessage()
    {
        otpMessage.setText(getString(R.string.otp_message));
    }

    /**
     * The activity check keeps getString and view updates from running after the fragment is
     * detached.
     */
    private void onOtpTimeout()
    {
        if (getActivity() != null) {
            showResendLink();
            cancelOtpTimer();
        }
    }

    /**
     * Turns the countdown message into a tappable span whose click calls requestOtp again, which
     * restarts the whole request sequence.
     */
    private void showResendLink()
    {
        String messageText = getString(R.string.otp_message);
        SpannableString spannableString = new SpannableString(messageText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                requestOtp();
            }
        };
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.login_link_text_color));
        // The last ten characters of the message act as the resend link
        spannableString.setSpan(clickableSpan, spannableString.length()-10, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, spannableString.length()-10, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        otpMessage.setText(spannableString);
        otpMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void registerSmsListener()
    {
        // Starts the Play Services SMS Retriever; matching codes reach onSmsReceived through
        // SMSBroadcastReceiver while this fragment is its listener. Outcomes are only logged.
        Task<Void> task = SmsRetriever.getClient(getContext()).startSmsRetriever();
        task.addOnSuccessListener(result -> Log.d("SMSBroadcastReceiver", "onSuccess"));
        task.addOnFailureListener(e -> Log.d("SMSBroadcastReceiver", " " + e.getMessage()));
    }

    private void startOtpCountdown()
    {
        // The seconds counter sits in a one-element array so the anonymous timer can change it.
        // Each tick shows the current value and then lowers it, giving " in 00:30", then " in
        // 00:29", and so on.
        final int[] timeLeft = {30};
        showOtpMessage();
        // A new timer replaces the field each request; cancelOtpTimer stops only the one the field
        // points to.
        otpTimer = new CountDownTimer(timeLeft[0]*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getActivity() != null) {
                    otpMessage.setText(getString(R.string.otp_message) + formatCountdown(timeLeft[0]));
                    timeLeft[0]--;
                }
            }

            @Override
            public void onFinish() {
                onOtpTimeout();
            }
        }.start();
    }

    /**
     * Zero-pads single digits, so 7 gives " in 00:07" and 25 gives " in 00:25".
     */
    public String formatCountdown(int time)
    {
        String secTime = String.valueOf(time);
        if (time <= 9) {
            secTime = "0" + secTime;
        }
        return " in 00:" + secTime;
    }


    /**
     * Sends the identifier and code as typed; an empty code shows a field error instead.
     */
    private void submitOtpLogin()
    {
        String email = emailPhoneInput.getText().toString();
        String otp = otpInput.getText().toString();
        if (!TextUtils.isEmpty(otp)) {
            setLoading(true);
            loginMediator.loginWithOtp(email, otp);
        } else {
            otpLayout.setError(getString(R.string.otp_error));
        }
    }

    /**
     * Null-safe because callbacks may arrive before bindViews has found the progress bar.
     */
    private void setLoading(boolean loading)
    {
        if (loadingProgress != null) {
            if (loading) {
                loadingProgress.setVisibility(View.VISIBLE);
            } else {
                loadingProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onInitOtpSuccess(int statusCode) {
        Log.d(TAG, "InitOtp Success");
        setLoading(false);
        // Only status 200 moves on to the code step; any other status just hides the spinner and
        // leaves the countdown running.
        if (statusCode == 200) {
            showLoginCta();
            disableSendButton();
            otpInput.requestFocus();
        }
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onInitOtpError(String response, int eCommErrorCode, Long number) {
        Log.d(TAG, "InitOtp Error");
        setLoading(false);
        cancelOtpTimer();
        onOtpTimeout();
    }

    @Override
    public void onOtpLoginSuccess(int responseCode, OtpLoginResponse response) {
        setLoading(false);
        // A response without a token changes nothing beyond hiding the spinner.
        if (response.token != null) {
            loginSucceeded = true;
            userSessionMediator.saveToken(response.token);
            analyticsHelper.logEventFlags("background", true, false, "OTP", RegionUtil.isAlternateRegion());
            if (!TextUtils.isEmpty(emailPhoneInput.getText())) {
                String loginEmailPhone = emailPhoneInput.getText().toString();
                com.sec.android.milksdk.core.util.AccountManager.setUserIdentifier(loginEmailPhone);
                // The phone counts as verified when login was by phone or the identifier is all
                // digits. For an email identifier, a verified phone number in the response marks
                // it verified and replaces the stored identifier with that number.
                boolean isDigitsOnly = TextUtils.isDigitsOnly(loginEmailPhone);
                if (loginType == LoginType.LOGIN_PHONE || isDigitsOnly) {
                    AccountManager.setPhoneVerified(true);
                } else if (response.userInfo != null && !TextUtils.isEmpty(response.userInfo.otp_verified_phone_number)) {
                    AccountManager.setPhoneVerified(true);
                    AccountManager.setUserIdentifier(response.userInfo.otp_verified_phone_number);
                }
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Signed in", Toast.LENGTH_SHORT).show();
                }
            }
            // Runs whether or not the fragment is still attached; only the UI steps that follow
            // depend on an activity.
            loginMediator.completeLogin();

            if (getActivity() != null) {
                FontUtils2.hideKeyboard(getActivity(), emailPhoneInput);
                navigateLoginStatus();
                LoginFragment.this.dismissAllowingStateLoss();
            }
            cancelOtpTimer();

        }

    }

    @Override
    public void onOtpLoginError(String error, int eCommErrorCode, Long number) {
        setLoading(false);
        if(getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The keyboard is hidden for every click before branching on the view id.
        FontUtils2.hideKeyboard(getActivity(), emailPhoneInput);
        if (id == R.id.generate_otp_cta) {
            if (ctaType == CtaType.OTP_GENERATE) {
                requestOtp();
            } else {
                submitOtpLogin();
            }
        } else if (id == R.id.samsung_account_login_cta) {
            // The spinner stays up until a later callback or the success broadcast, because this
            // path never calls setLoading(false) itself.
            setLoading(true);
            AccountMediator.getInstance().loginWithSamsungAccount("my_referral");
        }
    }

    public void setLoginListener(LoginListener loginListener) {
        //no-op
    }


    @Override
    public int getTheme() {
        return R.style.CustomBottomSheetDialogTheme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, since onCreateView and the callbacks use the injected
        // mediators and analytics helper.
        ECommApp.getAppComponent().inject(this);
        IntentFilter filter=new IntentFilter(ACTION_LOGIN_SUCCESS);
        if (getActivity() != null) {
            // Registered not exported, so only broadcasts from inside the app reach the receiver;
            // onDestroy undoes this.
            ContextCompat.registerReceiver(getActivity(), loginSuccessReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // "PhoneLogin" is matched ignoring case; a missing or different value keeps email mode.
        if (getArguments() != null && getArguments().containsKey("login_type")) {
            String loginTypePhone = getArguments().getString("login_type");
            if (!TextUtils.isEmpty(loginTypePhone) && loginTypePhone.equalsIgnoreCase("PhoneLogin")) {
                loginType = LoginType.LOGIN_PHONE;
            }
        }
        if (getArguments() != null && getArguments().containsKey("origin")) {
            String origin = getArguments().getString("origin");
            // The origin becomes an event prefix, so "cart" logs "cart_LOGIN_VIEW".
            analyticsHelper.logEvent(origin + "_LOGIN_VIEW");
        }
        bindViews(view);
        return view;
    }

    /**
     * The mediator listener and the receiver are released here rather than in onPause, so results
     * arriving while paused still reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginMediator != null) {
            loginMediator.removeListener(this);
        }
        cancelOtpTimer();
        if (getActivity() != null) {
            try {
                getActivity().unregisterReceiver(loginSuccessReceiver);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Clears the static SMS listener so codes arriving while paused are not delivered here;
        // onResume sets it again.
        SMSBroadcastReceiver.clearListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginMediator != null) {
            // Re-adding the listener on each resume keeps OTP callbacks flowing after the fragment
            // comes back.
            loginMediator.addListener(this);
        }
        resumed = true;
        SMSBroadcastReceiver.setListener(this);

    }

    @Override
    public void onSmsReceived(String smsCode) {
        if (!TextUtils.isEmpty(smsCode)) {
            if (resumed) {
                generateOtpButton.setEnabled(false);
            } else {
                generateOtpButton.setEnabled(true);
            }
            otpInput.setText(smsCode);
            submitOtpLogin();
        }
    }
}
