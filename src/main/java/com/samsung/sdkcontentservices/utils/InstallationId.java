/*
 * Gives each installation a lasting identifier, created on first use. id() first checks the
 * in-process cache. Otherwise it makes sure the file exists, writing a fresh random UUID if it is
 * missing, and then reads the file back. Later processes therefore reuse the same value rather
 * than making a new one.
 */
package com.samsung.sdkcontentservices.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * A random id made once per installation and kept in the file "INSTALLATION" of the app's files
 * folder, so it lasts until the app data is cleared.
 */
public class InstallationId {
    private static final String INSTALLATION = "INSTALLATION";
    private static String sID = null;

    /**
     * Synchronized on the class, so two threads making the first call together cannot both find
     * the file missing and write different UUIDs. Any I/O failure is rethrown unchecked.
     */
    public synchronized static String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                // The value always comes from the file, even right after writing it, so the file
                // is the single source of the id.
                sID = readInstallationFile(installation);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // The whole file is read. A UUID string is 36 ASCII characters, so a freshly written file
        // holds 36 bytes.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        return new String(bytes, "UTF-8");
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
        out.close();
    }
}
