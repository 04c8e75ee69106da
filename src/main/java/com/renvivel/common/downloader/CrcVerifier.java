/*
 * Commit hook that hashes the whole committed file with CRC-32 and throws ZipException when the
 * result differs from the expected value.
 */
package com.renvivel.common.downloader;

import com.renvivel.thirdparty.com.google.common.hash.Hashing;
import com.renvivel.thirdparty.com.google.common.io.Files;
import app.io.AtomicFileWriter;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

public final class CrcVerifier implements AtomicFileWriter.FileCommitListener {
    public long expectedCrc;

    public CrcVerifier(final long expectedCrc) {
        this.expectedCrc = expectedCrc;
    }

    @Override public final void onCommit(final File committedFile) throws IOException {
        final long crc = Files.asByteSource(committedFile).hash(Hashing.crc32()).asInt();
        // Only the low 32 bits are compared. For example, an expected value of 0xFFFFFFFFL becomes
        // -1 after the int cast, which matches a hash whose asInt is -1.
        if (crc != (int) this.expectedCrc) {
            throw new ZipException("CRC mismatch. The disk is bad.");
        }
    }
}
