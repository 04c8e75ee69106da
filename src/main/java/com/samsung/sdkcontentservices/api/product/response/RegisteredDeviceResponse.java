/*
 * Reply to the registered-products call; ServiceGetRegisteredDevices also builds one by hand from
 * stored rows.
 */
package com.samsung.sdkcontentservices.api.product.response;

import com.samsung.sdkcontentservices.model.RegisteredDevice;

import java.util.List;

/**
 * The products registered to the signed-in customer.
 */
public class RegisteredDeviceResponse {

    public List<RegisteredDevice> productResponseList;
}
