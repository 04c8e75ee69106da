/*
 * Adapts OkHttp's logging interceptor to the SDK's LoggingInterceptor contract. Requests pass
 * through the wrapped delegate, whose output lines go to log under the OkHttp tag. setLevel maps
 * the SDK level to OkHttp's by enum constant name, so both enums must share constant names, or
 * valueOf throws IllegalArgumentException.
 */
package ext.ecom.app.core.network.interceptors;

import com.samsung.ecom.net.util.okhttp.LoggingInterceptor;
import com.sec.android.milksdk.util.Logger;

import java.io.IOException;

import okhttp3.Response;

/**
 * The app's HTTP logger for the SDK clients: OkHttp's logging interceptor writing to the app log,
 * at the level the client asks for (none until then).
 */
public class HttpLoggingInterceptor implements LoggingInterceptor {

    private static final String TAG = "OkHttp";

    private final okhttp3.logging.HttpLoggingInterceptor delegate =
            new okhttp3.logging.HttpLoggingInterceptor(message -> log(TAG, message, null));

    @Override
    public void setLevel(Level level) {
        delegate.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    @Override
    public void log(String tag, String message, Throwable error) {
        if (error != null) {
            Logger.error(tag, message, error);
        } else {
            Logger.debug(tag, message);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
