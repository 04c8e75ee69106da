/*
 * Holds direct references to the views of the exchange offer layout: a content container, a
 * shimmer placeholder, two offer card backgrounds and two selection markers. No model is stored,
 * so the class has no setters and bindViews writes to no view. Callers read the public fields and
 * change those views themselves. Both inflate overloads and bind end in the constructor, which
 * looks every view up by id under the given root.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.samsung.ecomm.global.in.R;

/**
 * Binding for layout/component_pdp_exchange_offers: the exchange offer cards (deferred and instant discount) included in the exchange section. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpExchangeOffersBinding extends SimpleViewDataBinding {

    @NonNull
    public final LinearLayout componentPdpOffersContent;
    @NonNull
    public final ShimmerFrameLayout componentWrappedExchangeOffersLoading;
    @NonNull
    public final LinearLayout cardBackgroundDeferredDiscInfo;
    @NonNull
    public final LinearLayout cardBackgroundInstantDiscInfo;
    @NonNull
    public final View viewSelected;
    @NonNull
    public final View viewSelectInstant;



    /**
     * Each field is resolved once here and never again, so bind must be given the root of this
     * layout or a view that contains all six ids.
     */
    public ComponentPdpExchangeOffersBinding(@NonNull View root) {
        super(root);
        componentPdpOffersContent = root.findViewById(R.id.component_pdp_offers_content);
        componentWrappedExchangeOffersLoading = root.findViewById(R.id.component_wrapped_exchange_offers_loading);
        cardBackgroundDeferredDiscInfo = root.findViewById(R.id.card_background_deferred_disc_info);
        cardBackgroundInstantDiscInfo = root.findViewById(R.id.card_background_instant_disc_info);
        viewSelected = root.findViewById(R.id.view_selected);
        viewSelectInstant = root.findViewById(R.id.view_select_instant);
    }

    @Override
    protected void bindViews() {
        // The layout itself shows the section; the holder fills in the views.
    }

    @NonNull
    public static ComponentPdpExchangeOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // while a non-null parent still supplies its layout params; the root is added by hand
        // below, so the binding always wraps the inflated view.
        View root = inflater.inflate(R.layout.component_pdp_exchange_offers, parent, false);
        // When attachToParent is true the parent must not be null, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpExchangeOffersBinding(root);
    }

    @NonNull
    public static ComponentPdpExchangeOffersBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the layout's root layout_* attributes have no container to apply to
        // until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpExchangeOffersBinding bind(@NonNull View view) {
        return new ComponentPdpExchangeOffersBinding(view);
    }
}
