/*
 * Moves a ring colour over the channel as a list of guid, name and hex. fromList reads the same
 * positions that toList writes, and throws ClassCastException on a null or non-string element.
 */
package unnamed

/** A ring colour offered on the ring try-on screen: the effect's guid, its name and colour. */
data class VTORing (
  val guid: String,
  val name: String,
  val hex: String
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): VTORing {
      val guid = pigeonVar_list[0] as String
      val name = pigeonVar_list[1] as String
      val hex = pigeonVar_list[2] as String
      return VTORing(guid, name, hex)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      guid,
      name,
      hex,
      )
  }
}
