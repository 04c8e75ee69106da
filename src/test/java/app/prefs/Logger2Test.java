/*
 * Checks Logger2, a static logger that writes to logcat (captured by Robolectric's ShadowLog) and
 * also passes each message to registered listeners. The level filter and the NOP usage type
 * control logcat output. Listeners still hear messages under NOP. A throwable reaches listeners as
 * an object and reaches logcat as a stack trace appended to the message.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Logger2Test {
    private static final String TAG = "Logger2Test";

    /**
     * Each listener call is recorded as text here; the level overload puts the numeric level
     * first, and the throwable overload keeps the throwable aside.
     */
    private final List<String> heard = new ArrayList<>();
    private Throwable heardThrowable;
    private final Logger2.Listener listener = new Logger2.Listener() {
        @Override
        public int log(int level, String tag, String message) {
            heard.add(level + " " + tag + " " + message);
            return 0;
        }

        @Override
        public int log(String tag, String message, Throwable t) {
            heard.add(tag + " " + message);
            heardThrowable = t;
            return 0;
        }
    };

    /**
     * Logger2 keeps its listeners, level and usage type in static state, so each test puts back
     * VERBOSE, DEFAULT and no listener, or later tests would inherit them.
     */
    @After
    public void tearDown() {
        Logger2.removeListener(listener);
        Logger2.setLevel(Log.VERBOSE);
        Logger2.setUsageType(Logger2.UsageType.DEFAULT);
    }

    @Test
    public void logcatDropsMessagesBelowTheLevel() {
        // With the level at WARN, info falls below it and is dropped; only the warn message
        // reaches logcat.
        Logger2.setLevel(Log.WARN);

        Logger2.info(TAG, "quiet");
        Logger2.warn(TAG, "loud");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(TAG);
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("loud", logs.get(0).msg);
    }

    @Test
    public void nopSilencesLogcatButListenersStillHear() {
        Logger2.setUsageType(Logger2.UsageType.NOP);
        Logger2.addListener(listener);

        // e goes through the level overload of the listener, so the recorded text begins with the
        // value of Log.ERROR.
        Logger2.e(TAG, "boom");

        assertTrue(ShadowLog.getLogsForTag(TAG).isEmpty());
        assertEquals(1, heard.size());
        assertEquals(Log.ERROR + " " + TAG + " boom", heard.get(0));
    }

    @Test
    public void aThrowableReachesListenerAndLogcatWithItsStackTrace() {
        Logger2.addListener(listener);
        IllegalStateException error = new IllegalStateException("bad state");

        // With a throwable, the other listener overload is called, so the recorded line has no
        // level prefix.
        Logger2.e(TAG, "failed", error);

        assertSame(error, heardThrowable);
        assertEquals(TAG + " failed", heard.get(0));
        String text = ShadowLog.getLogsForTag(TAG).get(0).msg;
        // Logcat gets the message, a newline, then the stack trace, whose first line names the
        // exception class and its message; the whole text is passed as the failure message so a
        // failing run shows what was logged.
        assertTrue(text, text.startsWith("failed\n") && text.contains("IllegalStateException: bad state"));
    }
}
