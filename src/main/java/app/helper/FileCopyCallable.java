/*
 * Wraps a source and a destination File as a Callable, whose call passes both to
 * FileDownloadHelper.copyFile and returns the destination; newCopyTask is a factory that builds
 * one.
 */
package app.helper;

import java.io.File;
import java.util.concurrent.Callable;

public final class FileCopyCallable implements Callable<File> {
    public final File targetFile;
    public final File outputFile;

    public FileCopyCallable(File targetFile, File outputFile) {
        this.targetFile = targetFile;
        this.outputFile = outputFile;
    }

    public static Callable<File> newCopyTask(File targetFile, File outputFile) {
        return new FileCopyCallable(targetFile, outputFile);
    }

    @Override
    public final File call() throws Exception {
        return FileDownloadHelper.copyFile(targetFile, outputFile);
    }
}
