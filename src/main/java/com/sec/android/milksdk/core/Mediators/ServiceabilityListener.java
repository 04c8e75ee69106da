/*
 * A callback receiving serviceability payloads for several items plus one overall serviceable
 * flag.
 */
package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload;

public interface ServiceabilityListener {

    void onServiceabilityResult(EcomServiceabilityResponsePayload[] results, boolean serviceable);
}
