/*
 * Holds a File and opens a new FileInputStream on it at each call(), so SdkConfigLoader's retry
 * loop can reopen the test config file on every attempt.
 */
package app.sdkconfig;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class FileStreamCallable implements Callable<InputStream> {
    public final File file;

    public FileStreamCallable(File file) {
        this.file = file;
    }

    public static Callable<InputStream> create(File file) {
        return new FileStreamCallable(file);
    }

    @Override
    public InputStream call() throws Exception {
        return SdkConfigLoader.openFile(file);
    }
}
