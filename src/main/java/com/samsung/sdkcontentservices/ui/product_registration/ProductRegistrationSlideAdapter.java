/*
 * Maps slide positions to ProductSlide instances for the registration wizard. Until a Bundle
 * carrying EXTRA_START_WIFI_FLOW arrives, positions come from the base adapter, with the
 * method-selection slide as the fallback at position 0. Once the key is present, its value picks
 * the Wi-Fi or manual sequence, and the manual-Wi-Fi flag sets the slide count. Every created
 * slide has its name recorded for getSlideName and receives the slide manager and the incoming
 * Bundle as its arguments.
 */
package com.samsung.sdkcontentservices.ui.product_registration;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.samsung.sdkcontentservices.ui.framework.SlideAdapter;
import com.samsung.sdkcontentservices.ui.framework.SlideManager;
import com.samsung.sdkcontentservices.ui.product_registration.manual.ProductRegisterSlide;
import com.samsung.sdkcontentservices.ui.product_registration.manual.ProductTypeSelectionSlide;
import com.samsung.sdkcontentservices.ui.product_registration.manual.ProductVerificationSlide;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.ProductRegistrationWiFiProductSelection;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.ProductRegistrationWiFiRegisterSlide;
import com.samsung.sdkcontentservices.ui.product_registration.wifi.ProductRegistrationWiFiScan;

import java.util.HashMap;

public class ProductRegistrationSlideAdapter extends SlideAdapter<ProductSlide> {

    /**
     * Position to slide name, filled by getSlide; getSlideName returns null for positions never
     * built.
     */
    protected HashMap<Integer, String> slideMap = new HashMap<>();
    /**
     * Starts at 4 and is changed only by getSlide when a Bundle with the flow key arrives.
     */
    protected int slideCount = 4;
    protected boolean inQuickWifiRegistrationMode = false;

    public ProductRegistrationSlideAdapter(SlideManager slideManager, FragmentManager fm) {
        super(slideManager, fm);
    }

    @Override
    public int getSlideCount() {
        return slideCount;
    }

    @Override
    public String getSlideName(int position) {
        return slideMap.get(position);
    }

    @Override
    public ProductSlide getSlide(int position, Bundle pData) {
        ProductSlide slide = null;

        if (pData != null && pData.containsKey(ProductSlide.EXTRA_START_WIFI_FLOW)) {

            boolean pStartWiFiFlow = pData.getBoolean(ProductSlide.EXTRA_START_WIFI_FLOW, false);
            boolean pStartWiFiManualRegistration = pData.getBoolean(ProductSlide.EXTRA_START_WIFI_MANUAL_REGISTRATION, false);

            // Example: the Wi-Fi flow with the manual flag gives 5 slides, so position 3 becomes
            // ProductVerificationSlide and position 4 ProductRegisterSlide; without the flag
            // position 3 is ProductRegistrationWiFiRegisterSlide and the count stays 4.
            if (pStartWiFiManualRegistration) {
                slideCount = 5; // 0 method selection, 1 - scan, 2 - select product, 3 - device verification 4 -registration screen
            } else {
                slideCount = 4;
            }

            if (pStartWiFiFlow) {

                // Stored in the same Bundle that becomes the slide's arguments, where
                // ProductSlide.onViewCreated reads it as originMode.
                pData.putString("product_registration_origin_mode", "wifi");

                if(position == 1){

                    slide = new ProductRegistrationWiFiScan();

                }else if (position == 2){

                    slide = new ProductRegistrationWiFiProductSelection();

                } else if (position == 3 && !pStartWiFiManualRegistration) {

                    slide = new ProductRegistrationWiFiRegisterSlide();

                } else if (position == 3 ) {

                    slide = new ProductVerificationSlide();
                } else if (position == 4 ) {
                    slide = new ProductRegisterSlide();
                }

            } else {

                pData.putString("product_registration_origin_mode", "manual");

                if(position == 1 ){

                    slide = new ProductTypeSelectionSlide();

                } else if ( position == 2 ) {

                    slide = new ProductVerificationSlide();

                } else if (position == 3 ) {

                    slide = new ProductRegisterSlide();
                }

            }

        } else {

            slide = super.getSlide(position, pData);

            if (slide == null && position == 0) {

                //Product registration method selection
                slide = new ProductRegistrationMethodSlide();

            }
        }

        // Positions outside the chosen flow, such as 0 once the flow key is present, return null
        // without touching slideMap.
        if (slide != null) {
            slideMap.put(position, slide.getName());
            slide.setSlideManager(slideManager);
            slide.setArguments(pData);
        }
        return slide;
    }


}
