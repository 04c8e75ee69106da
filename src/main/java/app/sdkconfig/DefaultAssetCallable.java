/*
 * A shared, stateless callable that opens a new stream on the default config asset through
 * openDefaultAsset each time call() runs, used when no other source is given.
 */
package app.sdkconfig;

import java.io.InputStream;
import java.util.concurrent.Callable;

public final class DefaultAssetCallable implements Callable<InputStream> {
    public static final DefaultAssetCallable INSTANCE = new DefaultAssetCallable();

    public static Callable<InputStream> getInstance() {
        return INSTANCE;
    }

    @Override
    public InputStream call() throws Exception {
        return SdkConfigLoader.openDefaultAsset();
    }
}
