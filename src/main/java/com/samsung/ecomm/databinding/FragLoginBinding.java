/*
 * Gives the login sheet's code direct access to its views. These are the e-mail or phone field,
 * six separate OTP fields, the OTP messages and timer, the generate-OTP and Samsung account
 * buttons, and a progress bar. It declares no variables, so setVariable refuses every id and
 * executeBindings is empty. Data binding therefore never changes a view here. Every text,
 * visibility and listener must be set by the code holding the binding.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.ecomm.global.in.R;

/** Binding of the OTP login sheet (layout frag_login): the e-mail/phone field, the six OTP boxes, the timer and the CTAs. No variables. */
public class FragLoginBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView loginBackground;
    @NonNull
    public final ImageView loginClose;
    @NonNull
    public final ImageView loginHeaderImage;
    @NonNull
    public final ImageView loginTitleImage;
    @NonNull
    public final TextView loginTitle;
    @NonNull
    public final TextView loginMessage;
    /**
     * The layout is the wrapper and loginEmailInput is the field inside it. They are separate
     * references to separate views.
     */
    @NonNull
    public final TextInputLayout loginEmailLayout;
    @NonNull
    public final TextInputEditText loginEmailInput;
    @NonNull
    public final TextView otpLabel;
    @NonNull
    public final TextInputLayout otpLayout;
    /**
     * The OTP is split across six EditTexts, 01 to 06. Each one is its own view, so reading or
     * clearing the whole code means visiting all six.
     */
    @NonNull
    public final EditText loginOtp01;
    @NonNull
    public final EditText loginOtp02;
    @NonNull
    public final EditText loginOtp03;
    @NonNull
    public final EditText loginOtp04;
    @NonNull
    public final EditText loginOtp05;
    @NonNull
    public final EditText loginOtp06;
    @NonNull
    public final TextView otpSentMessage;
    @NonNull
    public final TextView otpTimerText;
    /**
     * Typed only as View, so callers can change its visibility or listeners but need a cast for
     * anything specific to its type.
     */
    @NonNull
    public final View otpFooter;
    @NonNull
    public final Button generateOtpCta;
    @NonNull
    public final ProgressBar loginProgress;
    @NonNull
    public final View samsungAccountSeparator;
    @NonNull
    public final Button samsungAccountLoginCta;

    protected FragLoginBinding(Object bindingComponent, View root) {
        // No observable fields are registered, hence the 0 and the onFieldChange that always
        // returns false.
        super(bindingComponent, root, 0);
        this.loginBackground = root.findViewById(R.id.login_background);
        this.loginClose = root.findViewById(R.id.login_close);
        this.loginHeaderImage = root.findViewById(R.id.login_header_image);
        this.loginTitleImage = root.findViewById(R.id.login_title_image);
        this.loginTitle = root.findViewById(R.id.login_title);
        this.loginMessage = root.findViewById(R.id.login_message);
        this.loginEmailLayout = root.findViewById(R.id.login_email_layout);
        this.loginEmailInput = root.findViewById(R.id.login_email_input);
        this.otpLabel = root.findViewById(R.id.otp_label);
        this.otpLayout = root.findViewById(R.id.otp_layout);
        this.loginOtp01 = root.findViewById(R.id.login_otp_01);
        this.loginOtp02 = root.findViewById(R.id.login_otp_02);
        this.loginOtp03 = root.findViewById(R.id.login_otp_03);
        this.loginOtp04 = root.findViewById(R.id.login_otp_04);
        this.loginOtp05 = root.findViewById(R.id.login_otp_05);
        this.loginOtp06 = root.findViewById(R.id.login_otp_06);
        this.otpSentMessage = root.findViewById(R.id.otp_sent_message);
        this.otpTimerText = root.findViewById(R.id.otp_timer_text);
        this.otpFooter = root.findViewById(R.id.otp_footer);
        this.generateOtpCta = root.findViewById(R.id.generate_otp_cta);
        this.loginProgress = root.findViewById(R.id.login_progress);
        this.samsungAccountSeparator = root.findViewById(R.id.samsung_account_separator);
        this.samsungAccountLoginCta = root.findViewById(R.id.samsung_account_login_cta);
    }

    @NonNull
    public static FragLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil.inflate applies attachToRoot itself, so root may be null when
        // attachToRoot is false.
        return DataBindingUtil.inflate(inflater, R.layout.frag_login, root, attachToRoot);
    }

    @NonNull
    public static FragLoginBinding bind(@NonNull View view) {
        // The view must already hold every id looked up in the constructor. A missing one leaves
        // its field null.
        return new FragLoginBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // false tells the caller that no variable with that id exists.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // requestRebind only schedules a pass. With hasPendingBindings false and executeBindings
        // empty, that pass changes nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
