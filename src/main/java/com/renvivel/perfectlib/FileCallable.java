/*
 * Deferred file open: call runs ContentPreloader.openFileReader on the captured File and returns
 * its result, so the open happens only when the callable is invoked.
 */
package com.renvivel.perfectlib;

import java.io.File;
import java.util.concurrent.Callable;

public final class FileCallable implements Callable {
    public final File file;

    public FileCallable(File file) {
        this.file = file;
    }

    public static Callable create(File file) {
        return new FileCallable(file);
    }

    @Override
    public Object call() throws Exception {
        return ContentPreloader.openFileReader(this.file);
    }
}
