/*
 * Records this process's logcat output into a new timestamped file under the app's
 * "troubleshooting" files folder for as long as a session runs. start() opens or closes a session,
 * and reset() stops any session and deletes every file recorded so far. getResultFiles() and
 * show() report the files that still exist. All this state is static and shared by the whole
 * process. start() and reset() are synchronized; running is volatile and files is a copy-on-write
 * list, so isRunning() and getResultFiles() can read without the lock while a session starts or
 * stops.
 */
package com.samsung.ecomm.commons.ui.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.samsung.ecomm.commons.ui.view.PanelActionHandler;
import com.samsung.ecomm.fragment.dialog.DeveloperInfoDialog;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A troubleshooting session of the help screen: while it runs, the app's own log lines (logcat of
 * this process) are recorded to a file under the app's files ("troubleshooting"). start() starts or
 * stops a session, reset() deletes the files of earlier ones, getResultFiles() names the files
 * recorded, and show() lists them in a dialog on the host. The callback handed to start() is told
 * (on the main thread) whenever the session starts or stops.
 */
public final class TroubleshootingHelper {

    private static final String TAG = TroubleshootingHelper.class.getSimpleName();
    private static final String DIR = "troubleshooting";

    /**
     * Files of every session since the last reset(), oldest first; a copy-on-write list, so the
     * unsynchronized getResultFiles() iterates a snapshot while start() or reset() change it.
     */
    private static final List<File> files = new CopyOnWriteArrayList<>();
    private static volatile boolean running;
    /**
     * The logcat child process of the running session; null when no session runs or when logcat
     * could not be started.
     */
    private static java.lang.Process recorder;
    /**
     * Replaced on every start() call, even one that changes nothing, so passing null silences
     * later notifications.
     */
    private static Runnable listener;
    /**
     * Logger.DEBUG as it was when the session began, put back by stopRecording().
     */
    private static boolean debugBefore;

    private TroubleshootingHelper() {
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Starts (run) or stops (not run) the session. verbose turns the app's debug output on while
     * it records.
     */
    public static synchronized void start(boolean verbose, boolean run, Runnable onChange) {
        // run=true while running, or run=false while stopped, falls through both branches: only
        // the listener changes and nothing is posted.
        listener = onChange;
        if (run && !running) {
            File dir = new File(context().getFilesDir(), DIR);
            // The name holds the start time, for example trace-1700000000000.txt, so each session
            // gets its own file.
            File file = new File(dir, "trace-" + System.currentTimeMillis() + ".txt");
            try {
                // Groups as (no folder and mkdirs fails) or createNewFile fails; createNewFile
                // returns false when the name already exists, which also counts as a failure.
                if (!dir.isDirectory() && !dir.mkdirs() || !file.createNewFile()) {
                    throw new IOException("cannot create " + file);
                }
            } catch (IOException e) {
                Logger.error(TAG, "Troubleshooting file not made", e);
                // Rethrown unchecked, so a failed start leaves running false and adds no file.
                throw new IllegalStateException(e);
            }
            // Added only after the file exists, so files never names a path that was not created.
            files.add(file);
            debugBefore = Logger.DEBUG;
            if (verbose) {
                Logger.DEBUG = true;
            }
            try {
                // -f writes straight into the session file and --pid keeps only this process's
                // lines; -v time stamps each line.
                recorder = new ProcessBuilder("logcat", "-v", "time", "-f", file.getAbsolutePath(),
                        "--pid=" + android.os.Process.myPid()).redirectErrorStream(true).start();
            } catch (IOException e) {
                // no logcat to read here: the file stays as the session's record
                Logger.e(TAG, "Log recording not started: " + e.getMessage());
            }
            // Set even when logcat did not start, so the session can still be stopped and
            // Logger.DEBUG gets restored.
            running = true;
            changed();
        } else if (!run && running) {
            stopRecording();
            changed();
        }
    }

    /** Stops a running session and deletes the files of all sessions. */
    public static synchronized void reset() {
        stopRecording();
        for (File file : files) {
            if (!file.delete()) {
                Logger.e(TAG, "Could not delete " + file);
            }
        }
        files.clear();
    }

    /** The files recorded, one a line; empty when none. */
    public static String getResultFiles() {
        StringBuilder sb = new StringBuilder();
        for (File file : files) {
            if (file.exists()) {
                // Every path is preceded by a newline, so the text starts with one; show() trims
                // it away.
                sb.append('\n').append(file.getAbsolutePath());
            }
        }
        return sb.toString();
    }

    /** Lists the recorded files in a dialog on the host. */
    public static void show(PanelActionHandler host) {
        DeveloperInfoDialog dialog = new DeveloperInfoDialog();
        dialog.setInfo(getResultFiles().trim());
        host.overlay(dialog, TAG);
    }

    private static void stopRecording() {
        if (recorder != null) {
            recorder.destroy();
            recorder = null;
        }
        // Restores Logger.DEBUG only when a session was running, so a reset() with no session
        // never overwrites it with a stale value.
        if (running) {
            Logger.DEBUG = debugBefore;
        }
        running = false;
    }

    private static void changed() {
        // The listener is read once into a local; posting to the main looper makes the callback
        // run on the main thread, whatever thread called start().
        Runnable callback = listener;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback);
        }
    }

    private static Context context() {
        return ApplicationHolder.getInstance().getContext();
    }
}
