/*
 * Shows the product categories and, when one is tapped, passes the choice on to the next slide of
 * the registration flow. onViewCreated finds the six text views in the layout that getLayout names
 * and registers this slide as their click listener. onClick maps the tapped view's id to a
 * localized category name and a productType of "mobile" or "others". It then logs an analytics
 * event and hands the Bundle to finishSlide. ProductVerificationSlide reads arguments with the
 * same "productType" and "productName" keys.
 */
package com.samsung.sdkcontentservices.ui.product_registration.manual;

import android.os.Bundle;
import android.view.View;

import com.samsung.sdkcontentservices.R;
import com.samsung.sdkcontentservices.analytics.AnalyticsHandler;
import com.samsung.sdkcontentservices.ui.product_registration.ProductSlide;
import com.samsung.sdkcontentservices.ui.widgets.CustomFontTextView;

public class ProductTypeSelectionSlide extends ProductSlide{
    CustomFontTextView mProductTypePhone;
    CustomFontTextView mProductTypeCellTablet;
    CustomFontTextView mProductTypeWifiTablet;
    CustomFontTextView mProductTypeSmartWatch;
    CustomFontTextView mProductTypeCellSmartWatch;
    CustomFontTextView mProductTypeOther;

    @Override
    protected int getLayout() {
        return R.layout.product_type_selection_slide;
    }

    @Override
    public void onClick(View view) {
        Bundle arguments = new Bundle();
        // If the view id matches none of the branches, this stays empty and the Bundle gets no
        // keys. The analytics lookups below then return null, and finishSlide is still called with
        // the empty Bundle.
        String productCategory = "";

        // Phone, cellular tablet and cellular watch map to "mobile", and the rest map to "others".
        // For example, tapping product_type_wifi_tablet gives productType "others" and the
        // wifi-tablet string as productName. ProductVerificationSlide uses "mobile" to ask for an
        // IMEI instead of a serial number.
        if (view.getId() == R.id.product_type_phone){
            productCategory = getString(R.string.product_type_phone);
            arguments.putString("productType", "mobile");
            arguments.putString("productName", productCategory);
        }
        else if (view.getId() == R.id.product_type_wifi_tablet){
            productCategory = getString(R.string.product_type_wifi_tablet);
            arguments.putString("productType", "others");
            arguments.putString("productName", productCategory);
        }
        else if (view.getId() == R.id.product_type_cell_tablet){
            productCategory = getString(R.string.product_type_cell_tablet);
            arguments.putString("productType", "mobile");
            arguments.putString("productName", productCategory);
        }
        else if (view.getId() == R.id.product_type_smartwatch){
            productCategory = getString(R.string.product_type_bluetooth_smartwatch);
            arguments.putString("productType", "others");
            arguments.putString("productName", productCategory);
        }
        else if (view.getId() == R.id.product_type_cell_smartwatch){
            productCategory = getString(R.string.product_type_cell_smartwatch);
            arguments.putString("productType", "mobile");
            arguments.putString("productName", productCategory);
        }
        else if (view.getId() == R.id.product_type_other){
            // The "other" button sends the appliance string as its name, which is the name
            // ProductVerificationSlide matches to the ic_other image.
            productCategory = getString(R.string.product_type_appliance);
            arguments.putString("productType", "others");
            arguments.putString("productName", productCategory);
        }

        // Both values are read back from the Bundle, so the event reports exactly what is passed
        // on. originMode and slideManager are not declared in this class.
        new AnalyticsHandler( "product_registration_cta")
                .addProperty("device_type", arguments.getString("productType"))
                .addProperty("item", arguments.getString("productName"))
                .addProperty("product_registration_origin_mode", originMode)
                .trackEvent();

        finishSlide(slideManager, arguments);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If findViewById returns null for any of these ids, the matching setOnClickListener call
        // below throws.
        mProductTypePhone = (CustomFontTextView) findViewById(view, R.id.product_type_phone);
        mProductTypeWifiTablet = (CustomFontTextView) findViewById(view, R.id.product_type_wifi_tablet);
        mProductTypeCellTablet = (CustomFontTextView) findViewById(view, R.id.product_type_cell_tablet);
        mProductTypeSmartWatch = (CustomFontTextView) findViewById(view, R.id.product_type_smartwatch);
        mProductTypeCellSmartWatch = (CustomFontTextView) findViewById(view, R.id.product_type_cell_smartwatch);
        mProductTypeOther = (CustomFontTextView) findViewById(view, R.id.product_type_other);

        // All six views share this slide as their listener, so onClick tells them apart only by
        // view id.
        mProductTypePhone.setOnClickListener(this);
        mProductTypeWifiTablet.setOnClickListener(this);
        mProductTypeCellTablet.setOnClickListener(this);
        mProductTypeSmartWatch.setOnClickListener(this);
        mProductTypeCellSmartWatch.setOnClickListener(this);
        mProductTypeOther.setOnClickListener(this);
    }

    @Override
    public String getPageNameForAnalytics() {
        return "product_type_selection";
    }
}
