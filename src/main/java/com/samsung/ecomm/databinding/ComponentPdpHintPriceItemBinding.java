/*
 * Shows one price hint row: a title and a formatted value, both taken from an offer-or-plan model.
 * setProductApplicableOffersOrPlans stores the model and calls changed(). bindViews puts the
 * model's sub text into hintTitle and passes its value through PriceFormatter.formatPrice into
 * hintValue. The two views are found once by id in the constructor, where both inflate overloads
 * and bind end.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductApplicableOffersOrPlans;

/**
 * Binding for layout/component_pdp_hint_price_item: a price line (offer or plan) of the price hint. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpHintPriceItemBinding extends SimpleViewDataBinding {

    @NonNull
    public final TextView hintTitle;
    @NonNull
    public final TextView hintValue;

    /**
     * Null until the setter is called; bindViews reads this field and no other state.
     */
    @Nullable
    private ProductApplicableOffersOrPlans productApplicableOffersOrPlans;

    public void setProductApplicableOffersOrPlans(@Nullable ProductApplicableOffersOrPlans productApplicableOffersOrPlans) {
        this.productApplicableOffersOrPlans = productApplicableOffersOrPlans;
        // Runs after the assignment, so it always works against the new model, not the old one.
        changed();
    }

    @Nullable
    public ProductApplicableOffersOrPlans getProductApplicableOffersOrPlans() {
        return productApplicableOffersOrPlans;
    }

    public ComponentPdpHintPriceItemBinding(@NonNull View root) {
        super(root);
        hintTitle = root.findViewById(R.id.hint_title);
        hintValue = root.findViewById(R.id.hint_value);
    }

    @Override
    protected void bindViews() {
        // A null model writes nothing, so both views keep the text they last had; passing null
        // does not clear a reused row.
        if (productApplicableOffersOrPlans != null) {
            hintTitle.setText(productApplicableOffersOrPlans.getSubText());
            hintValue.setText(com.sec.android.milksdk.core.util.PriceFormatter.formatPrice(productApplicableOffersOrPlans.getValue()));
        }
    }

    @NonNull
    public static ComponentPdpHintPriceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root; it joins the parent below
        // only on request, and then the parent must not be null.
        View root = inflater.inflate(R.layout.component_pdp_hint_price_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpHintPriceItemBinding(root);
    }

    @NonNull
    public static ComponentPdpHintPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpHintPriceItemBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, without adding it anywhere.
        return new ComponentPdpHintPriceItemBinding(view);
    }
}
