/*
 * Copies app-private data directories into a new timestamped folder under the SDK storage path,
 * one subdirectory for each dump flag enabled in DebugConfig.current.
 */
package com.renvivel.perfectlib.internal;

import app.prefs.FileUtils;

import app.sdkconfig.SdkApplication;


import java.io.File;
import java.io.IOException;
import app.concurrent.ThreadGuard;

public class DebugDumper {
  public static void dumpAll() throws IOException {
    // The millisecond suffix keeps separate dumps apart, giving paths such as
    // <storage>/pf_dump_data_<millis>/databases.
    final String dir = SdkApplication.getStoragePath() + "/pf_dump_data_" + System.currentTimeMillis();

    if (DebugConfig.current.dumpDatabases) copyAppDirectory("databases", dir);
    if (DebugConfig.current.dumpFiles) copyAppDirectory("files", dir);
    if (DebugConfig.current.dumpPreferences) copyAppDirectory("shared_prefs", dir);
  }

  public static void copyAppDirectory(String src, String dst) throws IOException {
    ThreadGuard.checkNotMainThread();

    // Reads from the device-protected data directory when the app runs in device-protected
    // storage, otherwise from the normal data directory.
    final File storageSrc = SdkApplication.getInstance().isDeviceProtectedStorage()
        ? new File(SdkApplication.getInstance().getApplicationInfo().deviceProtectedDataDir)
        : new File(SdkApplication.getInstance().getApplicationInfo().dataDir);

    final File filesDirectory = new File(storageSrc, src);
    final File dstDirectory = new File(dst, src);

    // Copies only when the source exists and mkdirs created the target; an already existing target
    // makes mkdirs return false, so nothing is copied over it.
    if (filesDirectory.exists() && dstDirectory.mkdirs())
      FileUtils.copyDirectory(filesDirectory, dstDirectory);
  }

}
