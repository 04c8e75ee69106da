/*
 * Keeps a synchronized set of adapters and hands each entry to every adapter that accepts its
 * level.
 */
package logger

import java.util.Collections
import logdata.LogAttribute

/**
 * The process-wide logger behind Logger2's companion: same adapter rules, fixed tag, no sub tag.
 */
internal class GlobalLogger {

    private val adapters = Collections.synchronizedSet(mutableSetOf<LogAdapter>())

    fun addAdapter(adapter: LogAdapter) {
        adapters.add(adapter)
    }

    fun log(logLevel: Int, throwable: Throwable?, logData: () -> List<LogAttribute>, message: () -> String) {
        try {
            // Iterating the set needs its lock. message and logData are built again for each
            // accepting adapter, and anything thrown is swallowed, so logging never fails the
            // caller.
            synchronized(adapters) {
                for (adapter in adapters) {
                    if (adapter.isLoggable(logLevel)) {
                        adapter.log(logLevel, "Engage", "", message(), logData(), throwable)
                    }
                }
            }
        } catch (throwable: Throwable) {
        }
    }
}
