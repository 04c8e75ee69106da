/*
 * Stand-in for the Cling UPnP library (org.fourthline:cling-core/cling-support 2.x), which the
 * build cannot fetch. It holds only what com.samsung.sdkcontentservices.core.services.dlna calls
 * and discovers nothing on the network.
 */
package org.fourthline.cling.controlpoint;

/** Sends UPnP searches; results arrive through the registry's listeners. */
public interface ControlPoint {
    void search();
}
