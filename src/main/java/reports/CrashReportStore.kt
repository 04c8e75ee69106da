/*
 * Adding at ten entries drops the oldest first, all under the deque's lock. storedExceptions hands
 * out a copy, so callers can iterate while others add.
 */
package reports

/**
 * Keeps the SDK exceptions of this run (the last ten), next to the reports saved as files.
 */
object CrashReportStore {
  private val exceptions = ArrayDeque<Throwable>()

  val storedExceptions: List<Throwable>
    get() = synchronized(exceptions) { exceptions.toList() }

  fun storeException(e: Throwable) {
    synchronized(exceptions) {
      if (exceptions.size == 10) exceptions.removeFirst()
      exceptions.addLast(e)
    }
  }
}
