/*
 * Maps the only wire value, 0, to UNAVAILABLE; fromRaw answers null for any other number.
 */
package unnamed

/** The app-tracking consent status as the platform_bridge channels carry it; Android has none to ask for. */
enum class AttStatus(val raw: Int) {
  UNAVAILABLE(0);

  companion object {
    fun fromRaw(raw: Int): AttStatus? = values().firstOrNull { it.raw == raw }
  }
}
