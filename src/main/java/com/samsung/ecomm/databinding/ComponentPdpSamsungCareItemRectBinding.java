/*
 * Shows one selectable care plan: a radio selector, name, price, an optional badge, and layouts
 * for selected, included, excluded and view-more content. setPlan stores the plan and calls
 * changed(), and bindViews fills the name, price and badge from it. The selector, the content
 * layouts and the view-more text and arrow are only exposed as fields. Nothing here writes them,
 * so selection state and coverage lists are left to callers. All twelve views are found by id once
 * in the constructor.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSamsungCarePlan;
import com.sec.android.milksdk.core.util.PriceFormatter;

/**
 * Binding for layout/component_pdp_samsung_care_item_rect: one care plan: its name, price, badge and what it covers. Written by hand in the place of the generated class.
 */
public class ComponentPdpSamsungCareItemRectBinding extends SimpleViewDataBinding {

    @NonNull
    public final LinearLayout planContainer;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RadioButton planSelector;
    @NonNull
    public final TextView planName;
    @NonNull
    public final TextView planPrice;
    @NonNull
    public final LinearLayout selectedLayout;
    @NonNull
    public final LinearLayout includedLayout;
    @NonNull
    public final LinearLayout excludedLayout;
    @NonNull
    public final LinearLayout viewMoreLayout;
    @NonNull
    public final TextView viewMoreText;
    @NonNull
    public final ImageView viewMoreArrow;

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

    public ComponentPdpSamsungCareItemRectBinding(@NonNull View root) {
        super(root);
        planContainer = root.findViewById(R.id.plan_container);
        badgeText = root.findViewById(R.id.badge_text);
        contentLayout = root.findViewById(R.id.content_layout);
        planSelector = root.findViewById(R.id.plan_selector);
        planName = root.findViewById(R.id.plan_name);
        planPrice = root.findViewById(R.id.plan_price);
        selectedLayout = root.findViewById(R.id.selected_layout);
        includedLayout = root.findViewById(R.id.included_layout);
        excludedLayout = root.findViewById(R.id.excluded_layout);
        viewMoreLayout = root.findViewById(R.id.view_more_layout);
        viewMoreText = root.findViewById(R.id.view_more_text);
        viewMoreArrow = root.findViewById(R.id.view_more_arrow);
    }

    @Override
    protected void bindViews() {
        // Reads the field once into a local, so every line below works on the same plan.
        ProductSamsungCarePlan item = plan;
        // A null plan clears each view instead of skipping it, so a reused row never shows a stale
        // plan.
        planName.setText(item == null ? null : item.getDisplayName());
        // The order of the checks matters: item is tested first and then the sale price, so
        // neither getSalePrice on null nor formatPrice with null can happen.
        planPrice.setText(item == null || item.getSalePrice() == null ? null : PriceFormatter.formatPrice(item.getSalePrice()));
        badgeText.setText(item == null ? null : item.getBadgeName());
        // The badge shows only for a non-blank name. null, "" and "   " all give GONE, the last
        // because trim leaves "". A name such as "Popular" gives VISIBLE. GONE, rather than
        // INVISIBLE, also gives up the space the badge would take.
        badgeText.setVisibility(item == null || item.getBadgeName() == null || item.getBadgeName().trim().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @NonNull
    public static ComponentPdpSamsungCareItemRectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the layout root is returned; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.component_pdp_samsung_care_item_rect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpSamsungCareItemRectBinding(root);
    }

    @NonNull
    public static ComponentPdpSamsungCareItemRectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpSamsungCareItemRectBinding bind(@NonNull View view) {
        return new ComponentPdpSamsungCareItemRectBinding(view);
    }
}
