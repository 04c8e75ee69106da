/*
 * Wraps the offer-group header's two arrows and its tab row, and fills the tabs from one product
 * section model. A caller sets the section, the setter calls the inherited changed(), and
 * bindViews passes the section's selected tab index and offer to the section adapter's tab helper.
 * Both inflate overloads and bind end in the same constructor, which looks up the four views once.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSectionOffersAndBenefits;

/**
 * Binding for layout/offer_benefit_header: a tab per offer group, included in the offers section. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class OfferBenefitHeaderBinding extends SimpleViewDataBinding {

    @NonNull
    public final LinearLayout offerBenefitHeaderLayout;
    @NonNull
    public final ImageView previousTabArrow;
    @NonNull
    public final TabLayout pdpOfferBenefitHeaderTabs;
    @NonNull
    public final ImageView nextTabArrow;

    @Nullable
    private ProductSectionOffersAndBenefits productSection;

    /**
     * Storing the section changes no view by itself; the tabs are updated only in bindViews, which
     * reads this field.
     */
    public void setProductSection(@Nullable ProductSectionOffersAndBenefits productSection) {
        this.productSection = productSection;
        changed();
    }

    @Nullable
    public ProductSectionOffersAndBenefits getProductSection() {
        return productSection;
    }

    public OfferBenefitHeaderBinding(@NonNull View root) {
        super(root);
        offerBenefitHeaderLayout = root.findViewById(R.id.offer_benefit_header_layout);
        previousTabArrow = root.findViewById(R.id.previous_tab_arrow);
        pdpOfferBenefitHeaderTabs = root.findViewById(R.id.pdp_offer_benefit_header_tabs);
        nextTabArrow = root.findViewById(R.id.next_tab_arrow);
    }

    @Override
    protected void bindViews() {
        // With a null section the tab row is left exactly as it was, so clearing the section does
        // not clear the tabs.
        if (productSection != null) com.samsung.shop.adapters.pdp.ProductDetailSectionsAdapter.setOfferTabItem(pdpOfferBenefitHeaderTabs, productSection.getSelectedTabIndex(), productSection.getOffer());
    }

    @NonNull
    public static OfferBenefitHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout's own root instead of the
        // parent, while the parent still supplies layout params. The view is added to the parent
        // afterwards, and only when asked.
        View root = inflater.inflate(R.layout.offer_benefit_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new OfferBenefitHeaderBinding(root);
    }

    @NonNull
    public static OfferBenefitHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfferBenefitHeaderBinding bind(@NonNull View view) {
        return new OfferBenefitHeaderBinding(view);
    }
}
