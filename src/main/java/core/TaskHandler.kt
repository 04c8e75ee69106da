/*
 * Every method feeds one single-thread executor, so tasks never overlap and run in the order
 * given. An exception in an execute task escapes on the worker thread. submit instead returns a
 * Future that holds the exception. submitTask and submitRunnable only forward to submit.
 */
package core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import task.Task

/**
 * Runs an instance's background work, one task at a time in the order given.
 */
class TaskHandler {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun execute(block: () -> Unit) {
        executor.execute(block)
    }

    fun execute(task: Task) {
        executor.execute(task.runnable)
    }

    fun submit(block: () -> Unit): Future<*> = executor.submit(block)

    fun submit(task: Task): Future<*> = executor.submit(task.runnable)

    fun submitTask(task: Task): Future<*> = submit(task)

    fun submitRunnable(block: () -> Unit): Future<*> = submit(block)
}
