/*
 * Sends each log call to every registered LogAdapter whose isLoggable accepts the level, along
 * with the logger's tag and subTag. Instances come from createLogger. The companion also keeps one
 * globalLogger, which starts with a ConsoleLogAdapter and gains more through the internal
 * addAdapter, and its static log forwards there. The adapter set is synchronized and log holds its
 * lock while iterating, so adapters added from other threads wait until a pass finishes.
 */
package logger

import java.util.Collections
import logdata.LogAttribute

/**
 * [Logger2] is responsible for sending the logs to multiple logAdapters.
 */
class Logger2 private constructor(
    private val tag: String,
    private val subTag: String,
    private val adapter: Set<LogAdapter>
) {

    /**
     * Copies the given set, so later addAdapter calls never change the caller's set.
     */
    private val adapters = Collections.synchronizedSet(mutableSetOf<LogAdapter>())

    init {
        this.adapters.addAll(adapter)
    }

    internal fun addAdapter(adapter: LogAdapter) {
        try {
            adapters.add(adapter)
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Passes the log to every adapter that accepts [logLevel]; [message] and [logData] are evaluated
     * for each such adapter.
     */
    @JvmOverloads
    fun log(
        logLevel: Int = 5,
        throwable: Throwable? = null,
        logData: () -> List<LogAttribute> = { emptyList() },
        message: () -> String
    ) {
        // A throwable from any adapter or lambda is swallowed and ends the pass, skipping adapters
        // not yet reached.
        try {
            synchronized(adapters) {
                val iterator = adapters.iterator()
                while (iterator.hasNext()) {
                    val adapter = iterator.next()

                    if (adapter.isLoggable(logLevel)) {
                        adapter.log(
                            logLevel = logLevel,
                            tag = this.tag,
                            subTag = this.subTag,
                            message = message(),
                            logData = logData(),
                            throwable = throwable
                        )
                    }
                }
            }
        } catch (throwable: Throwable) {
        }
    }

    /** Logs [message] at the verbose level (5). */
    fun verbose(message: () -> String) = log(5, message = message)

    companion object LoggerCompanion {

        private val globalLogger: GlobalLogger = GlobalLogger()

        // Runs on first use of the companion, so the console adapter is in place before any global
        // log call.
        init {
            globalLogger.addAdapter(ConsoleLogAdapter())
        }

        fun createLogger(tag: String, subTag: String, adapters: Set<LogAdapter>): Logger2 {
            return Logger2(tag, subTag, adapters)
        }

        internal fun addAdapter(logAdapter: LogAdapter) {
            globalLogger.addAdapter(logAdapter)
        }

        /**
         * Logs through the global logger.
         */
        @JvmStatic
        @JvmOverloads
        internal fun log(
            logLevel: Int = 5,
            throwable: Throwable? = null,
            logData: () -> List<LogAttribute> = { emptyList() },
            message: () -> String
        ) {
            globalLogger.log(logLevel, throwable, logData, message)
        }
    }
}
