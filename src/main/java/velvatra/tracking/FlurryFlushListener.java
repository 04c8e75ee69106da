/*
 * Flush callback for the stats tracker that logs a debug line on success and ignores failures.
 */
package velvatra.tracking;

import app.net.tls.StatsTracker;
import app.prefs.Logger2;


public class FlurryFlushListener implements StatsTracker.FlushListener {
   @Override
   public final void onFlushDone() {
      Logger2.debug("CLFlurryAgentHelper", "onFlushDone");
   }

   @Override
   public final void onFlushFailed(String message, int code) {
   }
}
