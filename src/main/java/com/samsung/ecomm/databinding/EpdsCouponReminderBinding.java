/*
 * Holds the views of the coupon reminder sheet for the code that shows it. There is nothing to
 * bind, so every data-binding hook is a no-op. inflate goes through DataBindingUtil and bind wraps
 * a view that is already built. Callers then work on the four view fields directly.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.ecomm.global.in.R;

/** Binding of the coupon reminder sheet (layout epds_coupon_reminder_fragment). No variables. */
public class EpdsCouponReminderBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView expiryText;
    @NonNull
    public final Button homeButton;
    @NonNull
    public final Button remindLaterButton;

    protected EpdsCouponReminderBinding(Object bindingComponent, View root) {
        // The 0 is the count of observable local fields. With none registered, onFieldChange is
        // never given anything to react to.
        super(bindingComponent, root, 0);
        this.titleText = root.findViewById(R.id.title_text);
        this.expiryText = root.findViewById(R.id.expiry_text);
        this.homeButton = root.findViewById(R.id.home_button);
        this.remindLaterButton = root.findViewById(R.id.remind_later_button);
    }

    @NonNull
    public static EpdsCouponReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil applies attachToRoot itself, so root may be null when attachToRoot is
        // false.
        return DataBindingUtil.inflate(inflater, R.layout.epds_coupon_reminder_fragment, root, attachToRoot);
    }

    @NonNull
    public static EpdsCouponReminderBinding bind(@NonNull View view) {
        return new EpdsCouponReminderBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // ViewDataBinding skips executeBindings when this is false. That costs nothing here
        // because executeBindings is empty, so the pass requested by invalidateAll changes no
        // view.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
