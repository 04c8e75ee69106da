/*
 * Shows the care plan section: a sales pitch text, a list of plan cards and a know-more button.
 * Two setters store the section model and the plan action listener, and each calls changed().
 * bindViews hands the section's plan list and the listener to
 * ProductSamsungCarePlusViewHolder.setSamsungCarePlanItems, which fills carePlansRecyclerView. The
 * pitch text and the know-more button are not written here, so callers set them through the public
 * fields.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.adapters.pdp.SamsungCarePlanActionListener;
import com.samsung.shop.data.model.pdp.ProductSamsungCareSection;

/**
 * Binding for layout/component_pdp_samsung_care_section: the care plans, one card each. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpSamsungCareSectionBinding extends SimpleViewDataBinding {

    @NonNull
    public final TextView salesPitchText;
    @NonNull
    public final RecyclerView carePlansRecyclerView;
    @NonNull
    public final TextView knowMoreButton;

    /**
     * Supplies the plan list at bind time; it is used only together with the listener.
     */
    @Nullable
    private ProductSamsungCareSection productSection;

    public void setProductSection(@Nullable ProductSamsungCareSection productSection) {
        this.productSection = productSection;
        changed();
    }

    @Nullable
    public ProductSamsungCareSection getProductSection() {
        return productSection;
    }
    /**
     * Passed on with the plans when the list is filled; the list is not filled while this is null.
     */
    @Nullable
    private SamsungCarePlanActionListener samsungCarePlanActionListener;

    public void setSamsungCarePlanActionListener(@Nullable SamsungCarePlanActionListener samsungCarePlanActionListener) {
        this.samsungCarePlanActionListener = samsungCarePlanActionListener;
        // Either setter may come first, because bindViews acts only when both fields are non-null.
        changed();
    }

    @Nullable
    public SamsungCarePlanActionListener getSamsungCarePlanActionListener() {
        return samsungCarePlanActionListener;
    }

    public ComponentPdpSamsungCareSectionBinding(@NonNull View root) {
        super(root);
        salesPitchText = root.findViewById(R.id.sales_pitch_text);
        carePlansRecyclerView = root.findViewById(R.id.care_plans_recycler_view);
        knowMoreButton = root.findViewById(R.id.know_more_button);
    }

    @Override
    protected void bindViews() {
        // Needs both values: with only the section or only the listener set, nothing is passed on
        // and the recycler keeps what it had. The plan list is read from the section at bind time,
        // so a changed list shows only after another rebind.
        if (productSection != null && samsungCarePlanActionListener != null) com.samsung.shop.adapters.pdp.viewholders.ProductSamsungCarePlusViewHolder.setSamsungCarePlanItems(carePlansRecyclerView, productSection.getProductSamsungCarePlanList(), samsungCarePlanActionListener);
    }

    @NonNull
    public static ComponentPdpSamsungCareSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root is returned; when attachToParent is true the parent
        // must not be null.
        View root = inflater.inflate(R.layout.component_pdp_samsung_care_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpSamsungCareSectionBinding(root);
    }

    @NonNull
    public static ComponentPdpSamsungCareSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpSamsungCareSectionBinding bind(@NonNull View view) {
        return new ComponentPdpSamsungCareSectionBinding(view);
    }
}
