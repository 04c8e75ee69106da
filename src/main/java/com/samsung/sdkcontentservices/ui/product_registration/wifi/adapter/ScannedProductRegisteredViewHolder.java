/*
 * A row holder for an already registered device that binds an icon, a name, a model code and a
 * serial from its row layout. The icon loads through Picasso. Each text setter shows its view with
 * the text, or hides it with GONE when given null or empty input, so the adapter can pass an empty
 * string to collapse a line it has no data for.
 */
package com.samsung.sdkcontentservices.ui.product_registration.wifi.adapter;

import android.view.View;
import android.widget.ImageView;

import com.samsung.sdkcontentservices.R;
import com.samsung.sdkcontentservices.ui.widgets.CustomFontTextView;
import com.squareup.picasso.Picasso;

public class ScannedProductRegisteredViewHolder extends ScannedProductBaseViewHolder {
    protected ImageView productIcon;
    protected CustomFontTextView productModelCode;
    protected CustomFontTextView productName;
    protected CustomFontTextView productSerialNumber;

    public ScannedProductRegisteredViewHolder(View itemView, ViewClickListener clickListener) {
        super(itemView, clickListener);
        productIcon = itemView.findViewById(R.id.product_icon);
        productName = itemView.findViewById(R.id.product_name);
        productModelCode = itemView.findViewById(R.id.product_mode_code);
        productSerialNumber = itemView.findViewById(R.id.product_serial_number);
    }

    public void setProductImage(String url) {
        // An empty URL clears the icon, so a recycled holder does not keep the previous row's
        // image.
        if (url != null && !url.isEmpty()) {
            // Loading into the same ImageView again replaces the earlier Picasso request for it,
            // so a fast-scrolling row shows only its latest image.
            Picasso.get().load(url).into(productIcon);
        } else {
            Picasso.get().cancelRequest(productIcon);
            productIcon.setImageDrawable(null);
        }
    }

    public void setProductModelCode(String productModelCode) {
        if (productModelCode != null && !productModelCode.isEmpty()) {
            // Visibility is set on every call, not only when hiding, because a recycled holder may
            // arrive with this view hidden by an earlier row.
            this.productModelCode.setVisibility(View.VISIBLE);
            this.productModelCode.setText(productModelCode);
        } else {
            this.productModelCode.setVisibility(View.GONE);
        }
    }

    public void setProductName(String productName) {
        if (productName != null && !productName.isEmpty()) {
            this.productName.setVisibility(View.VISIBLE);
            this.productName.setText(productName);
        } else {
            // Hiding leaves the old text in place; it becomes visible again only when a non-empty
            // name replaces it.
            this.productName.setVisibility(View.GONE);
        }
    }

    public void setProductSerialNumber(String productSerialNumber) {
        if (productSerialNumber != null && !productSerialNumber.isEmpty()) {
            this.productSerialNumber.setVisibility(View.VISIBLE);
            this.productSerialNumber.setText(productSerialNumber);
        } else {
            // GONE rather than INVISIBLE, so the row closes the gap left by a missing serial.
            this.productSerialNumber.setVisibility(View.GONE);
        }
    }

}
