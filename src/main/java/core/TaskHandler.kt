package core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Runs an instance's background work, one task at a time in the order given.
 */
class TaskHandler {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun execute(block: () -> Unit) {
        executor.execute(block)
    }

    fun submit(block: () -> Unit): Future<*> = executor.submit(block)
}
