/*
 * Exposes the offers-and-benefits content layout: a recycler view for the offers, a view-more row
 * with its text and arrow, and a nested header binding built over the included header view.
 * setProductSection only stores the section and calls changed(). bindViews updates nothing, so
 * code using these fields fills the list and shows or hides the view-more row itself.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSectionOffersAndBenefits;

/**
 * Binding for layout/component_pdp_offers_benefits_content: the offers and benefits of the selected group. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentOffersBenefitsContentBinding extends SimpleViewDataBinding {

    @NonNull
    public final RecyclerView offersRecyclerView;
    @NonNull
    public final LinearLayout viewMoreLayout;
    @NonNull
    public final LinearLayout viewMoreButton;
    @NonNull
    public final TextView viewMoreText;
    @NonNull
    public final ImageView viewMoreArrow;
    @NonNull
    public final OfferBenefitHeaderBinding offerBenefitHeader;

    /**
     * Read back only through getProductSection.
     */
    @Nullable
    private ProductSectionOffersAndBenefits productSection;

    public void setProductSection(@Nullable ProductSectionOffersAndBenefits productSection) {
        this.productSection = productSection;
        // The base class's changed() runs only after the field holds the new section.
        changed();
    }

    @Nullable
    public ProductSectionOffersAndBenefits getProductSection() {
        return productSection;
    }

    public ComponentOffersBenefitsContentBinding(@NonNull View root) {
        super(root);
        offersRecyclerView = root.findViewById(R.id.offers_recycler_view);
        viewMoreLayout = root.findViewById(R.id.view_more_layout);
        viewMoreButton = root.findViewById(R.id.view_more_button);
        viewMoreText = root.findViewById(R.id.view_more_text);
        viewMoreArrow = root.findViewById(R.id.view_more_arrow);
        // The included header's root gets its own binding, which looks up its views inside that
        // root. It is created once, along with this binding.
        offerBenefitHeader = new OfferBenefitHeaderBinding(root.findViewById(R.id.offer_benefit_header));
    }

    @Override
    protected void bindViews() {
        // The layout itself shows the section; the holder fills in the views.
    }

    @NonNull
    public static ComponentOffersBenefitsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent for layout params but not attached; the root is added by hand
        // only when attachToParent is set.
        View root = inflater.inflate(R.layout.component_pdp_offers_benefits_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentOffersBenefitsContentBinding(root);
    }

    @NonNull
    public static ComponentOffersBenefitsContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching; the caller adds the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentOffersBenefitsContentBinding bind(@NonNull View view) {
        // Binds an existing view; the recycler's adapter and layout manager are left for the
        // caller to set.
        return new ComponentOffersBenefitsContentBinding(view);
    }
}
