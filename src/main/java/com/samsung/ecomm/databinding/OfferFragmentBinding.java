/*
 * Holds the offers page's card list, found once by id. It has no variables and no observed fields,
 * so no view is bound here and the holder sets up the list.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.global.in.R;

/** Binding of the revamp's offers page (layout fragment_offer): the list of its deck cards. No variables. */
public class OfferFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected OfferFragmentBinding(Object bindingComponent, View root) {
        // Zero observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    @NonNull
    public static OfferFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The library inflates fragment_offer and gets its binding from whichever registered
        // mapper knows that layout id.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_offer, root, attachToRoot);
    }

    @NonNull
    public static OfferFragmentBinding bind(@NonNull View view) {
        // Wraps an existing view directly, with no mapper lookup.
        return new OfferFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable id; false reports that nothing was set.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // The rebind only reaches an empty executeBindings, so no view changes.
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
