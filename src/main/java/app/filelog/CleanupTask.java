/*
 * Runs the owning logger's old-file deletion; the logger's constructor queues it first on its
 * single worker thread.
 */
package app.filelog;

public final class CleanupTask implements Runnable {
    public FileLogger owner;
    public CleanupTask(@SuppressWarnings("SameParameterValue") FileLogger owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FileLogger.deleteOldLogs(owner);
    }
}
