/*
 * Holds direct references to the store picker's header, store list and confirm button, each found
 * once by id when the binding is built. With no variables and no observed fields nothing is ever
 * bound here, so callers fill these views themselves.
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
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.ecomm.global.in.R;

/** Binding of the store picker (layout fragment_store). No variables. */
public class FragmentStoreBinding extends ViewDataBinding {

    @NonNull
    public final View headerView;
    @NonNull
    public final RecyclerView storeRecycler;
    @NonNull
    public final Button confirmButton;

    protected FragmentStoreBinding(Object bindingComponent, View root) {
        // The zero is the count of observed local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.headerView = root.findViewById(R.id.header_view);
        this.storeRecycler = root.findViewById(R.id.store_recycler);
        this.confirmButton = root.findViewById(R.id.confirm_button);
    }

    @NonNull
    public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The library inflates fragment_store and then asks the registered binder mappers for that
        // layout id's binding, so the result is this class only if some mapper maps the id to it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_store, root, attachToRoot);
    }

    @NonNull
    public static FragmentStoreBinding bind(@NonNull View view) {
        // Built directly from the given view with the default component, without going through any
        // mapper.
        return new FragmentStoreBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, and false tells the library that nothing was set.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind that only reaches the empty executeBindings, so no view changes.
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
