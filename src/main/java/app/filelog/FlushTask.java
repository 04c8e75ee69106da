/*
 * Flushes the owner's buffered writer if one is open and ignores I/O errors. It is scheduled two
 * seconds after a write and is cancelled when a newer write reschedules it.
 */
package app.filelog;

import java.io.IOException;

public final class FlushTask implements Runnable {
    public FileLogger owner;
    public FlushTask(@SuppressWarnings("SameParameterValue") FileLogger owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (FileLogger.getWriter(owner) != null) {
            try {
                FileLogger.getWriter(owner).flush();
            } catch (IOException ignore) {
            }
        }
    }
}
