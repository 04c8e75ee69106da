/*
 * Wraps the spec-section row and pushes one ProductSectionSpecContent into its tab strip.
 * setProductSpecSection stores the section and calls changed(). bindViews then hands the selected
 * tab index and the titles to ProductDetailSectionsAdapter.setTabItem. The list and the disclaimer
 * are only looked up here, and bindViews never writes to them.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSectionSpecContent;

/**
 * Binding for layout/component_product_spec_section: the features / specifications / manufacturer tabs over one list. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentSpecBinding extends SimpleViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RecyclerView specRecyclerView;
    @NonNull
    public final TextView disclaimerText;

    /**
     * Only bindViews reads this field. When it is null, bindViews leaves the tabs as they were
     * rather than clearing them.
     */
    @Nullable
    private ProductSectionSpecContent productSpecSection;

    public void setProductSpecSection(@Nullable ProductSectionSpecContent productSpecSection) {
        this.productSpecSection = productSpecSection;
        changed();
    }

    @Nullable
    public ProductSectionSpecContent getProductSpecSection() {
        return productSpecSection;
    }

    public ComponentSpecBinding(@NonNull View root) {
        super(root);
        tabLayout = root.findViewById(R.id.tab_layout);
        specRecyclerView = root.findViewById(R.id.spec_recycler_view);
        disclaimerText = root.findViewById(R.id.disclaimer_text);
    }

    @Override
    protected void bindViews() {
        if (productSpecSection != null) com.samsung.shop.adapters.pdp.ProductDetailSectionsAdapter.setTabItem(tabLayout, productSpecSection.getSelectedTabIndex(), productSpecSection.getSpecTitles());
    }

    @NonNull
    public static ComponentSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false still gives the root layout params
        // of the parent's type. attachToParent true needs a non-null parent, because addView is
        // then called on it.
        View root = inflater.inflate(R.layout.component_product_spec_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentSpecBinding(root);
    }

    @NonNull
    public static ComponentSpecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentSpecBinding bind(@NonNull View view) {
        // The view must contain the three ids. Otherwise findViewById leaves the matching field
        // null, despite its NonNull annotation.
        return new ComponentSpecBinding(view);
    }
}
