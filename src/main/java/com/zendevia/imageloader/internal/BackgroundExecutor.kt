/*
 * A process-wide singleton, so the pool and handler are created once, on first use.
 */
package com.zendevia.imageloader.internal

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Worker threads for loads and file work, and the main thread for view updates.
 */
internal object BackgroundExecutor {
    /**
     * Runs four threads at most, and further tasks wait in the pool's queue.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(4)
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The returned Future lets ImageWorkerPool check whether a load has finished.
     */
    fun execute(action: () -> Unit): Future<*> = executor.submit(action)

    fun postToMain(action: () -> Unit) {
        mainHandler.post(action)
    }
}
