/*
 * Holds a filesystem path string and opens a new stream on it at each call(); SdkConfigLoader uses
 * it for an external source that is not an asset.
 */
package app.sdkconfig;

import java.io.InputStream;
import java.util.concurrent.Callable;

public final class PathStreamCallable implements Callable<InputStream> {
    public final String filePath;

    public PathStreamCallable(String filePath) {
        this.filePath = filePath;
    }

    public static Callable<InputStream> create(String path) {
        return new PathStreamCallable(path);
    }

    @Override
    public InputStream call() throws Exception {
        return SdkConfigLoader.openPath(this.filePath);
    }
}
