/*
 * Binds one scanned product into a list row. The constructor looks up the row's child views once
 * and routes clicks on the root layout to this holder, whose click handling is inherited from
 * ScannedProductBaseViewHolder together with the ViewClickListener passed in. The adapter then
 * calls the setters for each item. Each text setter shows its field with the value, or hides it
 * when the value is null or empty. showProductConfirm swaps between the plain border and the
 * confirmed border with its check mark.
 */
package com.samsung.sdkcontentservices.ui.product_registration.wifi.adapter;

import android.view.View;
import android.widget.ImageView;

import com.samsung.sdkcontentservices.R;
import com.samsung.sdkcontentservices.ui.widgets.CustomFontTextView;
import com.squareup.picasso.Picasso;

public class ScannedProductViewHolder extends ScannedProductBaseViewHolder {

    protected View rootLayout;
    protected ImageView productIcon;
    protected CustomFontTextView productName;
    protected CustomFontTextView productModelCode;
    protected CustomFontTextView productSerialNumber;
    protected View productBorder;
    protected View confirmBorder;
    protected View productAlreadyRegistered;
    protected ImageView productConfirmCheck;

    public ScannedProductViewHolder(View itemView, ViewClickListener listener) {
        super(itemView, listener);
        rootLayout = itemView.findViewById(R.id.root_layout);
        productIcon = itemView.findViewById(R.id.product_icon);
        productName = itemView.findViewById(R.id.product_name);
        productModelCode = itemView.findViewById(R.id.product_mode_code);
        productSerialNumber = itemView.findViewById(R.id.product_serial_number);
        productBorder = itemView.findViewById(R.id.product_border);
        confirmBorder = itemView.findViewById(R.id.confirm_border);
        productAlreadyRegistered = itemView.findViewById(R.id.product_already_registered);
        productConfirmCheck = itemView.findViewById(R.id.product_confirm_check);
        // Passing this registers the holder itself, so a tap anywhere on the row reaches the
        // inherited click handling rather than a handler on a single child view.
        rootLayout.setOnClickListener(this);
    }

    /**
     * A null or empty URI sets the no_product_icon drawable directly. Otherwise Picasso loads the
     * image asynchronously and shows that same drawable until the load completes.
     */
    public void setProductImage(String imageUri) {
        if (imageUri != null && !imageUri.isEmpty()) {
            Picasso.get()
                    .load(imageUri)
                    .placeholder(R.drawable.no_product_icon)
                    .into(productIcon);
        } else {
            productIcon.setImageResource(R.drawable.no_product_icon);
        }
    }

    /**
     * Both branches set the visibility explicitly, so a reused row that showed a model code before
     * becomes hidden when the new item has none.
     */
    public void setProductModelCode(String modelCode) {
        if (modelCode != null && !modelCode.isEmpty()) {
            productModelCode.setVisibility(View.VISIBLE);
            productModelCode.setText(modelCode);
        } else {
            productModelCode.setVisibility(View.GONE);
        }
    }

    /**
     * This follows the same rule as the model code: a null or empty name collapses the view with
     * GONE so it takes no space in the row.
     */
    public void setProductName(String name) {
        if (name != null && !name.isEmpty()) {
            productName.setVisibility(View.VISIBLE);
            productName.setText(name);
        } else {
            productName.setVisibility(View.GONE);
        }
    }

    public void setProductSerialNumber(String serialNumber) {
        if (serialNumber != null && !serialNumber.isEmpty()) {
            productSerialNumber.setVisibility(View.VISIBLE);
            productSerialNumber.setText(serialNumber);
        } else {
            productSerialNumber.setVisibility(View.GONE);
        }
    }

    /**
     * The two borders are kept mutually exclusive. True shows the check and the confirm border and
     * hides the product border; false does the reverse, so one border is visible after any call.
     */
    public void showProductConfirm(boolean showConfirmCheck) {
        if (showConfirmCheck) {
            productConfirmCheck.setVisibility(View.VISIBLE);
            confirmBorder.setVisibility(View.VISIBLE);
            productBorder.setVisibility(View.GONE);
        } else {
            productConfirmCheck.setVisibility(View.GONE);
            confirmBorder.setVisibility(View.GONE);
            productBorder.setVisibility(View.VISIBLE);
        }
    }

}
