/*
 * Forwards every error the SDK reports to the error log with its message, or with the text "null"
 * when the error has none.
 */
package ext.ecom.app.core.startup;

import com.sec.android.milksdk.core.util.SdkSettings;
import com.sec.android.milksdk.util.Logger;

/** The app's SDK error handler: writes each reported error to the log. */
public class ExceptionLogger implements SdkSettings.ErrorHandler {

    @Override
    public void onError(String tag, Throwable error) {
        Logger.error(tag, String.valueOf(error.getMessage()), error);
    }
}
