/*
 * Reads boolean flags from a properties file that each subclass names. The file is loaded on the
 * first query and answered from memory afterwards. getBoolean is synchronized, so concurrent first
 * calls load the file only once.
 */
package com.renvivel.perfectlib.ymk.kernelctrl;

import android.util.Pair;

import app.sdkconfig.SdkApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Base of the SDK's debug flag files: flags are "NAME=value" lines of a file named by the
 * subclass under rootPath (the SDK's storage folder); a flag that is not in the file, or a file
 * that is absent, gives the default. The file is read once.
 */
public abstract class FlagStore {
    /** The SDK's storage folder with a trailing slash; empty before the SDK's globals exist. */
    public static final String rootPath =
            SdkApplication.getInstance() == null ? "" : SdkApplication.getStoragePath() + "/";

    /**
     * This is null until the first getBoolean call and is never reloaded after that, so later
     * edits to the file are seen only by a new instance.
     */
    private Properties flags;

    public abstract Pair<String, String>[] getFlagPairs();

    public abstract String getFileName();

    public final synchronized boolean getBoolean(String name, boolean defaultValue) {
        if (flags == null) {
            flags = new Properties();
            File file = new File(rootPath + getFileName());
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    flags.load(in);
                } catch (IOException e) {
                    // A read that fails partway may have loaded some entries; clearing them makes
                    // every flag fall back to its default.
                    flags.clear();
                }
            }
        }
        String value = flags.getProperty(name);
        // Example: a line "DEBUG=TRUE " gives true after trim, because parseBoolean ignores case.
        // Values like "yes" or "1" give false.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
