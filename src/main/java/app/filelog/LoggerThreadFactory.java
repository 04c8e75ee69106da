/*
 * Names the worker thread "sdk::FileLogger" and runs it at minimum priority, a scheduling hint to
 * favour other threads.
 */
package app.filelog;

import java.util.concurrent.ThreadFactory;

public final class LoggerThreadFactory implements ThreadFactory {
    public FileLogger owner;
    public LoggerThreadFactory(@SuppressWarnings("SameParameterValue") FileLogger owner) {
        this.owner = owner;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(r, "sdk::FileLogger");
        t.setPriority(Thread.MIN_PRIORITY);
        return t;
    }
}
