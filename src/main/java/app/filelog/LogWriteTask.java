/*
 * Carries one message to the worker thread and appends it as a single tab-separated line, using
 * the pid, tid, elapsed time and date that FileLogger.log captured on the caller's thread.
 */
package app.filelog;

import app.prefs.Logger2;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

public final class LogWriteTask implements Runnable {
    public FileLogger owner;
    public long timeMillis;
    public long pid;
    public long tid;
    public Date date;
    public FileLogger.Level level;
    public String tag;
    public String message;

    public LogWriteTask(
            @SuppressWarnings("SameParameterValue") FileLogger owner,
            long timeMillis,
            long pid,
            long tid,
            Date date,
            FileLogger.Level level,
            String tag,
            String message
    ) {
        this.owner = owner;
        this.timeMillis = timeMillis;
        this.pid = pid;
        this.tid = tid;
        this.date = date;
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public final void run() {
        // The first write opens the file, so no file is created for a logger that never logs.
        if (FileLogger.getWriter(owner) == null) FileLogger.openWriter(owner);
        // Rescheduled before writing so the flush fires two seconds after this write.
        FileLogger.scheduleFlush(owner);
        try {
            // Example: the first line, 1500 ms after start, begins "00000001\t1.500000000\t", then
            // the five-digit padded pid and tid, the wall-clock time, the level name and
            // tag/message.
            FileLogger.getWriter(owner).write(String.format(
                    Locale.US,
                    "%08d\t%10.9f\t[%05d-%05d] %s %s/%s:\t%s",
                    FileLogger.getMessageCount(owner).incrementAndGet(),
                    (float) timeMillis / 1000,
                    pid,
                    tid,
                    FileLogger.getTimeFormat().get().format(date),
                    level,
                    tag,
                    message
            ));
            // "done" gets a newline appended, while "done\n" already ends in a line break and gets
            // none.
            if (!message.endsWith("\n") && !message.endsWith("\r")) {
                FileLogger.getWriter(owner).newLine();
            }
        } catch (IOException ex) {
            Logger2.error("FileLogger", "Cannot log message", ex);
        }
    }
}
