/*
 * Binds the add-on group tabs. The header section's selected tab index and tab titles are passed
 * to ProductDetailSectionsAdapter.setTabItem, which applies them to addOnTabLayout. The previous
 * and next arrow images are only looked up and exposed; bindViews does not touch them. The setter
 * stores the header and calls the inherited changed().
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSectionAddOnHeader;

/**
 * Binding for layout/component_pdp_add_ons_tabs: a tab per add-on group. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpAddOnsTabsBinding extends SimpleViewDataBinding {

    @NonNull
    public final TabLayout addOnTabLayout;
    @NonNull
    public final ImageView previousTabButton;
    @NonNull
    public final ImageView nextTabButton;

    /**
     * The header whose titles and selected index drive the tab layout.
     */
    @Nullable
    private ProductSectionAddOnHeader addOnHeaderDetails;

    public void setAddOnHeaderDetails(@Nullable ProductSectionAddOnHeader addOnHeaderDetails) {
        this.addOnHeaderDetails = addOnHeaderDetails;
        changed();
    }

    @Nullable
    public ProductSectionAddOnHeader getAddOnHeaderDetails() {
        return addOnHeaderDetails;
    }

    public ComponentPdpAddOnsTabsBinding(@NonNull View root) {
        super(root);
        addOnTabLayout = root.findViewById(R.id.add_on_tab_layout);
        previousTabButton = root.findViewById(R.id.previous_tab_button);
        nextTabButton = root.findViewById(R.id.next_tab_button);
    }

    @Override
    protected void bindViews() {
        // The index and titles are read from the same header object in one call. With a null
        // header, the tab layout keeps its last state.
        if (addOnHeaderDetails != null) com.samsung.shop.adapters.pdp.ProductDetailSectionsAdapter.setTabItem(addOnTabLayout, addOnHeaderDetails.getSelectedTabIndex(), addOnHeaderDetails.getHeadersTitle());
    }

    @NonNull
    public static ComponentPdpAddOnsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params. The root is added below, and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.component_pdp_add_ons_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpAddOnsTabsBinding(root);
    }

    @NonNull
    public static ComponentPdpAddOnsTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpAddOnsTabsBinding bind(@NonNull View view) {
        return new ComponentPdpAddOnsTabsBinding(view);
    }
}
