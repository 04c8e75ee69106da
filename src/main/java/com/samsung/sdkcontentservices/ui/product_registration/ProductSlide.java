/*
 * Base class for registration slides. It defines the Bundle keys and product-type values shared
 * between slides. On view creation it reads the origin mode from the arguments and sends a
 * page_view analytics event, while subclasses supply the page name and click handling.
 */
package com.samsung.sdkcontentservices.ui.product_registration;

import android.os.Bundle;
import android.view.View;

import com.samsung.sdkcontentservices.analytics.AnalyticsHandler;
import com.samsung.sdkcontentservices.ui.framework.BaseDialog;
import com.samsung.sdkcontentservices.ui.framework.SlideFragment;
import com.samsung.sdkcontentservices.utils.Logger;

public abstract class ProductSlide extends SlideFragment implements View.OnClickListener {

    public static final String PRODUCT_TYPE_MOBILE = "mobile";
    public static final String PRODUCT_TYPE_OTHERS = "others";

    public static final String EXTRA_PRODUCT_ID = "productID";
    public static final String EXTRA_PRODUCT_TYPE = "productType";
    public static final String EXTRA_PRODUCT_TYPE_NAME = "productName";
    public static final String EXTRA_START_WIFI_FLOW = "startWiFiFlow";
    public static final String EXTRA_START_WIFI_MANUAL_REGISTRATION = "startWiFiManual";
    public static final String EXTRA_SELECTED_DEVICE_INDEX = "selectedDevice";
    public static final String EXTRA_PRODUCT_DETAILS = "productDetails";


    /**
     * Defaults to manual until onViewCreated reads the origin mode the adapter writes into the
     * arguments.
     */
    protected String originMode = "manual";

    /**
     * Subclasses may override this to show a different dialog class.
     */
    protected Class<? extends BaseDialog> getProductTypeDialog() {
        return ProductTypeDialog.class;
    }

    public abstract String getPageNameForAnalytics();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments to be set; a missing origin key or source falls back to manual and an
        // empty string.
        originMode = getArguments().getString("product_registration_origin_mode", "manual");
        AnalyticsHandler h = new AnalyticsHandler("page_view");
        h.addProperty("source", getArguments().getString("source", ""));
        h.addProperty("page", getPageNameForAnalytics());
        h.addProperty("product_registration_origin_mode", originMode);
        // Failures while sending the event are logged and swallowed, so subclass view setup after
        // super.onViewCreated still runs.
        try {
            h.trackEvent();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
