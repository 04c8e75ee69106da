/*
 * A background loader that flags each discovered network device whose serial number matches a
 * stored registered device, then returns how many devices were discovered. It reads the registered
 * list through the injected DAO and sets the flag on the shared provider's device objects. The
 * selection adapter reads that flag to choose the registered row layout.
 */
package com.samsung.sdkcontentservices.ui.product_registration.wifi;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;
import com.samsung.sdkcontentservices.model.NetworkDevice;
import com.samsung.sdkcontentservices.model.RegisteredDevice;
import com.samsung.sdkcontentservices.model.RegisteredDeviceDao;

import java.util.List;

import javax.inject.Inject;

public class ScannedProductLoader extends AsyncTaskLoader<Integer> {
    @Inject
    RegisteredDeviceDao registeredDeviceDao;

    @Inject
    NetworkDeviceProvider networkDeviceProvider;

    public ScannedProductLoader(Context context) {
        super(context);
        CoreApplication.INJECTOR.inject(this);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Forces a fresh load every time loading starts, so an earlier result is never reused.
        forceLoad();
    }

    @Override
    public Integer loadInBackground() {
        List<RegisteredDevice> devices = registeredDeviceDao.loadAll();

        for (int i = 0; i < networkDeviceProvider.count(); i++) {
            NetworkDevice device = networkDeviceProvider.get(i);

            // Compares each discovered device with every stored device. A match only ever sets the
            // flag to true, so a device that is already flagged stays flagged.
            for (int j = 0; j < devices.size(); j++) {
                if (device.getSerialNumber().equals(devices.get(j).getSerial())) {
                    device.setAlreadyRegistered(true);
                }
            }
        }

        // Returns the total discovered, registered devices included: for example, three found with
        // one match still returns 3.
        return networkDeviceProvider.count();
    }
}
