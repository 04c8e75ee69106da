/*
 * Holds the process-wide debug switches in one immutable object published through the volatile
 * current field, which is replaced whole rather than changed in place. The private constructor
 * sets every switch to false. loadFromFile parses a JSON file named pf.cfg from the app's external
 * files directory with Gson and swaps the result in, while reset swaps back a fresh all-false
 * instance. Readers take DebugConfig.current once and then read its final fields.
 */
package com.renvivel.perfectlib.internal;

import android.text.TextUtils;
import android.util.Log;

import com.renvivel.common.gson.Gsonlizable;

import app.common.AppContext;

import json.GsonHolder;

import app.prefs.FileUtils;

import java.io.File;

@Gsonlizable
public final class DebugConfig {

  private static final String TAG = "DebugConfig";

  /**
   * Volatile so that a swap by loadFromFile or reset is seen by other threads; an instance is
   * never changed after it is published.
   */
  public static volatile DebugConfig current = new DebugConfig();

  /** The flag to enable Logcat logging(default:false). */
  public final boolean logcat;

  /** The flag to enable log file logging(default:false). */
  public final boolean file;

  /** The flag to enable Countly analytics(default:false). */
  public final boolean countly;

  public final boolean flushCountly;

  /** The flag to enable DebugLog logging(default:false). */
  public final boolean debugLog;

  public final boolean http;

  public final boolean requestScheduling;

  /**
   * Package-private; DebugDumper.dumpAll reads these three flags to choose which app data
   * directories to copy.
   */
  final boolean dumpDatabases;

  final boolean dumpFiles;

  final boolean dumpPreferences;

  private DebugConfig() {
    // Defaults; a config file read by loadFromFile() may override them.
    logcat = false;
    file = false;
    countly = false;
    flushCountly = false;
    debugLog = false;
    http = false;
    requestScheduling = false;
    dumpDatabases = false;
    dumpFiles = false;
    dumpPreferences = false;
  }

  /** Restores the default configuration. */
  public static void reset() {
    Log.d(TAG, "[release] start");
    current = new DebugConfig();
    Log.d(TAG, "[release] finish");
  }

  /**
   * A missing file, empty text or a JSON literal null that parses to null all leave current as it
   * was; any error is logged here and never thrown to the caller.
   */
  public static void loadFromFile() {
    Log.d(TAG, "[init] start");
    try {
      File file = new File(AppContext.getContext().getExternalFilesDir(null), "pf.cfg");
      if (!file.exists()) {
        Log.d(TAG, "[init] config file is not exist.");
        return;
      }
      String configText = FileUtils.readFile(file.getPath());
      if (TextUtils.isEmpty(configText)) {
        Log.d(TAG, "[init] config file is empty.");
        return;
      }
      DebugConfig config = GsonHolder.gson.fromJson(configText, DebugConfig.class);
      if (config == null) {
        throw new IllegalArgumentException("new config is null");
      }
      DebugConfig.current = config;
    }
    catch (Throwable th) {
      Log.e(TAG, "[init] failed.", th);
    }
    Log.d(TAG, "[init] finish");
  }
}
