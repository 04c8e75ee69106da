/*
 * Turns Future.get's checked exceptions into IllegalStateException, so callers can block without a
 * try/catch.
 */
package async;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Blocking helpers for futures. */
public final class AsyncUtils {
    private AsyncUtils() {
    }

    /**
     * Waits until the future is done and returns its value; a failure or an interrupt is thrown
     * on unchecked (the interrupt flag is kept).
     */
    public static <T> T await(Future<T> future) {
        try {
            return future.get();
        } catch (InterruptedException e) {
            // get clears the interrupt flag when it throws, so the flag is set again here for code
            // further up the stack.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            // Unwraps the ExecutionException, so the exception the task itself threw becomes the
            // cause callers see.
            throw new IllegalStateException(e.getCause());
        }
    }
}
