/*
 * Measures the time around chain.proceed and logs one debug line per completed call.
 */
package ext.ecom.app.core.network.interceptors;

import com.sec.android.milksdk.util.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs how long each HTTP call of the SDK clients took, with its method, URL and status. */
public class TimingInterceptor implements Interceptor {

    private static final String TAG = TimingInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime is monotonic, so changes to the wall clock during the call don't skew the
        // measurement.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Integer division truncates, so 1,999,999 ns logs as 1 ms. A proceed that throws skips
        // the log line.
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        Logger.debug(TAG, request.method() + " " + request.url() + " -> " + response.code() + " in " + tookMs + " ms");
        return response;
    }
}
