/*
 * Drives the exchange offers screen. The top-level views are kept as fields, and the offer content
 * lives in a nested ComponentPdpExchangeDetailSectionBinding. setExchange stores the
 * ProductSectionExchange and calls changed(). bindViews then forwards the exchange to the nested
 * binding and runs that binding's pending work at once, so both levels show the same exchange in
 * one pass.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSectionExchange;

/**
 * Binding for layout/exchange_detail_fragment: the exchange offers screen: the device chosen, the offers and the submit button. Written by hand in the place of the generated class.
 */
public class ExchangeDetailBinding extends SimpleViewDataBinding {

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView changeDeviceText;
    @NonNull
    public final TextView errorView;
    @NonNull
    public final MaterialButton submitButton;
    /**
     * Built once in the constructor around the view with id section, not inflated separately. That
     * view must therefore exist in exchange_detail_fragment.
     */
    @NonNull
    public final ComponentPdpExchangeDetailSectionBinding section;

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

    public ExchangeDetailBinding(@NonNull View root) {
        super(root);
        backButton = root.findViewById(R.id.back_button);
        changeDeviceText = root.findViewById(R.id.change_device_text);
        errorView = root.findViewById(R.id.error_view);
        submitButton = root.findViewById(R.id.submit_button);
        // The section binding works on a subtree of this root, so its fields refer to views inside
        // this screen.
        section = new ComponentPdpExchangeDetailSectionBinding(root.findViewById(R.id.section));
    }

    @Override
    protected void bindViews() {
        section.setExchange(exchange);
        // Runs right after setExchange, so the nested views reflect the new exchange before this
        // bindViews returns.
        section.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        return true; // the exchange is a plain object changed in place when its offers come: the screen rebinds it
    }

    @NonNull
    public static ExchangeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.exchange_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ExchangeDetailBinding(root);
    }

    @NonNull
    public static ExchangeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExchangeDetailBinding bind(@NonNull View view) {
        return new ExchangeDetailBinding(view);
    }
}
