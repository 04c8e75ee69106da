/*
 * Binds the forced re-login page by looking up the header view and the login button by id; it
 * carries no variables. executeBindings writes nothing and hasPendingBindings is always false, so
 * executePendingBindings returns without doing any work. The binding exists to hand the two views
 * to its caller, which wires the login action. Instances come from DataBindingUtil.inflate or from
 * bind over an existing view.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.ecomm.global.in.R;

/** Binding of the forced re-login page (layout re_authentication_fragment). No variables. */
public class ReAuthenticationBinding extends ViewDataBinding {

    @NonNull
    public final View headerView;
    @NonNull
    public final Button loginButton;

    protected ReAuthenticationBinding(Object bindingComponent, View root) {
        // Zero observed local fields: nothing is registered for change callbacks.
        super(bindingComponent, root, 0);
        this.headerView = root.findViewById(R.id.header_view);
        this.loginButton = root.findViewById(R.id.login_button);
    }

    @NonNull
    public static ReAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.re_authentication_fragment, root, attachToRoot);
    }

    @NonNull
    public static ReAuthenticationBinding bind(@NonNull View view) {
        return new ReAuthenticationBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // requestRebind still schedules a frame callback, but the pass it leads to has nothing to
        // write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // False lets executePendingBindings return at once, without calling the empty
        // executeBindings.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
