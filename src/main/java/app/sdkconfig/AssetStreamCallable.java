/*
 * Wraps an asset path so that SdkConfigLoader's retry loop can reopen the same asset as a fresh
 * stream on each call() through openAsset.
 */
package app.sdkconfig;

import java.io.InputStream;
import java.util.concurrent.Callable;

public final class AssetStreamCallable implements Callable<InputStream> {
    public final String assetPath;

    public AssetStreamCallable(String assetPath) {
        this.assetPath = assetPath;
    }

    public static Callable<InputStream> create(String path) {
        return new AssetStreamCallable(path);
    }

    @Override
    public InputStream call() throws Exception {
        return SdkConfigLoader.openAsset(this.assetPath);
    }
}
