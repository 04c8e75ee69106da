/*
 * Binds the switch-account progress sheet, which has no variables and no views looked up by id.
 * Every ViewDataBinding hook is a no-op or a constant: setVariable refuses all ids,
 * executeBindings writes nothing and hasPendingBindings is false. The binding therefore only gives
 * access to the inflated root through getRoot. Instances come from DataBindingUtil.inflate or from
 * bind.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.ecomm.global.in.R;

/** Binding of the switch-account progress sheet (layout switch_account_loading_fragment). No variables. */
public class SwitchAccountLoadingBinding extends ViewDataBinding {


    protected SwitchAccountLoadingBinding(Object bindingComponent, View root) {
        // Zero observed local fields, and no lookups, because the sheet's views are never
        // addressed by this class.
        super(bindingComponent, root, 0);
    }

    @NonNull
    public static SwitchAccountLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.switch_account_loading_fragment, root, attachToRoot);
    }

    @NonNull
    public static SwitchAccountLoadingBinding bind(@NonNull View view) {
        return new SwitchAccountLoadingBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // False makes executePendingBindings a no-op, which matches the empty executeBindings.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
