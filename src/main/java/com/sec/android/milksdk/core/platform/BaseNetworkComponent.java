/*
 * Wraps each event the manager's looper delivers in a NetworkReport that carries the component's
 * category, the event's name and the start time. The subclass's two-argument handleEvent fills the
 * report in. A non-null return is timed and logged by report(); a null return leaves the subclass
 * to call report() itself when its work ends.
 */
package com.sec.android.milksdk.core.platform;

import com.sec.android.milksdk.core.platform.network.NetworkReport;
import com.sec.android.milksdk.util.Logger;

/**
 * A manager whose events become network calls. Each event gets a report of its network category;
 * the subclass fills it in and hands it back (or reports it itself later, returning null).
 */
public abstract class BaseNetworkComponent extends BaseManager {

    public BaseNetworkComponent(String name) {
        super(name);
    }

    @Override
    protected final void handleEvent(PlatformEvent2 event) {
        NetworkReport report = handleEvent(event, new NetworkReport(getNetworkCategory(), event.getName()));
        if (report != null) {
            report(report);
        }
    }

    protected abstract NetworkReport handleEvent(PlatformEvent2 event, NetworkReport report);

    protected abstract String getNetworkCategory();

    protected void report(NetworkReport report) {
        if (report == null) {
            return;
        }
        // Elapsed time is measured when the report is made, so a deferred report includes the
        // wait. For example, startTime 1000 and a report at 1350 give 350 ms.
        report.elapsedTime = System.currentTimeMillis() - report.startTime;
        Logger.debug(TAG, String.valueOf(report));
    }
}
