/*
 * Sends log lines to android.util.Log. logFatal records through Log.wtf, then throws tr, or an
 * AssertionError naming tag and msg when tr is null, so it never returns normally.
 */
package app.uma;

import com.torletro.clgpuimage.CLShare3DRelatedClasses;

public final class AndroidLogSink implements LogSink {
    @Override public final int printLog(int prio, String tag, String msg) {
        return android.util.Log.println(prio, tag, msg);
    }

    @Override public final int logFatal(String tag, String msg, Throwable tr) {
        android.util.Log.wtf(tag, msg, tr);
        throw CLShare3DRelatedClasses.propagate(tr == null ? new AssertionError("WTF tag:" + tag + " msg:" + msg) : tr);
    }
}
