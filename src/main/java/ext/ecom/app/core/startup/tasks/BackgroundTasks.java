/*
 * A static-only class with a private constructor. Its run method takes no arguments and has an
 * empty body.
 */
package ext.ecom.app.core.startup.tasks;

/**
 * Start-up work that runs on a thread of its own while the Application's onCreate goes on, so it
 * uses nothing that onCreate sets up. No such task is known; run returns at once.
 */
public final class BackgroundTasks {

    private BackgroundTasks() {
    }

    public static void run() {
    }
}
