/*
 * Gives the profile page code its tab strip and the previous and next arrow images beside it, with
 * no variables to bind. The factories go through DataBindingUtil, and every data-binding hook is a
 * no-op. Nothing here reacts to the tabs or sets the arrows.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.tabs.TabLayout;
import com.samsung.ecomm.global.in.R;

/** Binding of the profile page (layout fragment_profile): the tab strip and its scroll arrows. No variables. */
public class FragmentProfileBinding extends ViewDataBinding {

    @NonNull
    public final ImageView previousArrow;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ImageView nextArrow;

    protected FragmentProfileBinding(Object bindingComponent, View root) {
        // The 0 means no observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.previousArrow = root.findViewById(R.id.previous_arrow);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.nextArrow = root.findViewById(R.id.next_arrow);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil handles attachToRoot, so a null root is fine when it is false.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_profile, root, attachToRoot);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view) {
        // The view must contain the three ids, or the matching fields stay null.
        return new FragmentProfileBinding(DataBindingUtil.getDefaultComponent(), view);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
