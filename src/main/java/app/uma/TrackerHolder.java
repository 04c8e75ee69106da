/*
 * Abstract source of a StatsTracker; subclasses supply getTracker.
 */
package app.uma;

import app.net.tls.StatsTracker;

public abstract class TrackerHolder {
    public abstract StatsTracker getTracker();
}
