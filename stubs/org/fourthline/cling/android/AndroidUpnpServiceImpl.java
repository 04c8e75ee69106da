/*
 * Stand-in for the Cling UPnP library (org.fourthline:cling-core/cling-support 2.x), which the
 * build cannot fetch. It holds only what com.samsung.sdkcontentservices.core.services.dlna calls
 * and discovers nothing on the network.
 */
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Bound service handing out a registry and a control point. search() sends nothing, so the
 * registry only learns of devices handed to addDevice/removeDevice, which it passes to its
 * listeners.
 */
public class AndroidUpnpServiceImpl extends Service {

    protected Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    protected class Binder extends android.os.Binder implements AndroidUpnpService {
        private final Registry registry = new StandInRegistry();
        private final ControlPoint controlPoint = new ControlPoint() {
            @Override
            public void search() {
                // No UPnP search is sent: this stand-in discovers nothing.
            }
        };

        @Override
        public Registry getRegistry() {
            return registry;
        }

        @Override
        public ControlPoint getControlPoint() {
            return controlPoint;
        }
    }

    private static class StandInRegistry implements Registry {
        private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void addListener(RegistryListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeListener(RegistryListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void removeAllLocalDevices() {
        }

        @Override
        public void removeAllRemoteDevices() {
        }

        @Override
        public void addDevice(Device device) {
            for (RegistryListener listener : listeners) {
                // Only DefaultRegistryListener subclasses hear of the device, through deviceAdded,
                // whereas in Cling every RegistryListener gets remoteDeviceAdded or
                // localDeviceAdded.
                if (listener instanceof DefaultRegistryListener) {
                    ((DefaultRegistryListener) listener).deviceAdded(this, device);
                }
            }
        }

        @Override
        public boolean removeDevice(Device device) {
            for (RegistryListener listener : listeners) {
                if (listener instanceof DefaultRegistryListener) {
                    ((DefaultRegistryListener) listener).deviceRemoved(this, device);
                }
            }
            // Always true here, whereas Cling's registry answers whether the device was
            // registered.
            return true;
        }
    }
}
