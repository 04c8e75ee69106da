/*
 * Shows a care plan card with its display name and sale price. setPlan stores the plan and calls
 * changed(). bindViews reads the plan, puts its display name into planName, and puts its sale
 * price, formatted by PriceFormatter.formatPrice, into planPrice. cardLayout and container are
 * exposed for callers but not written here.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSamsungCarePlan;

/**
 * Binding for layout/component_pdp_samsung_care_item: a care plan card: name and price. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpSamsungCareItemBinding extends SimpleViewDataBinding {

    @NonNull
    public final LinearLayout cardLayout;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView planName;
    @NonNull
    public final TextView planPrice;

    @Nullable
    private ProductSamsungCarePlan plan;

    public void setPlan(@Nullable ProductSamsungCarePlan plan) {
        this.plan = plan;
        changed();
    }

    @Nullable
    public ProductSamsungCarePlan getPlan() {
        return plan;
    }

    public ComponentPdpSamsungCareItemBinding(@NonNull View root) {
        super(root);
        cardLayout = root.findViewById(R.id.card_layout);
        container = root.findViewById(R.id.container);
        planName = root.findViewById(R.id.plan_name);
        planPrice = root.findViewById(R.id.plan_price);
    }

    @Override
    protected void bindViews() {
        // A null plan skips both writes, so the card keeps its previous name and price.
        if (plan != null) {
            planName.setText(plan.getDisplayName());
            // The null check means formatPrice never receives null. A plan with no sale price
            // shows an empty price, while a plan with a price shows the formatted string.
            planPrice.setText(plan.getSalePrice() == null ? null : com.sec.android.milksdk.core.util.PriceFormatter.formatPrice(plan.getSalePrice()));
        }
    }

    @NonNull
    public static ComponentPdpSamsungCareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root is returned; when attachToParent is true the parent
        // must not be null.
        View root = inflater.inflate(R.layout.component_pdp_samsung_care_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpSamsungCareItemBinding(root);
    }

    @NonNull
    public static ComponentPdpSamsungCareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpSamsungCareItemBinding bind(@NonNull View view) {
        return new ComponentPdpSamsungCareItemBinding(view);
    }
}
