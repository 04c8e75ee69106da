/*
 * One cached pool for the whole process: it starts threads as work arrives and reuses idle ones.
 */
package core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The SDK's shared pool for work that must leave the caller's thread before an instance is known. */
object Threads {
    val executor: ExecutorService = Executors.newCachedThreadPool()
}
