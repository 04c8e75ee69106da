/*
 * Closes the owner's writer, then stops its executor at once, interrupting the worker and dropping
 * anything still queued, such as a pending flush.
 */
package app.filelog;

public final class CloseTask implements Runnable {
    public FileLogger owner;
    public CloseTask(@SuppressWarnings("SameParameterValue") FileLogger owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FileLogger.closeStream(owner);
        FileLogger.getExecutor(owner).shutdownNow();
    }
}
