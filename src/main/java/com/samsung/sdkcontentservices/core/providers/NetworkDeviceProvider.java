/*
 * Keeps the devices seen by discovery in two collections: a pending map keyed by serial number for
 * devices sent off for validation, and a list of devices whose validation reply has arrived.
 * addDevice filters candidates, stores them as pending and issues a validation request. The reply
 * comes back as an EventProductValidation on the event bus, where onDeviceValidated moves the
 * device into the list and posts an EventNetworkDeviceDetected. When the last pending device is
 * resolved, Observable observers are notified, so callers can wait for that instead of polling
 * hasPendingDevices.
 */
package com.samsung.sdkcontentservices.core.providers;

import com.samsung.sdkcontentservices.analytics.AnalyticsHandler;
import com.samsung.sdkcontentservices.api.product.request.ValidateDeviceRequest;
import com.samsung.sdkcontentservices.core.events.EventNetworkDeviceDetected;
import com.samsung.sdkcontentservices.model.DeviceIdentifiers;
import com.samsung.sdkcontentservices.model.NetworkDevice;
import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.samsung.sdkcontentservices.module.product.events.EventProductValidation;
import com.samsung.sdkcontentservices.utils.Logger;

import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The {@link NetworkDeviceProvider} tracks all detected and validated devices
 */
public class NetworkDeviceProvider extends Observable {

    /**
     * Matched as a substring of the lower-cased model number, so the token passes in any letter
     * case.
     */
    private static final String MODEL_NAME_TOKEN = "allshare";
    private static final String MANUFACTURER_TOKEN = "samsung";

    // validated devices
    protected CopyOnWriteArrayList<NetworkDevice> validatedDevices = new CopyOnWriteArrayList<>();
    // unvalidated devices
    protected ConcurrentHashMap<String, NetworkDevice> pendingDevices = new ConcurrentHashMap<>();

    /**
     * Registration is what lets onDeviceValidated receive validation results; each new instance
     * registers itself.
     */
    public NetworkDeviceProvider() {
        EventBus.getDefault().register(this);
    }

    /**
     * Add a device to the tracking list. If it meets the criteria, we will validate it.
     * @param networkDevice the network device
     */
    public void addDevice(NetworkDevice networkDevice) {
        Logger.d("---------Found-----------");
        Logger.d("Name: " + networkDevice.getName() +
                " model#: " + networkDevice.getModelNumber() +
                " Manufacturer: " + networkDevice.getManufacturer());

        // filter out devices whose manufacturer and model number don't match the tokens
        boolean shouldAdd = true;
        // Both checks must pass: a null or non-matching manufacturer rejects the device before the
        // model number is looked at, so manufacturer "Acme" is dropped whatever its model.
        if (networkDevice.getManufacturer() == null ||
                !networkDevice.getManufacturer().toLowerCase().contains(MANUFACTURER_TOKEN)) {
            shouldAdd =  false;
        } else if (networkDevice.getModelNumber() == null ||
                !networkDevice.getModelNumber().toLowerCase().contains(MODEL_NAME_TOKEN)) {
            shouldAdd =  false;
        }

        if (shouldAdd) {
            DeviceIdentifiers deviceIdentifiers = new DeviceIdentifiers();
            deviceIdentifiers.setSerialNumber(networkDevice.getSerialNumber());
            deviceIdentifiers.setModelCode(networkDevice.getModelName());

            ValidateDeviceRequest request = new ValidateDeviceRequest();
            request.setDeviceIdentifiers(deviceIdentifiers);
            request.setWifiOnly(true);

            // Pending entries are keyed by serial number, so a second report of the same serial
            // before its reply arrives sends no second request; the serial must be non-null
            // because ConcurrentHashMap rejects null keys.
            if (!pendingDevices.containsKey(networkDevice.getSerialNumber())) {
                Logger.d("---------ADDED PENDING-----------");
                Logger.d("Name: " + networkDevice.getName());
                Logger.d("Serial#: " + networkDevice.getSerialNumber());
                Logger.d("Model#: " + networkDevice.getModelNumber());
                Logger.d("Model Name: " + networkDevice.getModelName());
                Logger.d("Device Type: " + networkDevice.getDeviceType());
                Logger.d("Description: " + networkDevice.getDescription());

                // Stored before the request is sent so the entry already exists when the reply is
                // handled.
                pendingDevices.put(networkDevice.getSerialNumber(), networkDevice);
                CSModuleFactory.get().products.validateDevice(request);
            }
        }
    }

    /**
     * Clear the device lists
     */
    public void clear() {
        validatedDevices.clear();
        pendingDevices.clear();
    }

    /**
     * How many devices have been validated
     * @return the number of devices in the validated list
     */
    public int count() {
        // Counts every device that received a reply, valid or not, since onDeviceValidated adds
        // both.
        return validatedDevices.size();
    }

    /**
     * Report a removed device to subscribers
     * @param networkDevice the removed device
     */
    public void deleteDevice(NetworkDevice networkDevice) {
        // Only the manufacturer is checked here, and neither collection is changed; removal
        // reaches subscribers solely through the posted event with added set to false.
        if (networkDevice.getManufacturer() != null
                && networkDevice.getManufacturer().toLowerCase().contains(MANUFACTURER_TOKEN)) {
            Logger.d("---------REMOVED-----------");
            Logger.d("Name: " + networkDevice.getName());
            Logger.d("Serial#: " + networkDevice.getSerialNumber());
            Logger.d("Model#: " + networkDevice.getModelNumber());
            Logger.d("Model Name: " + networkDevice.getModelName());
            EventBus.getDefault().post(new EventNetworkDeviceDetected(networkDevice, false));
        }
    }

    public NetworkDevice get(int index) {
        // Indexes the same list as count, valid devices first.
        return validatedDevices.get(index);
    }

    /**
     * Are there any devices still pending validation?
     * @return whether or not the pending device list has entries
     */
    public boolean hasPendingDevices() {
        Logger.d("hasPendingDevices: " + (pendingDevices.size() != 0));
        return (pendingDevices.size() != 0);
    }

    /**
     * Monitor validation result and move devices from the pending list to the validated list as
     * they validate
     * @param event the validation result
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDeviceValidated(EventProductValidation event) {
        Logger.d("Device validated");

        // An empty pending map means no request from this provider is outstanding, so the event is
        // ignored.
        if (!pendingDevices.isEmpty()) {

            NetworkDevice networkDevice = null;

            // record the validation result on the pending device
            if (event.response != null) {
                String serialNumber = event.response.getSerialNumber();
                // The lookup uses the serial number from the response, while the removal below
                // uses the one from the request.
                networkDevice = pendingDevices.get(serialNumber);
                networkDevice.setValidateDeviceResponse(event.response);

                if (event.response.isValid()) {
                    // Valid devices go to the front and invalid ones to the end, so with [A valid,
                    // B invalid] a new valid C gives [C, A, B].
                    if (validatedDevices.isEmpty()) {
                        validatedDevices.add(networkDevice);
                    } else {
                        validatedDevices.add(0, networkDevice);
                    }
                    new AnalyticsHandler("wifi_scan").
                            addProperty("status", "valid").
                            trackEvent();

                } else {
                    new AnalyticsHandler("wifi_scan").
                            addProperty("status", "invalid").
                            trackEvent();
                    validatedDevices.add(networkDevice);
                }
            }

            String serialNumber = event.request.getDeviceIdentifiers().getSerialNumber();
            // Removal runs even when the response is null, so a request without a response still
            // leaves the pending state.
            pendingDevices.remove(serialNumber);

            // broadcast the detected device
            if (networkDevice != null) {
                EventBus.getDefault().post(new EventNetworkDeviceDetected(networkDevice,
                        true));
            }

            // setChanged is required because notifyObservers does nothing unless the object is
            // marked changed.
            if (pendingDevices.isEmpty()) {
                Logger.d("No pending devices... notify observers");
                setChanged();
                notifyObservers();
            }
        }
    }



}
