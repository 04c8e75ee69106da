/*
 * Holds a color and its name, the guids it applies to, and optional watch, case size and band
 * names, converting to and from a six-element list in declaration order.
 */
package unnamed

data class VTOColor (
  val guids: List<String>,
  val watchName: String? = null,
  val caseSize: String? = null,
  val bandName: String? = null,
  val color: String,
  val name: String
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): VTOColor {
      // Indices 1 to 3 may be null, and the rest must match their casts.
      val guids = pigeonVar_list[0] as List<String>
      val watchName = pigeonVar_list[1] as String?
      val caseSize = pigeonVar_list[2] as String?
      val bandName = pigeonVar_list[3] as String?
      val color = pigeonVar_list[4] as String
      val name = pigeonVar_list[5] as String
      return VTOColor(guids, watchName, caseSize, bandName, color, name)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      guids,
      watchName,
      caseSize,
      bandName,
      color,
      name,
      )
  }
}
