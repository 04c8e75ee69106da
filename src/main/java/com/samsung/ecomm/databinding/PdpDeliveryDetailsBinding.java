/*
 * Holds the product page's delivery block views and copies three things from a delivery section
 * model into them: the pincode field's text, the pincode error line and the store details text.
 * The setter stores the section and calls the inherited changed(), and bindViews then reads it.
 * The other views, such as the loading animation and the priority delivery icons, are only looked
 * up here and are left for callers to set.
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
import com.airbnb.lottie.LottieAnimationView;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSectionDelivery;
import com.samsung.shop.views.CustomEditText;

/**
 * Binding for layout/component_pdp_delivery_details: the pincode entry, delivery date and store details. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class PdpDeliveryDetailsBinding extends SimpleViewDataBinding {

    @NonNull
    public final LinearLayout deliveryContentLayout;
    @NonNull
    public final LottieAnimationView loadingView;
    @NonNull
    public final ImageView priorityDeliveryIcon;
    @NonNull
    public final ImageView priorityDeliveryBadge;
    @NonNull
    public final TextView priorityDeliveryText;
    @NonNull
    public final ImageView priorityDeliveryInfo;
    @NonNull
    public final ImageView deliveryStepsInfo;
    @NonNull
    public final TextView deliveryDetailText;
    @NonNull
    public final CustomEditText pincodeEditText;
    @NonNull
    public final TextView pincodeErrorText;
    @NonNull
    public final TextView changePincode;
    @NonNull
    public final TextView storeDetails;
    @NonNull
    public final TextView deliveryInfoLink;

    @Nullable
    private ProductSectionDelivery productSectionDelivery;

    /**
     * Setting null leaves the views showing the last bound values, because bindViews skips
     * everything in that case.
     */
    public void setProductSectionDelivery(@Nullable ProductSectionDelivery productSectionDelivery) {
        this.productSectionDelivery = productSectionDelivery;
        changed();
    }

    @Nullable
    public ProductSectionDelivery getProductSectionDelivery() {
        return productSectionDelivery;
    }

    public PdpDeliveryDetailsBinding(@NonNull View root) {
        super(root);
        deliveryContentLayout = root.findViewById(R.id.delivery_content_layout);
        loadingView = root.findViewById(R.id.loading_view);
        priorityDeliveryIcon = root.findViewById(R.id.priority_delivery_icon);
        priorityDeliveryBadge = root.findViewById(R.id.priority_delivery_badge);
        priorityDeliveryText = root.findViewById(R.id.priority_delivery_text);
        priorityDeliveryInfo = root.findViewById(R.id.priority_delivery_info);
        deliveryStepsInfo = root.findViewById(R.id.delivery_steps_info);
        deliveryDetailText = root.findViewById(R.id.delivery_detail_text);
        pincodeEditText = root.findViewById(R.id.pincode_edit_text);
        pincodeErrorText = root.findViewById(R.id.pincode_error_text);
        changePincode = root.findViewById(R.id.change_pincode);
        storeDetails = root.findViewById(R.id.store_details);
        deliveryInfoLink = root.findViewById(R.id.delivery_info_link);
    }

    @Override
    protected void bindViews() {
        if (productSectionDelivery != null) {
            // A null pincode counts as empty, so an empty field with a null pincode is left alone.
            // The text is rewritten only when it differs, for example field "1100" against pincode
            // "110001". Writing the same value again would reset the cursor and fire the field's
            // text watchers while the user types.
            if (!java.util.Objects.equals(String.valueOf(pincodeEditText.getText()), productSectionDelivery.getPincode() == null ? "" : productSectionDelivery.getPincode())) {
                pincodeEditText.setText(productSectionDelivery.getPincode());
            }
            // The custom error is used only while the model asks for an error to be shown;
            // otherwise the line is cleared to null.
            String error = productSectionDelivery.isShowError() ? productSectionDelivery.getCustomPincodeError() : null;
            pincodeErrorText.setText(error);
            // A null or an empty error hides the line with GONE, so it takes no space. For
            // example, isShowError false gives null and GONE, while a non-empty custom error gives
            // VISIBLE.
            pincodeErrorText.setVisibility(error == null || error.isEmpty() ? View.GONE : View.VISIBLE);
            // Written on every bind, even when the text has not changed.
            storeDetails.setText(productSectionDelivery.getStoreDetailText());
        }
    }

    @NonNull
    public static PdpDeliveryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is the layout root; it is added to the
        // parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.component_pdp_delivery_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PdpDeliveryDetailsBinding(root);
    }

    @NonNull
    public static PdpDeliveryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdpDeliveryDetailsBinding bind(@NonNull View view) {
        return new PdpDeliveryDetailsBinding(view);
    }
}
