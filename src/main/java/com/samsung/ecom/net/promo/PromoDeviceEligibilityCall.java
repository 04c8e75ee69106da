/*
 * Posts promoId and devices as a JSON map to the check endpoint of PromoServerRegistry's server,
 * signed with the partner secret. It answers a PromoDeviceEligibilityResponse.
 */
package com.samsung.ecom.net.promo;

import com.samsung.ecom.net.promo.api.model.PromoDeviceEligibilityResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;

/** Whether the given devices may claim a promotion (the registry's check endpoint). */
public class PromoDeviceEligibilityCall extends PromoCall<PromoDeviceEligibilityResponse> {

    private final String mPromoId;
    private final String mDevices;

    public PromoDeviceEligibilityCall(String partnerId, String secret, String promoId, String devices, String timestamp) {
        super(PromoServerRegistry.get(), partnerId, secret, timestamp);
        mPromoId = promoId;
        mDevices = devices;
    }

    @Override
    protected Call<PromoDeviceEligibilityResponse> getCall(PromoApiService api, String path) {
        // LinkedHashMap keeps promoId before devices in the JSON.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("promoId", mPromoId);
        // devices is a single string, sent as given.
        body.put("devices", mDevices);
        return api.checkDevices(path, mPartnerId, mTimestamp, signature(), body);
    }
}
