/*
 * First slide of product registration, where the user chooses between quick Wi-Fi registration and
 * manual registration. onViewCreated binds both buttons to onClick, which records an analytics
 * event. It then either finishes the slide with a Bundle carrying EXTRA_START_WIFI_FLOW or, when
 * Wi-Fi is chosen without a Wi-Fi connection, shows an error dialog and stays on this slide. The
 * connectivity manager is injected in the constructor, so it is set before any click reaches
 * onClick.
 */
package com.samsung.sdkcontentservices.ui.product_registration;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.R;
import com.samsung.sdkcontentservices.analytics.AnalyticsHandler;
import com.samsung.sdkcontentservices.ui.framework.BaseDialog;
import com.samsung.sdkcontentservices.ui.widgets.CustomFontButton;
import com.samsung.sdkcontentservices.utils.DeviceUtils;

import javax.inject.Inject;

public class ProductRegistrationMethodSlide extends ProductSlide {

    @Inject
    protected ConnectivityManager connectivityManager;

    protected CustomFontButton btnWifiRegistration;
    protected CustomFontButton btnManualRegistration;

    /**
     * Injection runs here rather than in a lifecycle callback, so connectivityManager is available
     * as soon as the fragment exists.
     */
    public ProductRegistrationMethodSlide() {
        CoreApplication.INJECTOR.inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.product_registration_method_slide;
    }

    @Override
    public void onClick(View v) {
        Bundle pData = new Bundle();
        if (v.getId() == R.id.btn_quick_wifi_registration) {
            new AnalyticsHandler("product_registration_cta")
                .addProperty("item", "quick_registration_using_wifi").trackEvent();
            // Without Wi-Fi the slide does not advance; a single-button dialog with id 0 and no
            // observer only informs the user.
            if (!DeviceUtils.isWiFiConnected(connectivityManager)) {
                ProductRegistrationDialog productRegistrationDialog = instantiateDialog(ProductRegistrationDialog.class);
                Bundle args = BaseDialog.createArguments(getString(R.string.no_wifi_connection),
                    getString(R.string.no_wifi_connection_msg),
                    getString(R.string.ok), null, null, false);
                productRegistrationDialog.setParams(0, args, null);
                productRegistrationDialog.show(getChildFragmentManager(), "noWiFi");

                new AnalyticsHandler("product_registration_error").addProperty("message", "no_wifi_detected").trackEvent();
            } else {
                // ProductRegistrationSlideAdapter leaves method selection as soon as this key is
                // present, then reads its value to pick the Wi-Fi or manual slide sequence.
                pData.putBoolean(EXTRA_START_WIFI_FLOW, true);
                finishSlide(slideManager, pData);
            }
        } else if (v.getId() == R.id.btn_manual_registration) {
            // The key is written even as false, because its presence is what moves the adapter
            // into a flow; false selects the manual slides.
            pData.putBoolean(ProductSlide.EXTRA_START_WIFI_FLOW, false);
            finishSlide(slideManager, pData);
            new AnalyticsHandler("product_registration_cta").addProperty("item", "manual").trackEvent();

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnWifiRegistration = (CustomFontButton) findViewById(view, R.id.btn_quick_wifi_registration);
        btnManualRegistration = (CustomFontButton) findViewById(view, R.id.btn_manual_registration);

        btnWifiRegistration.setOnClickListener(this);
        btnManualRegistration.setOnClickListener(this);
    }

    @Override
    public String getPageNameForAnalytics() {
        return "prd_reg_method_selection";
    }
}
