/*
 * Loads the customer's registered products, answering from the local database when it can. The
 * nested callable gets its TelephonyManager and DAO through CoreApplication.INJECTOR, then works
 * in two steps. onExecute either finds stored rows and returns null, or makes a blocking network
 * call. processResponse turns that null into a response built from the stored rows; otherwise it
 * flags the entry whose serial equals this device's ID and replaces every stored row with the
 * fresh list. cachedDevices carries the stored list from the first step to the second, so both
 * must run on the same instance in that order.
 */
package com.samsung.sdkcontentservices.api.product;

import android.telephony.TelephonyManager;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.api.BaseNetworkAPI;
import com.samsung.sdkcontentservices.api.BaseNetworkAPICallable;
import com.samsung.sdkcontentservices.api.product.response.RegisteredDeviceResponse;
import com.samsung.sdkcontentservices.model.RegisteredDevice;
import com.samsung.sdkcontentservices.model.RegisteredDeviceDao;

import java.util.List;

import retrofit2.Response;

public class ServiceGetRegisteredDevices extends BaseNetworkAPI<RegisteredDeviceResponse> {

    public ServiceGetRegisteredDevices(BaseNetworkAPICallable<RegisteredDeviceResponse> networkAPICallable, NetworkAPIResult<RegisteredDeviceResponse> result) {
        super(networkAPICallable, result);
    }

    /**
     * Returns the stored registered devices unless a refresh is asked for or none are stored;
     * otherwise fetches them, marks the one that is this device, and replaces the stored list.
     */
    public static class RegisterDeviceNetworkAPICallable extends BaseNetworkAPICallable<RegisteredDeviceResponse> {

        /**
         * Set by injection, not by the constructor, like registeredDeviceDao below.
         */
        TelephonyManager telephonyManager;
        RegisteredDeviceDao registeredDeviceDao;
        /**
         * When true, onExecute ignores the stored rows and always calls the server.
         */
        protected boolean refresh;
        protected List<RegisteredDevice> cachedDevices;

        public RegisterDeviceNetworkAPICallable(Boolean refresh) {
            super();
            this.refresh = refresh;
        }

        @Override
        protected void injectDependencies() {
            CoreApplication.INJECTOR.inject(this);
        }

        @Override
        protected Response<RegisteredDeviceResponse> onExecute() throws Exception {
            if (!refresh) {
                List<RegisteredDevice> stored = registeredDeviceDao.loadAll();
                if (stored != null && stored.size() > 0) {
                    cachedDevices = stored;
                    // A null response tells processResponse to answer from the stored list.
                    return null;
                }
            }
            return mNetHttp.create(IServiceGetRegisteredDevices.class).getRegisteredDevices("v1").execute();
        }

        @Override
        protected RegisteredDeviceResponse processResponse(Response<RegisteredDeviceResponse> aResponse) throws Exception {
            if (aResponse == null) {
                RegisteredDeviceResponse cached = new RegisteredDeviceResponse();
                cached.productResponseList = cachedDevices;
                return cached;
            }
            RegisteredDeviceResponse registeredDeviceResponse = aResponse.body();
            if (registeredDeviceResponse != null && registeredDeviceResponse.productResponseList != null) {
                // When the device ID is null, no entry is flagged as this product.
                String deviceId = telephonyManager.getDeviceId();
                for (RegisteredDevice device : registeredDeviceResponse.productResponseList) {
                    // Example: an entry whose serial is "A1" is flagged only when the device ID is
                    // also "A1"; every other entry is set to false.
                    device.setThisProduct(deviceId != null && deviceId.equals(device.getSerial()));
                }
                // Deleting before inserting leaves the table holding exactly the fresh list. An
                // empty list from the server leaves the table empty, so the next non-refresh call
                // goes to the network again.
                registeredDeviceDao.deleteAll();
                registeredDeviceDao.insertInTx(registeredDeviceResponse.productResponseList);
            }
            // A null body, or a body without a list, is returned unchanged and leaves the stored
            // rows untouched.
            return registeredDeviceResponse;
        }
    }
}
