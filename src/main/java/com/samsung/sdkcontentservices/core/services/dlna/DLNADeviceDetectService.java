/*
 * Discovers devices on the local network over UPnP by binding to Cling's Android UPnP service,
 * attaching a registry listener and starting a search. Each device the registry adds or removes is
 * copied into a NetworkDevice tagged "DLNA" and handed to the base class, which forwards it to the
 * injected NetworkDeviceProvider. Start intents drive the work: ACTION_REFRESH binds on first use
 * or clears the registry and searches again, and ACTION_STOP detaches the listener, interrupts the
 * library's threads and unbinds. connectionStatus follows the binding through not connected,
 * connecting and connected.
 */
package com.samsung.sdkcontentservices.core.services.dlna;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.core.services.DeviceDetectService;
import com.samsung.sdkcontentservices.model.NetworkDevice;
import com.samsung.sdkcontentservices.utils.Logger;

import java.util.Set;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.ModelDetails;

/**
 * Service implementation to DLNA device listener
 */
public class DLNADeviceDetectService extends DeviceDetectService implements
        BrowseRegistryListener.RegistryObserver {

    /*
     * UPnP service used to scan and detect devices on the same network.
     */
    private AndroidUpnpService upnpService;

    /*
     * Listener that reports devices added to or removed from the registry.
     */
    private BrowseRegistryListener registryListener =
            new BrowseRegistryListener(this);

    /*
     * Service connection to detect the DLNA service
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Until this runs upnpService stays null, so a REFRESH arriving meanwhile binds again
            // rather than searching.
            upnpService = (AndroidUpnpService) service;
            // Listen for registry changes
            upnpService.getRegistry().addListener(registryListener);
            // Search for devices
            upnpService.getControlPoint().search();
            // Only this state lets ACTION_STOP take effect; a STOP received while still connecting
            // is ignored.
            connectionStatus = STATE_CONNECTED;
        }

        public void onServiceDisconnected(ComponentName className) {
            // Clearing the reference makes the next REFRESH bind again.
            upnpService = null;
            connectionStatus = STATE_NOT_CONNECTED;
        }
    };

    public DLNADeviceDetectService() {
        // Runs in the constructor, before any registry callback, because onDeviceFound and
        // onDeviceRemoved use networkDeviceProvider, which this injection fills.
        CoreApplication.INJECTOR.inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Called by the system to notify a Service that it is no longer used and
     * is being removed.
     */
    public void onDestroy() {
        super.onDestroy();
        // upnpService is non-null only while bound, so a stopped service is not unbound twice;
        // unbindService throws IllegalArgumentException when the connection is not registered, and
        // that is ignored.
        if (upnpService != null) {
            try {
                /*
                 * It's necessary to free resources and avoid thread blocked.
                 */
                unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                // nothing to do
            }
        }
    }

    @Override
    public void onDeviceAdded(Device device) {
        /*
         * The service has been discovered on the network.
         */
        NetworkDevice networkDevice = new NetworkDevice();
        DeviceDetails details =
                device.getDetails();
        ManufacturerDetails manufacturer = details.getManufacturerDetails();
        ModelDetails model = details.getModelDetails();
        networkDevice.setName(details.getFriendlyName());
        networkDevice.setSerialNumber(details.getSerialNumber());
        // A null manufacturer string makes the provider skip the device before its serial number
        // is used.
        networkDevice.setManufacturer(manufacturer.getManufacturer());
        networkDevice.setDescription(model.getModelDescription());
        networkDevice.setModelName(model.getModelName());
        networkDevice.setModelNumber(model.getModelNumber());
        networkDevice.setDeviceType("DLNA");
            onDeviceFound(networkDevice);
    }

    @Override
    public void onDeviceRemoved(Device device) {
        /*
         * The service has been removed on the network.
         */
        NetworkDevice networkDevice = new NetworkDevice();
        DeviceDetails details =
                device.getDetails();
        ManufacturerDetails manufacturer = details.getManufacturerDetails();
        ModelDetails model = details.getModelDetails();
        networkDevice.setName(details.getFriendlyName());
        networkDevice.setSerialNumber(details.getSerialNumber());
        networkDevice.setManufacturer(manufacturer.getManufacturer());
        networkDevice.setDescription(model.getModelDescription());
        networkDevice.setModelName(model.getModelName());
        networkDevice.setModelNumber(model.getModelNumber());
        networkDevice.setDeviceType("DLNA");
        // Builds the same fields as onDeviceAdded; the provider reads only the manufacturer to
        // decide whether to report the removal.
        onDeviceRemoved(networkDevice);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (action != null) {
            if (action.equals(ACTION_REFRESH)) {
                // Without a binding the search starts later in onServiceConnected; with one,
                // existing registry entries are dropped first so the new search reports devices
                // again.
                if (upnpService == null) {
                    /*
                     * Binding triggers onServiceConnected once the
                     * connection is established.
                     */
                    if (bindService(
                            new Intent(this, AndroidUpnpServiceImpl.class),
                            serviceConnection,
                            Context.BIND_AUTO_CREATE)) {
                        // bindService returning false means the bind was not made, so the state
                        // falls back to not connected.
                        connectionStatus = STATE_CONNECTING;
                    } else {
                        connectionStatus = STATE_NOT_CONNECTED;
                    }
                } else {
                    upnpService.getRegistry().removeAllRemoteDevices();
                    upnpService.getRegistry().removeAllLocalDevices();
                    // Search for devices
                    upnpService.getControlPoint().search();
                }
            } else if (action.equals(ACTION_STOP)) {
                if (connectionStatus == STATE_CONNECTED) {
                    if (upnpService != null) {
                        connectionStatus = STATE_NOT_CONNECTED;
                        // Removing the listener first stops further add and remove reports while
                        // the threads are shut down.
                        upnpService.getRegistry().removeListener(registryListener);
                        new Thread() {
                            @Override
                            public void run() {
                                // Interrupt all cling threads, then unbind
                                Set<Thread> threadSet = getAllStackTraces().keySet();
                                for (Thread t : threadSet) {
                                    if (t.getName().startsWith("cling")) {
                                        Logger.d("Killing thread #" + t.getId() +
                                                " " + t.getName());
                                        t.interrupt();
                                    }
                                }
                                try {
                                    unbindService(serviceConnection);
                                } catch (IllegalArgumentException e) {
                                    // nothing to do
                                }
                            }
                        }.start();
                        Logger.d("DLNA Service Stopped");
                        // Cleared at once on the calling thread, so onDestroy and a later REFRESH
                        // see the service as unbound before the background thread finishes.
                        upnpService = null;
                    }
                }
            }
        }
        // START_NOT_STICKY keeps the system from recreating the service after it is killed unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }
}
