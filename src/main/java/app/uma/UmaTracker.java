/*
 * Forwards every AnalyticsApi call unchanged to the shared UmaAppConfig instance. The constructor
 * initializes that instance with the application context and the extra-data provider.
 */
package app.uma;

import android.content.Context;

import java.util.Map;

import app.extra.ExtraDataProvider;
import app.uma.UmaSdk.UmaAppConfig;

public final class UmaTracker implements AnalyticsApi {
	@Override public final void logEvent(String appKey) {
		UmaAppConfig.getInstance().logEvent(appKey);
	}

	@Override public final void logEventWithParam(String serverUrl, String appKey) {
		UmaAppConfig.getInstance().logEventWithParam(serverUrl, appKey);
	}

	@Override public final void logEventWithMetrics(
			final String serverUrl, final Map<String, String> appKey, final int serverPort, final double appKeyBytesToSend) {
		UmaAppConfig.getInstance().logEventWithMetrics(serverUrl, appKey, serverPort, appKeyBytesToSend);
	}

	@Override public final void onResume() {
		UmaAppConfig.getInstance().onResume();
	}

	@Override public final void onPause() {
		UmaAppConfig.getInstance().onPause();
	}

	@Override public final void onTerminate2() {
		UmaAppConfig.getInstance().onTerminate2();
	}
	public UmaTracker(Context context, ExtraDataProvider extraData) {
		// The application context avoids holding an Activity through the shared instance.
		UmaAppConfig.getInstance().init(context.getApplicationContext(), extraData);
	}
}
