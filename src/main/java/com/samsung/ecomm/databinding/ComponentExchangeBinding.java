/*
 * Wraps the exchange section layout. The constructor looks up each view once by id, covering the
 * loading shimmers, the offer and trade-in areas and the action texts, and builds a nested binding
 * for the included exchange-offers view. setProductPage stores the section model and calls
 * changed(), but bindViews touches no view, so everything shown on screen comes from code that
 * reads these public fields.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSectionExchange;

/**
 * Binding for layout/component_pdp_exchange: the exchange / trade-in section. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentExchangeBinding extends SimpleViewDataBinding {

    @NonNull
    public final LinearLayout exchangeDataLayout;
    @NonNull
    public final ShimmerFrameLayout shimmerSkeletonLayout;
    @NonNull
    public final TextView btnExchangeDevice;
    @NonNull
    public final TextView btnEditExchange;
    @NonNull
    public final LinearLayout ctaExchangeNoOffersLayout;
    @NonNull
    public final ShimmerFrameLayout componentWrappedTradeInLoading;
    @NonNull
    public final LinearLayout componentWrappedTradeIn;
    @NonNull
    public final TextView textViewTradeInCe;
    @NonNull
    public final LinearLayout cardBackgroundTradeInInfo;
    @NonNull
    public final LinearLayout ctaTradeInLayout;
    @NonNull
    public final TextView editExchangeOffers;
    @NonNull
    public final LinearLayout cardBackgroundDeviceRemoveTradeIn;
    @NonNull
    public final TextView exchangeLearnMore;
    @NonNull
    public final ComponentPdpExchangeOffersBinding componentWrappedExchangeOffers;

    /**
     * Kept only for getProductPage; nothing else in this class reads it.
     */
    @Nullable
    private ProductSectionExchange productPage;

    public void setProductPage(@Nullable ProductSectionExchange productPage) {
        this.productPage = productPage;
        // Calls the base class's changed() after storing, as the other section bindings do.
        changed();
    }

    @Nullable
    public ProductSectionExchange getProductPage() {
        return productPage;
    }

    public ComponentExchangeBinding(@NonNull View root) {
        super(root);
        exchangeDataLayout = root.findViewById(R.id.exchange_data_layout);
        shimmerSkeletonLayout = root.findViewById(R.id.shimmer_skeleton_layout);
        btnExchangeDevice = root.findViewById(R.id.btn_exchange_device);
        btnEditExchange = root.findViewById(R.id.btn_edit_exchange);
        ctaExchangeNoOffersLayout = root.findViewById(R.id.cta_exchange_no_offers_layout);
        componentWrappedTradeInLoading = root.findViewById(R.id.component_wrapped_trade_in_loading);
        componentWrappedTradeIn = root.findViewById(R.id.component_wrapped_trade_in);
        textViewTradeInCe = root.findViewById(R.id.text_view_trade_in_ce);
        cardBackgroundTradeInInfo = root.findViewById(R.id.card_background_trade_in_info);
        ctaTradeInLayout = root.findViewById(R.id.cta_trade_in_layout);
        editExchangeOffers = root.findViewById(R.id.edit_exchange_offers);
        cardBackgroundDeviceRemoveTradeIn = root.findViewById(R.id.card_background_device_remove_trade_in);
        exchangeLearnMore = root.findViewById(R.id.exchange_learn_more);
        // The included layout's root goes to the nested binding's constructor, which finds its own
        // views inside it. That wrapper is built once, together with the outer binding.
        componentWrappedExchangeOffers = new ComponentPdpExchangeOffersBinding(root.findViewById(R.id.component_wrapped_exchange_offers));
    }

    @Override
    protected void bindViews() {
        // The layout itself shows the section; the holder fills in the views.
    }

    @NonNull
    public static ComponentExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the parent only for layout params; attaching is done by hand below, and only when
        // asked.
        View root = inflater.inflate(R.layout.component_pdp_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentExchangeBinding(root);
    }

    @NonNull
    public static ComponentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentExchangeBinding bind(@NonNull View view) {
        // Wraps an existing root without inflating it; every id looked up above must be present
        // inside it.
        return new ComponentExchangeBinding(view);
    }
}
