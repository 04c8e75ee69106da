/*
 * Collects log entries into batches of BATCH_SIZE and stores each batch through the repository.
 * log hands every entry to a private single-thread executor, which adds it to pendingLogs under
 * lock. The thirtieth entry triggers enqueueBatch, which callers can also invoke to flush a
 * partial batch. enqueueBatch moves the pending list into logQueue and, unless flushInProgress is
 * set, submits a job on the instance's taskHandler that drains the queue into storeLogs.
 */
package logger

import android.content.Context
import core.internal.CoreFacade
import utils.ObservableValue
import utils.TimeUtils
import core.SdkInstance
import logdata.Log2
import logdata.LogAttribute
import logdata.LogDetails
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

internal class LogBatcher(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    private val pendingLogs = Collections.synchronizedList(mutableListOf<Log2>())
    private var pendingCount = 0
    private val lock = Any()

    private val executor = Executors.newSingleThreadExecutor()
    private val logQueue = LinkedBlockingQueue<List<Log2>>()
    private val flushInProgress = ObservableValue(false)

    private companion object {
        const val BATCH_SIZE = 30
    }

    fun log(
        logLevel: Int,
        message: String,
        logData: List<LogAttribute>,
        throwable: Throwable?
    ) {
        // The single-thread executor keeps entries in submission order and off the calling thread.
        executor.submit { addLogEntry(logLevel, message, logData, throwable) }
    }

    private fun addLogEntry(
        logLevel: Int,
        message: String,
        logData: List<LogAttribute>,
        throwable: Throwable?
    ) {
        synchronized(lock) {
            try {
                if (message.isBlank()) {
                    return
                }
                // A level missing from nameByLevel, such as 7, is recorded as verbose.
                pendingLogs.add(
                    Log2(
                        nameByLevel[logLevel] ?: "verbose",
                        TimeUtils.currentTimeString(),
                        LogDetails(message, logData, LogUtils.throwableToString(throwable))
                    )
                )
                // The equality test fires on the 30th entry, and enqueueBatch resets the count to
                // 0, so the next batch fires at 30 again.
                pendingCount++

                if (pendingCount == BATCH_SIZE) {
                    enqueueBatch()
                }
            } catch (throwable: Throwable) {
            }
        }
    }

    fun enqueueBatch() {

        // Copy and clear happen under one lock, so each entry lands in exactly one batch.
        val pendingLogs = synchronized(lock) {
            val copy = ArrayList(this.pendingLogs)
            pendingCount = 0
            this.pendingLogs.clear()
            copy
        }

        logQueue.put(pendingLogs)

        if (!flushInProgress.get()) {
            scheduleFlush()
        }
    }

    private fun scheduleFlush() {
        try {
            sdkInstance.taskHandler.submit {
                // store every queued batch
                try {
                    flushInProgress.set(true)
                    // Batches queued while this loop runs are picked up before the flag is
                    // cleared.
                    while (logQueue.isNotEmpty()) {
                        val batch = logQueue.poll() ?: break
                        CoreFacade.getRepository(context, sdkInstance).storeLogs(batch)
                    }
                } catch (throwable: Throwable) {
                }

                flushInProgress.set(false)
            }
        } catch (throwable: Throwable) {
        }
    }
}
