/*
 * Binds the add-ons summary. The number of picked add-ons from ProductSectionAddOnOverview becomes
 * a plural quantity string, and the clear button shows only when that number is above zero.
 * salesPitchText is looked up and exposed, but bindViews leaves it alone.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSectionAddOnOverview;

/**
 * Binding for layout/component_pdp_add_ons_overview: the add-ons overview: how many are picked, and a clear button. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpAddOnsOverviewBinding extends SimpleViewDataBinding {

    @NonNull
    public final TextView salesPitchText;
    @NonNull
    public final TextView selectedAddOnsView;
    @NonNull
    public final TextView clearAddOnsButton;

    @Nullable
    private ProductSectionAddOnOverview addOnOverviewSection;

    public void setAddOnOverviewSection(@Nullable ProductSectionAddOnOverview addOnOverviewSection) {
        this.addOnOverviewSection = addOnOverviewSection;
        changed();
    }

    @Nullable
    public ProductSectionAddOnOverview getAddOnOverviewSection() {
        return addOnOverviewSection;
    }

    public ComponentPdpAddOnsOverviewBinding(@NonNull View root) {
        super(root);
        salesPitchText = root.findViewById(R.id.sales_pitch_text);
        selectedAddOnsView = root.findViewById(R.id.selected_add_ons_view);
        clearAddOnsButton = root.findViewById(R.id.clear_add_ons_button);
    }

    @Override
    protected void bindViews() {
        // A null overview skips binding, so the previous text and button visibility stay as they
        // were.
        if (addOnOverviewSection != null) {
            int count = addOnOverviewSection.getNoOfselectedAddons();
            // The count is passed twice: first to choose the plural form for the current locale,
            // then as the format argument. For example, in English a count of 1 picks the "one"
            // form and a count of 3 the "other" form, each with the number filled in.
            selectedAddOnsView.setText(getRoot().getResources().getQuantityString(com.samsung.ecomm.global.in.R.plurals.pdpadapt_add_ons_selected, count, count));
            // A count of 0 hides the button with GONE, so it takes no space. A count of 2 shows
            // it, and any count not above zero hides it.
            clearAddOnsButton.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    public static ComponentPdpAddOnsOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only gives layout params. The view joins the parent
        // below, and only when asked.
        View root = inflater.inflate(R.layout.component_pdp_add_ons_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpAddOnsOverviewBinding(root);
    }

    @NonNull
    public static ComponentPdpAddOnsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpAddOnsOverviewBinding bind(@NonNull View view) {
        return new ComponentPdpAddOnsOverviewBinding(view);
    }
}
