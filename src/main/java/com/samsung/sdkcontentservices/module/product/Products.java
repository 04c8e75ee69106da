package com.samsung.sdkcontentservices.module.product;

import android.content.Context;
import android.os.Build;

import com.samsung.sdkcontentservices.R;
import com.samsung.sdkcontentservices.api.product.request.RegisterProductRequest;
import com.samsung.sdkcontentservices.api.product.request.ValidateDeviceRequest;
import com.samsung.sdkcontentservices.model.DeviceIdentifiers;
import com.samsung.sdkcontentservices.module.BaseModule;
import com.samsung.sdkcontentservices.utils.DeviceUtils;

/**
 * Module for product registration and device validation; product code defaults to Build.MODEL.
 */
public class Products extends BaseModule {


    final protected String PROPERTY_PRODUCT_CODE = "ril.product_code";

    protected String productCode = Build.MODEL;

    public Products(final String name, final Context context) {
        super(name, context);
    }

    /**
     * Initalize Products module (takes no custom initialization variables)
     * @param args ignored
     */
    @Override
    public void initialize(Object... args) {
        // The system property overrides Build.MODEL only when present and non-empty.
        final String systemProductCode = DeviceUtils.getSystemProperties(PROPERTY_PRODUCT_CODE);
        if(systemProductCode != null && !systemProductCode.isEmpty()) {
            productCode = systemProductCode;
        }
    }

    /**
     * returns product code as defined by getprop ril.product_code. If ril.product_code is not set, the value will be Build.MODEL
     * @return String a string value of the product code of the current device
     */
    public String getCurrentDeviceModelCode() {
        return productCode;
    }

    /**
     * Requests the registered products for the current user
     *
     * @param refresh passed on to the registered devices request
     */
    public void getRegisteredProducts(boolean refresh) {
        getOperationHandler(GetRegisteredProductsHandler.class).doOp(refresh);
    }

    /**
     * Requests validation whether a device is supported within the service or not
     *
     * @param validateDeviceRequest The request parameters to pass in, refer to ValidateDeviceRequest
     */
    public void validateDevice(final ValidateDeviceRequest validateDeviceRequest) {
        getOperationHandler(ValidateDeviceHandler.class).doOp(validateDeviceRequest);
    }

    /**
     * Validates this device using the resolved product code; call initialize() first or
     * Build.MODEL is used.
     */
    public void validateCurrentDevice() {
        DeviceIdentifiers currentDeviceIdentifiers = DeviceUtils.createDeviceIdentifiers();
        currentDeviceIdentifiers.setModelCode(productCode);

        ValidateDeviceRequest validateDeviceRequest = new ValidateDeviceRequest();
        // The tablet resource flag is used as the Wi-Fi-only value.
        validateDeviceRequest.setWifiOnly(context.getResources().getBoolean(R.bool.is_tablet));
        validateDeviceRequest.setDeviceIdentifiers(currentDeviceIdentifiers);

        validateDevice(validateDeviceRequest);
    }


    /**
     * Registers a specific product for a user.
     *
     * @param registerProductRequest The parameters for this request, see RegisterProductRequest class
     */
    public void registerProduct(final RegisterProductRequest registerProductRequest) {
        getOperationHandler(RegisterProductHandler.class).doOp(registerProductRequest);
    }



}
