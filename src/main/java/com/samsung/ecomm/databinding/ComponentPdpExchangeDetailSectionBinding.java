/*
 * Binds the exchange choices from a ProductSectionExchange. An instant-discount and a
 * deferred-discount ExchangeInfoResponse each drive an option line, a partner line and whether
 * that choice shows as chosen. Unlike most bindings, bindViews runs in full even when the section
 * is null, treating both choices as absent. A cleared section therefore hides the options and
 * clears their text instead of keeping old values. The loading shimmer, the content container and
 * the steps views are only looked up and exposed.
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ExchangeInfoResponse;
import com.samsung.shop.data.model.pdp.ProductSectionExchange;

/**
 * Binding for layout/component_pdp_exchange_detail_section: the exchange choices (instant or deferred discount) and the steps. Written by hand in the place of the generated class.
 */
public class ComponentPdpExchangeDetailSectionBinding extends SimpleViewDataBinding {

    @NonNull
    public final ShimmerFrameLayout loadingView;
    @NonNull
    public final LinearLayout exchangeContent;
    @NonNull
    public final LinearLayout instantDiscountSection;
    @NonNull
    public final TextView instantDiscountOption;
    @NonNull
    public final TextView instantDiscountInfo;
    @NonNull
    public final TextView deferredDiscountOption;
    @NonNull
    public final TextView deferredDiscountInfo;
    @NonNull
    public final LinearLayout stepsSection;
    @NonNull
    public final ImageView toggleDetails;
    @NonNull
    public final RecyclerView stepsRecycler;

    @Nullable
    private ProductSectionExchange exchange;

    public void setExchange(@Nullable ProductSectionExchange exchange) {
        this.exchange = exchange;
        changed();
    }

    @Nullable
    public ProductSectionExchange getExchange() {
        return exchange;
    }

    public ComponentPdpExchangeDetailSectionBinding(@NonNull View root) {
        super(root);
        loadingView = root.findViewById(R.id.loading_view);
        exchangeContent = root.findViewById(R.id.exchange_content);
        instantDiscountSection = root.findViewById(R.id.instant_discount_section);
        instantDiscountOption = root.findViewById(R.id.instant_discount_option);
        instantDiscountInfo = root.findViewById(R.id.instant_discount_info);
        deferredDiscountOption = root.findViewById(R.id.deferred_discount_option);
        deferredDiscountInfo = root.findViewById(R.id.deferred_discount_info);
        stepsSection = root.findViewById(R.id.steps_section);
        toggleDetails = root.findViewById(R.id.toggle_details);
        stepsRecycler = root.findViewById(R.id.steps_recycler);
    }

    @Override
    protected void bindViews() {
        // The field is copied into a local so both choices are read from the same section object.
        ProductSectionExchange section = exchange;
        // Each choice is null both when the section is null and when the section has no info for
        // it; the two cases bind the same way.
        ExchangeInfoResponse instant = section == null ? null : section.getInstantDiscountExchangeInfo();
        ExchangeInfoResponse deferred = section == null ? null : section.getDeferredDiscountExchangeInfo();
        // For the instant choice the whole section is hidden, taking the option and its partner
        // line with it.
        instantDiscountSection.setVisibility(instant == null ? View.GONE : View.VISIBLE);
        // The option text is a string resource formatted with the exchange value and the final
        // amount, in that order. The deferred line below uses the exchange value and the bonus
        // value instead.
        instantDiscountOption.setText(instant == null ? null : getRoot().getContext().getString(R.string.pdpfrag_instant_discount, instant.getExchangeValue(), instant.getFinalAmount()));
        instantDiscountInfo.setText(instant == null ? null : instant.getPartner());
        // an option's choice (as its click handler sets it): the option selected, its partner line shown
        instantDiscountOption.setSelected(instant != null && instant.isSelected());
        instantDiscountInfo.setVisibility(instant != null && instant.isSelected() ? View.VISIBLE : View.GONE);
        // For the deferred choice only the option line is hidden here. Its partner line is hidden
        // by the selection test below, which is false whenever deferred is null.
        deferredDiscountOption.setVisibility(deferred == null ? View.GONE : View.VISIBLE);
        deferredDiscountOption.setText(deferred == null ? null : getRoot().getContext().getString(R.string.pdpfrag_deferred_discount, deferred.getExchangeValue(), deferred.getBonusValue()));
        deferredDiscountInfo.setText(deferred == null ? null : deferred.getPartner());
        deferredDiscountOption.setSelected(deferred != null && deferred.isSelected());
        // Each choice follows its own isSelected, so nothing here forces only one to be chosen. If
        // both report selected, both partner lines show.
        deferredDiscountInfo.setVisibility(deferred != null && deferred.isSelected() ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public static ComponentPdpExchangeDetailSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only gives layout params. The root is added to it
        // below on request.
        View root = inflater.inflate(R.layout.component_pdp_exchange_detail_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpExchangeDetailSectionBinding(root);
    }

    @NonNull
    public static ComponentPdpExchangeDetailSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpExchangeDetailSectionBinding bind(@NonNull View view) {
        return new ComponentPdpExchangeDetailSectionBinding(view);
    }
}
