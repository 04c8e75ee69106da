/*
 * A bottom sheet that signs the user in with a one-time password, either through a field that
 * takes an email or a ten-digit number ("email_login") or through a phone field (any other type),
 * chosen by the "login_type" argument. Text watchers decide when generateOtpButton is usable; its
 * click first requests a code through ecommMediator or loginMediator, then, once otpSent is true,
 * sends the typed code for validation. Mediator callbacks drive the screen from there: they reveal
 * the OTP field, show errors, save a token and pop the navigation back stack on success, while an
 * SMS retriever receiver can fill in and submit the code. Listeners and the login receiver live
 * from onCreate to onDestroy, which broadcasts "refresh_referral" carrying whether login
 * succeeded.
 */
package com.samsung.ecomm.fragment;

import static android.text.TextUtils.isEmpty;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.ecom.net.ecom.api.model.EcomOtpSendResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomOtpValidateResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralSendInviteResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.mediator.LoginMediator;
import com.samsung.ecomm.util.SMSBroadcastReceiver;
import com.samsung.ecomm.util.NavigationUtils;
import com.samsung.shop.utilities.AccountStateHelper;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.OtpLoginListener;
import com.sec.android.milksdk.core.Mediators.PhoneLoginMediator;
import com.sec.android.milksdk.core.Mediators.ReferralListener;
import com.sec.android.milksdk.core.ecomm.otp.model.PhoneOtpValidateResult;
import com.sec.android.milksdk.core.util.AccountManager;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Receives OTP results, referral results and retrieved SMS codes through the three listener
 * interfaces; the referral callbacks do nothing here.
 */
public class ReferralLogin extends BottomSheetDialogFragment implements OtpLoginListener, ReferralListener,
        SMSBroadcastReceiver.SmsListener {
    /**
     * Nothing in this class assigns the four mediator fields, so they rely on the inject call in
     * onCreate; accountMediator is not read here.
     */
    public CartMediator accountMediator;
    /**
     * Serves the email/number flow: requestOtp in sendOtp and validateOtp in verifyEmailOtp.
     */
    public LoginMediator ecommMediator;
    /**
     * Serves the phone flow: requestOtp in requestPhoneOtp and validateOtp in verifyPhoneOtp.
     */
    PhoneLoginMediator loginMediator;
    /**
     * Stores the auth token returned by a successful phone validation (see setAuthToken).
     */
    public AuthMediator tokenMediator;
    private EditText emailInput, phoneInput, otpInput;
    private TextInputLayout emailLayout, phoneLayout, otpLayout;
    private TextView generateOtpButton, titleView, otpTitleView, emailErrorView, phoneErrorView, otpErrorView, otpMessageView, samsungLoginButton;
    /**
     * Replaced on every showOtpInput; cancelled when the input is edited, on send errors and in
     * onDestroy.
     */
    private CountDownTimer resendTimer;
    /**
     * Switches generateOtpButton between requesting a code (false) and verifying one (true).
     */
    private boolean otpSent;
    protected BasePanelHost panelHost;
    /**
     * Defaults to the email flow until onCreateView reads the argument. sendOtp, resendOtp and the
     * button test for "email_login", while onSmsReceived tests for "phone_login", so any other
     * value is handled differently by the two.
     */
    private String loginType = "email_login";
    /**
     * Sent as the "is_refresh" extra of the broadcast in onDestroy.
     */
    private boolean loginSucceeded;
    private ContentLoadingProgressBar loadingBar;

    /**
     * identityId comes from a "Created" onOtpSent result, is passed to the phone validation, and
     * is cleared by onOtpSendError.
     */
    private String identityId, referralSource;
    private int sourceType;

    /**
     * Gates the login button on the code's length: empty gives a disabled button with neutral
     * styling, one to three characters ("12") give a disabled button plus the error view, and four
     * or more ("1234") enable it.
     */
    TextWatcher otpWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable charSequence) {
            if (charSequence.toString().length() == 0) {
                generateOtpButton.setClickable(false);
                generateOtpButton.setBackgroundResource(R.drawable.bg_round_grey_back_full);
                otpInput.setBackgroundResource(R.drawable.edittext_gry_underline);
                // getResources needs the fragment attached, hence the activity check.
                if (getActivity() != null)
                    otpInput.setHintTextColor(getResources().getColor(R.color.edit_underline_color));
                otpErrorView.setVisibility(View.GONE);
                otpLayout.setHintTextAppearance(R.style.textStyle);
            } else if (charSequence.toString().length() >= 4) {
                generateOtpButton.setClickable(true);
                generateOtpButton.setBackgroundResource(R.drawable.bg_round_blue_full);
                otpInput.setBackgroundResource(R.drawable.edittext_gry_underline);
                if (getActivity() != null)
                    otpInput.setHintTextColor(getResources().getColor(R.color.edit_underline_color));
                otpErrorView.setVisibility(View.GONE);
                otpLayout.setHintTextAppearance(R.style.textStyle);
            } else {
                generateOtpButton.setClickable(false);
                generateOtpButton.setBackgroundResource(R.drawable.bg_round_grey_back_full);
                otpInput.setBackgroundResource(R.drawable.error_edit_text);
                if (getActivity() != null)
                    otpInput.setHintTextColor(getResources().getColor(R.color.order_error));
                otpErrorView.setVisibility(View.VISIBLE);
                otpLayout.setHintTextAppearance(R.style.textStyleError);
            }
        }
    };
    /**
     * Enables the button only for exactly ten characters; nine shows the error styling. Any edit
     * also resets otpSent, cancels the countdown and hides the OTP field, so a changed number
     * needs a fresh request.
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable charSequence) {
            if (charSequence.toString().length() == 0) {
                generateOtpButton.setClickable(false);
                generateOtpButton.setBackgroundResource(R.drawable.bg_round_grey_back_full);
                phoneInput.setBackgroundResource(R.drawable.edittext_gry_underline);
                phoneInput.setHintTextColor(getResources().getColor(R.color.edit_underline_color));
                phoneErrorView.setVisibility(View.GONE);
                phoneLayout.setHintTextAppearance(R.style.textStyle);
            } else if (charSequence.toString().length() == 10) {
                generateOtpButton.setClickable(true);
                generateOtpButton.setBackgroundResource(R.drawable.bg_round_blue_full);
                phoneInput.setBackgroundResource(R.drawable.edittext_gry_underline);
                phoneInput.setHintTextColor(getResources().getColor(R.color.edit_underline_color));
                phoneErrorView.setVisibility(View.GONE);
                phoneLayout.setHintTextAppearance(R.style.textStyle);
            } else {
                generateOtpButton.setClickable(false);
                generateOtpButton.setBackgroundResource(R.drawable.bg_round_grey_back_full);
                phoneInput.setBackgroundResource(R.drawable.error_edit_text);
                phoneInput.setHintTextColor(getResources().getColor(R.color.order_error));
                phoneErrorView.setVisibility(View.VISIBLE);
                phoneLayout.setHintTextAppearance(R.style.textStyleError);
            }
            otpSent = false;
            if (resendTimer != null)
                resendTimer.cancel();
            generateOtpButton.setText(getString(R.string.generate_otp));
            otpLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Accepts either a ten-character all-digit string such as "9876543210" or anything
     * NavigationUtils.isValidEmail approves; "abc" shows the error. The empty case is tested
     * first, so neither check ever sees an empty string.
     */
    TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable charSequence) {

            if (charSequence.toString().length() == 0) {
                generateOtpButton.setClickable(false);
                generateOtpButton.setBackgroundResource(R.drawable.bg_round_grey_back_full);
                emailInput.setBackgroundResource(R.drawable.edittext_gry_underline);
                emailInput.setHintTextColor(getResources().getColor(R.color.edit_underline_color));
                emailErrorView.setVisibility(View.GONE);
                emailLayout.setHintTextAppearance(R.style.textStyle);
            } else if (StringUtils.isNumeric(charSequence.toString()) && charSequence.toString().length() == 10) {

                generateOtpButton.setClickable(true);
                generateOtpButton.setBackgroundResource(R.drawable.bg_round_blue_full);
                emailInput.setBackgroundResource(R.drawable.edittext_gry_underline);
                emailInput.setHintTextColor(getResources().getColor(R.color.edit_underline_color));
                emailErrorView.setVisibility(View.GONE);
                emailLayout.setHintTextAppearance(R.style.textStyle);
            } else if (NavigationUtils.isValidEmail(charSequence.toString())) {

                generateOtpButton.setClickable(true);
                generateOtpButton.setBackgroundResource(R.drawable.bg_round_blue_full);
                emailInput.setBackgroundResource(R.drawable.edittext_gry_underline);
                emailInput.setHintTextColor(getResources().getColor(R.color.edit_underline_color));
                emailErrorView.setVisibility(View.GONE);
                emailLayout.setHintTextAppearance(R.style.textStyle);
            } else {

                generateOtpButton.setClickable(false);
                generateOtpButton.setBackgroundResource(R.drawable.bg_round_grey_back_full);
                emailInput.setBackgroundResource(R.drawable.error_edit_text);
                emailInput.setHintTextColor(getResources().getColor(R.color.order_error));
                emailErrorView.setVisibility(View.VISIBLE);
                emailLayout.setHintTextAppearance(R.style.textStyleError);

            }
            // Every edit of the identifier undoes any sent code: title, countdown, OTP section and
            // otpSent return to the request state.
            titleView.setText(getString(R.string.login_title));
            if (resendTimer != null)
                resendTimer.cancel();
            otpTitleView.setVisibility(View.GONE);
            otpLayout.setVisibility(View.GONE);
            otpSent = false;
            generateOtpButton.setText(getString(R.string.generate_otp));
            // The phone field is made non-focusable on every email edit.
            phoneInput.setFocusable(false);
            phoneInput.setClickable(false);

        }
    };

    /**
     * Plain message without the resend link, shown when the countdown starts and replaced from the
     * first tick on.
     */
    private void showOtpMessage() {

        otpMessageView.setText(getString(R.string.otp_message));

    }

    private void navigateBack() {
        NavHostFragment.findNavController(this).popBackStack();
    }

    /**
     * Timer and error callbacks can arrive after the fragment is detached, and showOtpPrompt calls
     * getString and getResources, which need an attached fragment.
     */
    private void refreshOtpPrompt() {
        if (getActivity() != null) {
            showOtpPrompt();
        }
    }

    /**
     * In the email flow an all-digit entry must have ten characters and anything else must pass
     * the email check; "98765" gets the phone toast and no request is sent. The OTP field and
     * countdown appear as soon as the request goes out, before any reply; onOtpSent or
     * onOtpSendError handle the reply.
     */
    private void sendOtp(String str) {
        if (loginType.equals("email_login")) {
            if (StringUtils.isNumeric(str)) {
                if (str.length() != 10) {
                    Toast.makeText(getActivity(), getString(com.samsung.chatbot.R.string.invalid_phone_number), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (!NavigationUtils.isValidEmail(str)) {
                Toast.makeText(getActivity(), getString(R.string.invalid_email_id), Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (str.length() != 10) {
            Toast.makeText(getActivity(), getString(com.samsung.chatbot.R.string.invalid_phone_number), Toast.LENGTH_SHORT).show();
        }
        FontUtils2.hideKeyboard(getActivity(), getView());
        setLoading(true);
        ecommMediator.requestOtp(str, "android", "samsungShop");
        showOtpInput();
    }

    /**
     * Invoked from the clickable part of the prompt; it repeats the request with whatever the
     * current field holds, so it passes through the same length and format checks.
     */
    private void resendOtp() {
        if (loginType.equals("email_login")) {
            sendOtp(emailInput.getText().toString());
        } else {
            requestPhoneOtp(phoneInput.getText().toString());
        }
    }

    /**
     * Needs the views found in onCreateView, so it is called only after them.
     */
    private void setClickListeners() {

        generateOtpButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (otpSent) {
                    if (loginType.equals("email_login")) {
                        verifyEmailOtp(emailInput.getText().toString(), otpInput.getText().toString());
                    } else {
                        verifyPhoneOtp(phoneInput.getText().toString(), otpInput.getText().toString());
                    }

                } else if (loginType.equals("email_login")) {
                    sendOtp(emailInput.getText().toString());
                } else {
                    requestPhoneOtp(phoneInput.getText().toString());
                }
            }

        });
        samsungLoginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // panelHost is the attached activity cast in onAttach.
                if (panelHost != null)
                    panelHost.setLoading(true);
                // sourceType and referralSource are set before the account login is started; this
                // method does not wait for its result.
                sourceType = 1;
                referralSource = "my_referral";
                AccountMediator.getInstance().startSamsungAccountLogin(referralSource);

            }
        });

    }

    /**
     * The type is read back in onCreateView; without it the fragment stays in the email flow.
     */
    public static ReferralLogin newInstance(String type) {
        ReferralLogin referralLogin = new ReferralLogin();



        Bundle args = new Bundle();

        args.putString("login_type", type);


        referralLogin.setArguments(args);
        return referralLogin;
    }

    /**
     * ecommMediator may still be null if injection did not fill it, hence the check.
     */
    private void stopEcommRequests() {
        if (ecommMediator != null) {
            ecommMediator.stopRequests();
        }

    }

    /**
     * Reached from loginReceiver; it records success so the onDestroy broadcast reports it, and
     * posts the back navigation through runOnUiThread.
     */
    private void onLoginSuccess() {
        stopEcommRequests();
        loginSucceeded = true;
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> navigateBack());
        }
    }

    /**
     * Mirrors sendOtp for the phone flow, but requests only when the number has exactly ten
     * characters.
     */
    private void requestPhoneOtp(String phoneNumber) {
        if (phoneNumber.length() != 10) {
            Toast.makeText(getActivity(), getString(com.samsung.chatbot.R.string.invalid_phone_number), Toast.LENGTH_SHORT).show();
        } else {
            FontUtils2.hideKeyboard(getActivity(), getView());
            setLoading(true);
            loginMediator.requestOtp(phoneNumber, "android", "samsungShop");
            showOtpInput();
        }
    }

    /**
     * Rebuilds the OTP message so that its end is a tappable, coloured resend link; for a
     * 30-character message the spans cover characters 20 to 30.
     */
    private void showOtpPrompt() {
        String otpPrompt = getString(R.string.otp_message);
        SpannableString messageWithLink = new SpannableString(otpPrompt);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                resendOtp();
            }
        };
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.login_link_text_color));
        // the last ten characters of the message act as the resend link
        messageWithLink.setSpan(clickableSpan, messageWithLink.length() - 10, messageWithLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageWithLink.setSpan(blueSpan, messageWithLink.length() - 10, messageWithLink.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        otpMessageView.setText(messageWithLink);
        // Without LinkMovementMethod the TextView never delivers taps to the ClickableSpan, so
        // resendOtp would not run.
        otpMessageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Passes retrieved codes to the static listener set in onResume and cleared in onPause.
     */
    public SMSBroadcastReceiver smsReceiver = new SMSBroadcastReceiver();
    /**
     * Matches the action broadcast by the SmsRetriever client started in registerSmsReceiver.
     */
    IntentFilter smsFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
    /**
     * Tracks registration so unregisterReceiver runs only for a registered receiver; Android
     * throws IllegalArgumentException otherwise.
     */
    private boolean smsReceiverRegistered;


    /**
     * Starts SMS retrieval and registers smsReceiver only once the task succeeds, requiring
     * SmsRetriever.SEND_PERMISSION from the sender; a failure is only logged, so the code must
     * then be typed.
     */
    private void registerSmsReceiver() {
        Task<Void> task = SmsRetriever.getClient(getContext()).startSmsRetriever();
        task.addOnSuccessListener((OnSuccessListener<Void>) (Void aVoid) -> {
            if (getActivity() != null) {
                Log.d("SMSBroadcastReceiver", "onSuccess");
                smsReceiverRegistered = true;
                getActivity().registerReceiver(smsReceiver, smsFilter, SmsRetriever.SEND_PERMISSION, null);
            }

        });

        task.addOnFailureListener(e -> Log.d("SMSBroadcastReceiver", " " + e.getMessage()));
    }

    /**
     * Chooses which input, title and OTP title appear for the current loginType; the block at the
     * end decides samsungLoginButton last, so its earlier settings are overwritten.
     */
    private void updateLoginLayout() {
        if (loginType.equals("email_login")) {
            emailLayout.setVisibility(View.VISIBLE);
            phoneLayout.setVisibility(View.GONE);
            if (!AccountStateHelper.ActiveAccountHolder.isSignedIn()) {
                samsungLoginButton.setVisibility(View.VISIBLE);
            } else {
                samsungLoginButton.setVisibility(View.GONE);
            }
            titleView.setText(getString(R.string.login_title));
            otpTitleView.setVisibility(View.GONE);

        } else {
            emailLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
            samsungLoginButton.setVisibility(View.GONE);
            titleView.setText(getString(R.string.login_otp_title));
            otpTitleView.setVisibility(View.VISIBLE);
        }

        // Hidden when an account is already signed in or the type is "phone_login" in any letter
        // case, shown otherwise.
        if (AccountStateHelper.ActiveAccountHolder.isSignedIn() || loginType.equalsIgnoreCase("phone_login")) {
            samsungLoginButton.setVisibility(View.GONE);

        } else {
            samsungLoginButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Switches the screen to verify mode right after a request is sent, so the button then
     * validates instead of requesting again.
     */
    private void showOtpInput() {
        otpSent = true;
        generateOtpButton.setText(getString(R.string.action_login));
        otpLayout.setVisibility(View.VISIBLE);
        otpInput.setClickable(true);
        otpInput.setFocusable(true);

        startResendTimer();

    }

    /**
     * Counts down 60 seconds in one-second ticks. The counter is a one-element array because the
     * anonymous timer may only capture an effectively final variable, yet must decrement it. Each
     * tick appends the remaining seconds and then decrements; onFinish puts back the tappable
     * resend prompt.
     */
    private void startResendTimer() {
        final int[] timerSeconds = {60};
        showOtpMessage();
        // 60 × 1000 gives a 60 000 ms run with a tick every 1000 ms.
        resendTimer = new CountDownTimer(timerSeconds[0] * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                otpMessageView.setText(getString(R.string.otp_message) + formatCountdown(timerSeconds[0]));
                timerSeconds[0]--;
            }

            @Override
            public void onFinish() {
                refreshOtpPrompt();
            }
        }.start();
    }

    /**
     * Pads values up to 9 with a leading zero and prints larger ones as they are: 7 gives " in
     * 00:07", 42 gives " in 00:42".
     */
    public String formatCountdown(int totalSeconds) {
        StringBuilder builder = new StringBuilder();
        builder.append(" in ");
        builder.append("00:");
        if (totalSeconds <= 9) {
            builder.append("0" + totalSeconds);
        } else {
            builder.append(String.valueOf(totalSeconds));
        }
        return builder.toString();
    }

    /**
     * A blank code only shows the otp_required toast; otherwise the reply arrives in
     * onOtpValidated or onOtpValidateError.
     */
    private void verifyEmailOtp(String email, String otp) {
        if (isEmpty(otp)) {
            Toast.makeText(getActivity(), getString(R.string.otp_required), Toast.LENGTH_SHORT).show();
            return;
        }
        setLoading(true);
        FontUtils2.hideKeyboard(getActivity(), getView());
        ecommMediator.validateOtp(email, otp);
    }

    /**
     * Sends identityId as last stored by onOtpSent, which may be null; the reply arrives in
     * onPhoneOtpValidated or onPhoneOtpValidateError.
     */
    private void verifyPhoneOtp(String phoneNumber, String otp) {
        if (isEmpty(otp)) {
            Toast.makeText(getActivity(), getString(R.string.otp_required), Toast.LENGTH_SHORT).show();
        } else {
            setLoading(true);
            FontUtils2.hideKeyboard(getActivity(), getView());
            loginMediator.validateOtp(phoneNumber, otp, identityId);
        }
    }

    /**
     * Counts the "userprofile_login_success" broadcast as a login only when it carries an "email"
     * extra; without one it shows a failure toast.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("userprofile_login_success")) {
                if (intent.getStringExtra("email") != null) {
                    onLoginSuccess();
                } else {
                    Toast.makeText(getActivity(), "Login failed", Toast.LENGTH_LONG).show();
                }
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * The host activity must implement BasePanelHost; the cast failure is rethrown with a message
     * naming the activity and the interface.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            panelHost = (BasePanelHost) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement " + BasePanelHost.class.getSimpleName());
        }
    }


    /**
     * Injection must run before the null checks below, or the mediators would be null and never
     * receive this listener. The login receiver is registered as not exported, so only broadcasts
     * from this app reach it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ECommApp.getAppComponent().inject(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("userprofile_login_success");
        if (getActivity() != null) {
            ContextCompat.registerReceiver(getActivity(), this.loginReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        if (this.ecommMediator != null) {
            this.ecommMediator.addListener(this);
        }
        if (this.loginMediator != null) {
            this.loginMediator.addListener(this);
        }


    }

    /**
     * Releases what onCreate and onResume set up and tells listeners through "refresh_referral"
     * whether a login happened while the sheet was open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.loginMediator != null) {
            this.loginMediator.removeListener(this);
        }



        if (getContext() != null) {
            Intent intent = new Intent();
            intent.putExtra("is_refresh", loginSucceeded);
            intent.setAction("refresh_referral");
            getContext().sendBroadcast(intent);

        }
        if (this.ecommMediator != null) {
            this.ecommMediator.removeListener(this);
        }
        if (this.loginReceiver != null) {
            getActivity().unregisterReceiver(this.loginReceiver);
        }
        if (resendTimer != null)
            resendTimer.cancel();
        if (smsReceiverRegistered) {
            getActivity().unregisterReceiver(smsReceiver);
            smsReceiverRegistered = false;
        }

    }



    /**
     * Views must be found before the watchers and click listeners are attached, and loginType must
     * be read before updateLoginLayout, which depends on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.referral_login, container, false);
        emailInput = view.findViewById(R.id.referral_email);
        phoneInput = view.findViewById(R.id.referral_phone);
        otpInput = view.findViewById(R.id.referral_otp);
        emailLayout = view.findViewById(R.id.email_layout);
        phoneLayout = view.findViewById(R.id.phone_layout);
        generateOtpButton = view.findViewById(R.id.generate_otp);
        otpLayout = view.findViewById(R.id.otp_layout);
        samsungLoginButton = view.findViewById(R.id.samsung_account_login);
        emailInput.addTextChangedListener(emailWatcher);
        phoneInput.addTextChangedListener(phoneWatcher);
        otpInput.addTextChangedListener(otpWatcher);
        emailErrorView = view.findViewById(R.id.emailError);
        phoneErrorView = view.findViewById(R.id.phoneError);
        otpErrorView = view.findViewById(R.id.otpError);
        titleView = view.findViewById(R.id.login_title);
        otpTitleView = view.findViewById(R.id.login_otp_title);
        otpMessageView = view.findViewById(R.id.otp_message);

        loadingBar = view.findViewById(R.id.loading_progress);
        setClickListeners();

        if (getArguments() != null && getArguments().containsKey("login_type")) {
            loginType = getArguments().getString("login_type");
        }
        // Tapping outside the sheet does not dismiss it, so it closes only through back navigation
        // or explicit dismissal.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        showOtpPrompt();
        updateLoginLayout();
        return view;
    }

    /**
     * Stops SMS delivery while paused by clearing the static listener and unregistering the
     * receiver if the retriever had registered it.
     */
    @Override
    public void onPause() {
        super.onPause();
        SMSBroadcastReceiver.clearListener();
        if (smsReceiverRegistered) {
            getActivity().unregisterReceiver(smsReceiver);
            smsReceiverRegistered = false;
        }

    }

    /**
     * Restarts retrieval on each resume; the flag starts false because registration happens only
     * when the retriever task succeeds.
     */
    @Override
    public void onResume() {
        super.onResume();
        SMSBroadcastReceiver.setListener(this);
        smsReceiverRegistered = false;
        registerSmsReceiver();

    }


    /**
     * The four referral callbacks are no-ops; this sheet acts only on OTP results.
     */
    @Override
    public void onReferralInviteSent(EcomReferralSendInviteResponsePayload result, Long additional) {

    }

    @Override
    public void onReferralStatusReceived(EcomReferralStatusResultPayload result, Long additional) {

    }

    @Override
    public void onReferralInviteError(String serviceStatus, int httpStatus, Long additional) {

    }

    @Override
    public void onReferralStatusError(String serviceStatus, int httpStatus, Long additional) {

    }

    /**
     * "Invalid Token" and "InvalidToken" (any case) become the invalid_otp string, other non-empty
     * statuses are shown as they are, and an empty status shows nothing. Clearing the field
     * returns otpWatcher to its empty state.
     */
    @Override
    public void onPhoneOtpValidateError(String serviceStatus, int httpStatus, Long additional) {
        setLoading(false);
        if (!isEmpty(serviceStatus)) {
            String msg = serviceStatus.equalsIgnoreCase("Invalid Token") || serviceStatus.equalsIgnoreCase("InvalidToken")
                    ? getString(R.string.invalid_otp) : serviceStatus;
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
        otpInput.setText("");
    }

    /**
     * Marks success so the onDestroy broadcast reports it, stops pending requests and leaves the
     * sheet.
     */
    @Override
    public void onOtpValidated(EcomOtpValidateResponsePayload result) {
        setLoading(false);
        loginSucceeded = true;
        stopEcommRequests();
        NavHostFragment.findNavController(ReferralLogin.this).popBackStack();
    }

    /**
     * Reacts only to a "Created" status (any case): it locks the identifier field, focuses the
     * code field and keeps identityId for the phone validation.
     */
    @Override
    public void onOtpSent(EcomOtpSendResponsePayload result) {
        setLoading(false);
        if (result.status.equalsIgnoreCase("Created")) {
            otpSent = true;
            generateOtpButton.setText("Login");
            emailInput.setFocusable(false);
            emailInput.setClickable(false);
            otpLayout.setVisibility(View.VISIBLE);
            otpInput.setFocusable(true);
            otpInput.requestFocus();
            identityId = result.identityId;
        }
    }

    /**
     * Shows the raw status and ends the countdown early so the resend link is tappable again at
     * once.
     */
    @Override
    public void onPhoneOtpSendError(String serviceStatus, int httpStatus, Long additional) {
        setLoading(false);
        Toast.makeText(getActivity(), serviceStatus, Toast.LENGTH_SHORT).show();
        if (resendTimer != null)
            resendTimer.cancel();
        refreshOtpPrompt();
    }

    /**
     * Only HTTP 200 switches to verify mode; any other status just hides the loading bar.
     */
    @Override
    public void onPhoneOtpSent(int httpStatus) {
        setLoading(false);
        if (httpStatus == 200) {
            otpSent = true;
            generateOtpButton.setText(getString(R.string.action_login));
            phoneInput.setFocusable(false);
            phoneInput.setClickable(false);
            otpLayout.setVisibility(View.VISIBLE);
            otpInput.setClickable(true);
            otpInput.setFocusable(true);
            otpInput.requestFocus();
        }
    }

    /**
     * A status containing "{" is parsed as JSON: {"message":"Too many attempts"} shows "Too many
     * attempts", JSON without "message" shows generate_otp_error, and unparsable text shows
     * generate_otp_error too. A plain status such as "Timeout" is shown as is.
     */
    @Override
    public void onOtpSendError(String serviceStatus, int httpStatus, Long additional) {
        setLoading(false);
        String msg = getString(R.string.generate_otp_error);
        try {
            if (serviceStatus.contains("{")) {
                JSONObject bb = new JSONObject(serviceStatus);
                if (bb.has("message"))
                    serviceStatus = bb.getString("message");
                else
                    serviceStatus = msg;

            }
        } catch (Exception e) {
            serviceStatus = getString(R.string.generate_otp_error);
        }
        Toast.makeText(getActivity(), serviceStatus, Toast.LENGTH_SHORT).show();
        if (resendTimer != null)
            resendTimer.cancel();
        refreshOtpPrompt();
        identityId = null;
    }

    /**
     * Only HTTP 200 counts: it saves the token, keeps a non-empty email field as the account
     * identifier, and leaves the sheet.
     */
    @Override
    public void onPhoneOtpValidated(int httpStatus, PhoneOtpValidateResult data) {
        setLoading(false);
        if (httpStatus == 200) {
            setAuthToken(data.authToken);
            if (!isEmpty(emailInput.getText()))
                AccountManager.setUserIdentifier(emailInput.getText().toString());

            loginSucceeded = true;
            stopEcommRequests();
            NavHostFragment.findNavController(ReferralLogin.this).popBackStack();
        }
    }

    /**
     * A null token is skipped, so nothing is saved.
     */
    public void setAuthToken(final String authToken) {
        if (authToken != null) {
            tokenMediator.saveToken(authToken);
        }
    }

    /**
     * Same JSON handling as onOtpSendError, with invalid_otp as the fallback; the code field is
     * then cleared for a new try.
     */
    @Override
    public void onOtpValidateError(String serviceStatus, int httpStatus, Long additional) {
        setLoading(false);
        String msg = getString(R.string.invalid_otp);

        try {
            if (serviceStatus.contains("{")) {
                JSONObject bb = new JSONObject(serviceStatus);
                if (bb.has("message"))
                    serviceStatus = bb.getString("message");
                else
                    serviceStatus = msg;

            }
        } catch (Exception e) {
            serviceStatus = getString(R.string.invalid_otp);
        }
        Toast.makeText(getActivity(), serviceStatus, Toast.LENGTH_SHORT).show();
        otpInput.setText("");
    }

    @Override
    public void onTimeout() {
    }

    /**
     * Fills the field only with a non-empty code, which also runs otpWatcher, then submits at
     * once; an empty code reaches the verify method and shows the otp_required toast.
     */
    @Override
    public void onSmsReceived(String otp) {
        if (!isEmpty(otp)) {
            otpInput.setText(otp);
        }
        if (loginType.equals("phone_login")) {
            verifyPhoneOtp(phoneInput.getText().toString(), otp);
        } else {
            verifyEmailOtp(emailInput.getText().toString(), otp);
        }
    }

    /**
     * loadingBar exists only after onCreateView, so calls before that, or when the layout lacks
     * it, do nothing.
     */
    private void setLoading(boolean b) {
        if (loadingBar != null) {
            if (b)
                loadingBar.setVisibility(View.VISIBLE);
            else
                loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Declares no members, and nothing here implements or uses it.
     */
    public interface ReferralCallbacks {


    }

}
