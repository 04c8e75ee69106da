/*
 * Checks ThreadGuard's two opposite guards. checkMain passes only on the main thread, where
 * Robolectric runs the test body, and check passes only off it. Each throws IllegalStateException
 * on the wrong thread.
 */
package app.concurrent;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ThreadGuardTest {

    /**
     * Runs the check on a new thread and returns what it threw, or null if it passed. join() makes
     * the main thread wait for the worker, so the read of thrown sees the worker's write.
     */
    private static Throwable runOnWorker(Runnable check) throws InterruptedException {
        AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                check.run();
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        worker.start();
        worker.join();
        return thrown.get();
    }

    @Test
    public void checkMainPassesOnTheMainThreadAndThrowsOffIt() throws InterruptedException {
        // The test body runs on the main thread, so this call must not throw.
        ThreadGuard.checkMain();

        assertTrue(runOnWorker(ThreadGuard::checkMain) instanceof IllegalStateException);
    }

    @Test
    public void checkPassesOnAWorkerAndThrowsOnTheMainThread() throws InterruptedException {
        assertNull(runOnWorker(ThreadGuard::check));

        assertThrows(IllegalStateException.class, ThreadGuard::check);
    }
}
