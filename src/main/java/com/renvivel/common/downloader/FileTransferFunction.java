/*
 * Function that casts its input to File, passes it with the stored file to ZipUnzipper.unzipFile,
 * then returns the stored file.
 */
package com.renvivel.common.downloader;


import java.io.File;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class FileTransferFunction implements Function {
    public File file;

    public FileTransferFunction(File file) {
        this.file = file;
    }

    @Override
    public final Object apply(final Object input) {
        final File downloadTarget = (File) input;
        System.nanoTime();
        ZipUnzipper.unzipFile(downloadTarget, this.file);
        return this.file;
    }
}
