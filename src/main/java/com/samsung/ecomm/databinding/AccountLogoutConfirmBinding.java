/*
 * Keeps the close, text, confirm and cancel views of the log-out confirmation layout, each looked
 * up once by id, so calling code can set texts and click handlers. There are no variables or
 * expressions: every variable id is refused, binding execution is empty and nothing is ever
 * pending.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.ecomm.global.in.R;

/** Binding of the log-out confirmation sheet (layout account_logout_confirm_fragment). No variables. */
public class AccountLogoutConfirmBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView confirmationText;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;

    protected AccountLogoutConfirmBinding(Object bindingComponent, View root) {
        // No observable fields are tracked, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        this.closeButton = root.findViewById(R.id.close_button);
        this.confirmationText = root.findViewById(R.id.confirmation_text);
        this.confirmButton = root.findViewById(R.id.confirm_button);
        this.cancelButton = root.findViewById(R.id.cancel_button);
    }

    @NonNull
    public static AccountLogoutConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil inflates the layout and gets this class back from the mapper registered
        // for it.
        return DataBindingUtil.inflate(inflater, R.layout.account_logout_confirm_fragment, root, attachToRoot);
    }

    @NonNull
    public static AccountLogoutConfirmBinding bind(@NonNull View view) {
        // Takes a view that is already inflated; all four ids must be found inside it.
        return new AccountLogoutConfirmBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // Asks for a rebind, which has no expressions to run.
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
