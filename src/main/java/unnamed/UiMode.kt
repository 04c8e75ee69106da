/*
 * fromRaw maps 0 to LIGHT and 1 to DARK; any other integer yields null.
 */
package unnamed

/** The platform's light or dark UI mode as the platform_bridge channels carry it (its raw value). */
enum class UiMode(val raw: Int) {
  LIGHT(0),
  DARK(1);

  companion object {
    fun fromRaw(raw: Int): UiMode? = values().firstOrNull { it.raw == raw }
  }
}
