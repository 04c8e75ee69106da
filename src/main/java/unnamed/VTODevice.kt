/*
 * fromRaw maps 0 to WATCH and 1 to RING, and anything else to null.
 */
package unnamed

/** The kind of device being tried on; travels as its raw value. */
enum class VTODevice(val raw: Int) {
  WATCH(0),
  RING(1);

  companion object {
    fun fromRaw(raw: Int): VTODevice? = values().firstOrNull { it.raw == raw }
  }
}
