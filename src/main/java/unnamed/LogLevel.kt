/*
 * fromRaw turns a wire integer back into its level, or into null when the number is unknown.
 */
package unnamed

/** Level of a log line handed to Dart; travels as its raw value. */
enum class LogLevel(val raw: Int) {
  INFO(0),
  ERROR(1);

  companion object {
    fun fromRaw(raw: Int): LogLevel? = values().firstOrNull { it.raw == raw }
  }
}
