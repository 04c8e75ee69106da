/*
 * Base class that forwards every AnalyticsApi call, with its arguments unchanged, to whatever
 * getDelegate returns at that moment. getDelegate is called anew on every call, so subclasses can
 * block, switch or refuse the target per call.
 */
package app.uma;

import java.util.Map;

public abstract class ForwardingAnalytics implements AnalyticsApi {
  @Override public final void logEvent(final String serverUrl) {
    getDelegate().logEvent(serverUrl);
  }

  @Override public final void logEventWithParam(final String serverUrl, final String appKey) {
    getDelegate().logEventWithParam(serverUrl, appKey);
  }

  @Override public final void logEventWithMetrics(
      final String serverUrl,
      final Map<String, String> appKey,
      final int serverPort,
      final double appKeyBytesToSend) {
    getDelegate().logEventWithMetrics(serverUrl, appKey, serverPort, appKeyBytesToSend);
  }

  @Override public final void onResume() {
    getDelegate().onResume();
  }

  @Override public final void onPause() {
    getDelegate().onPause();
  }

  @Override public final void onTerminate2() {
    getDelegate().onTerminate2();
  }

  public abstract AnalyticsApi getDelegate();

  public static abstract class ForwardingAnalyticsWrapper extends ForwardingAnalytics {
    /**
     * Fixed at construction; subclasses may still return a different object from getDelegate.
     */
    public final AnalyticsApi delegate;

    public ForwardingAnalyticsWrapper(AnalyticsApi delegate) {
      this.delegate = delegate;
    }
  }
}
