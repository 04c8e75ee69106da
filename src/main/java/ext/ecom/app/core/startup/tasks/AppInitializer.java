/*
 * Startup step that hands the context to LocaleUtil, so locale and country are ready before later
 * steps.
 */
package ext.ecom.app.core.startup.tasks;

import android.content.Context;

import com.sec.android.milksdk.core.util.LocaleUtil;

/** First step of the app start: reads the device's locale and country for the SDK. */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Context context) {
        LocaleUtil.init(context);
    }
}
