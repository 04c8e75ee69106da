/*
 * Writes log lines to one text file per instance through a single low-priority worker thread, so
 * callers never wait on disk I/O. The constructor starts the executor and queues old-file cleanup.
 * Each log call filters by level, captures pid, tid and timing on the calling thread, then queues
 * a LogWriteTask that opens the writer lazily, appends a line and reschedules a debounced flush.
 * shutdownAsync queues a CloseTask behind earlier writes, and after shutdown the discard policy
 * silently drops further submissions.
 */
package app.filelog;

import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import app.prefs.CollectionUtils;
import app.prefs.Logger2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class FileLogger implements Logger2.Listener {
    /**
     * SimpleDateFormat is not thread-safe, so each thread that formats file names or line times
     * gets its own instance.
     */
    public static final ThreadLocal<SimpleDateFormat> fileNameFormat = new FileNameDateFormat();
    public static final ThreadLocal<SimpleDateFormat> timeFormat = new LineTimeFormat();
    public final String messageFormat = "%08d\t%10.9f\t[%05d-%05d] %s %s/%s:\t%s";

    public final File logDir;
    public final File logFile;
    public final long startMillis = SystemClock.elapsedRealtime();
    /**
     * Line sequence number, incremented by each write on the worker, so the first line is numbered
     * 1.
     */
    public final AtomicInteger messageCount = new AtomicInteger(0);

    public BufferedWriter writer = null;
    public final ScheduledThreadPoolExecutor executor;
    public ScheduledFuture flushFuture = null;
    /**
     * Minimum Android priority a message needs. With the default ERROR (6), a WARN (5) message is
     * dropped.
     */
    public int level = Level.getPriority(Level.E);

    public FileLogger(File logDir, File logFile) {
        this.logDir = Objects.requireNonNull(logDir);
        this.logFile = Objects.requireNonNull(logFile);

        // One thread keeps writes in submission order and keeps the writer single-threaded;
        // DiscardPolicy drops tasks submitted after shutdown without an exception.
        this.executor = new ScheduledThreadPoolExecutor(
                1,
                new LoggerThreadFactory(this),
                new ThreadPoolExecutor.DiscardPolicy()
        );
        executor.execute(new CleanupTask(this));
    }

    public static FileLogger create(File logDir) {
        DateFormat format = fileNameFormat.get();
        assert format != null;
        // Each instance gets a new file named from the current local time, unless two are created
        // within the same second.
        String logFileName = format.format(new Date()) + "_sdk.txt";
        File logFile = new File(logDir, logFileName);
        return new FileLogger(logDir, logFile);
    }

    // removes files in the log folder last modified more than two days ago
    public static void deleteOldLogs(FileLogger logger) {
        File dir = logger.logDir;
        if (dir != null && dir.isDirectory()) {
            long now = System.currentTimeMillis();
            // Example: a file last modified three days ago is 259,200,000 ms old, above the
            // 172,800,000 ms limit, and is deleted; any entry in the folder qualifies, whatever
            // its name.
            long maxAgeMillis = TimeUnit.DAYS.toMillis(2L);
            OldFileFilter filter = new OldFileFilter(logger, now, maxAgeMillis);
            File[] files = logger.logDir.listFiles(filter);
            if (!CollectionUtils.isEmpty(files)) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    public static ThreadLocal<SimpleDateFormat> getTimeFormat() {
        return timeFormat;
    }

    public static void closeStream(FileLogger logger) {
        logger.closeWriter();
    }

    public static ScheduledThreadPoolExecutor getExecutor(FileLogger logger) {
        return logger.executor;
    }

    public static BufferedWriter getWriter(FileLogger logger) {
        return logger.writer;
    }

    public static void openWriter(FileLogger logger) {
        File dir = logger.logDir;
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                dir.delete();
                dir.mkdirs();
            }
        } else {
            dir.mkdirs();
        }
        try {
            // Overwrite mode truncates an existing file of the same name; the 16384-char buffer
            // batches small writes until a flush.
            logger.writer = new BufferedWriter(new FileWriter(logger.logFile, false), 16384);
        } catch (IOException ex) {
            Logger2.error("FileLogger", "Cannot create log writer", ex);
        }
    }

    // flushes the writer two seconds after the latest write
    public static void scheduleFlush(FileLogger logger) {
        Future<?> future = logger.flushFuture;
        if (future != null) {
            // cancel(false) lets a flush that is already running finish; cancelling and
            // rescheduling on every write means a burst of writes is flushed once, two seconds
            // after the last.
            future.cancel(false);
        }
        logger.flushFuture = logger.executor.schedule(new FlushTask(logger), 2L, TimeUnit.SECONDS);
    }

    public static AtomicInteger getMessageCount(FileLogger logger) {
        return logger.messageCount;
    }

    /**
     * Writes queued earlier still run first, because the close waits behind them on the single
     * worker thread.
     */
    public final void shutdownAsync() {
        executor.execute(new CloseTask(this));
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    @Override
    public final int log(int level, String tag, String message) {
        log(Level.fromPriority(level), tag, message);
        return 0;
    }

    @Override
    public final int log(String tag, String message, Throwable t) {
        // Always recorded at error level; the throwable itself is not written to the file.
        log(Level.E, tag, message);
        return 0;
    }

    public final void log(Level level, String tag, String message) {
        if (logDir == null) return;
        if (Level.getPriority(level) < this.level) return; // check level
        // Ids and elapsed time are taken here on the caller's thread, because on the worker they
        // would describe the logging thread and the moment of writing.
        long pid = Process.myPid();
        long tid = Process.myTid();
        long timeMillis = SystemClock.elapsedRealtime() - startMillis;
        Date date = new Date();
        executor.execute(new LogWriteTask(this, timeMillis, pid, tid, date, level, tag, message));
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            closeWriter();
            if (!executor.isShutdown())
                executor.shutdown();
        } finally {
            super.finalize();
        }
    }

    public final void closeWriter() {
        if (writer != null) {
            try {
                // Flush and close are tried separately so a failing flush still lets close run;
                // clearing the field makes later calls no-ops.
                writer.flush();
            } catch (IOException ignore) {
            }
            try {
                writer.close();
            } catch (IOException ignore) {
            }
            writer = null;
        }
    }

    public enum Level {

        S(0, Log.VERBOSE),

        V(1, Log.VERBOSE),

        D(-2, Log.DEBUG),

        I(2, Log.INFO),

        W(3, Log.WARN),

        E(4, Log.ERROR),

        N(-99, 0),

        ;

        private final int code;
        private final int androidPriority;

        Level(int code, int androidPriority) {
            this.code = code;
            this.androidPriority = androidPriority;
        }

        public static int getPriority(Level level) {
            return level.androidPriority;
        }

        /**
         * ASSERT has no Level of its own and maps to E. Every other unmatched value, including
         * VERBOSE, maps to V, so S and N never come out of here.
         */
        public static Level fromPriority(int priority) {
            switch (priority) {
                case Log.ASSERT:
                    return E;
                case Log.ERROR:
                    return E;
                case Log.WARN:
                    return W;
                case Log.INFO:
                    return I;
                case Log.DEBUG:
                    return D;
                default:
                    return V;
            }
        }
    }

}
