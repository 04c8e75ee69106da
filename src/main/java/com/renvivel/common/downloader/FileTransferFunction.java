package com.renvivel.common.downloader;

import functions.Function3;

import java.io.File;

public final class FileTransferFunction implements Function3 {
    public File file;

    public FileTransferFunction(File file) {
        this.file = file;
    }

    /**
     * Unzips the input archive into file and returns file, not the archive.
     */
    @Override
    public final Object apply(final Object input) {
        final File downloadTarget = (File) input;
        System.nanoTime();
        ZipUnzipper.unzipFile(downloadTarget, this.file);
        return this.file;
    }
}
