package velvatra.tracking;

import app.net.tls.StatsTracker;

import app.prefs.AppLog;

/**
 * Logs a successful flush; failures are ignored.
 */
public class FlurryFlushListener implements StatsTracker.FlushListener {
   @Override
   public final void onFlushDone() {
      AppLog.debug("CLFlurryAgentHelper", "onFlushDone");
   }

   @Override
   public final void onFlushFailed(String message, int code) {
   }
}
