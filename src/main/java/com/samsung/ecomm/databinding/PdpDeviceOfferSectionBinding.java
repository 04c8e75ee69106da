/*
 * Looks up the device offer section's layout, image, title and sales pitch views once and exposes
 * them as fields. It binds no model, so whoever holds the binding fills these views. It is built
 * through inflate, through bind or through the product page adapters' binder mapper, and all three
 * reach the single constructor.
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
import com.samsung.ecomm.global.in.R;

/**
 * Binding for layout/component_pdp_samsung_device_offer_section: the device-based offer. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class PdpDeviceOfferSectionBinding extends SimpleViewDataBinding {

    @NonNull
    public final LinearLayout deviceOfferLayout;
    @NonNull
    public final ImageView offerImage;
    @NonNull
    public final TextView offerTitleText;
    @NonNull
    public final TextView salesPitchText;



    /**
     * Each field is found by id under the given root, so bind and the mapper expect a view
     * inflated from this section's layout.
     */
    public PdpDeviceOfferSectionBinding(@NonNull View root) {
        super(root);
        deviceOfferLayout = root.findViewById(R.id.device_offer_layout);
        offerImage = root.findViewById(R.id.offer_image);
        offerTitleText = root.findViewById(R.id.offer_title_text);
        salesPitchText = root.findViewById(R.id.sales_pitch_text);
    }

    @Override
    protected void bindViews() {
        // The layout itself shows the section; the holder fills in the views.
    }

    @NonNull
    public static PdpDeviceOfferSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the inflated root itself; it joins the parent only
        // on request.
        View root = inflater.inflate(R.layout.component_pdp_samsung_device_offer_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PdpDeviceOfferSectionBinding(root);
    }

    @NonNull
    public static PdpDeviceOfferSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached view with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdpDeviceOfferSectionBinding bind(@NonNull View view) {
        return new PdpDeviceOfferSectionBinding(view);
    }
}
