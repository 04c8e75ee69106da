/*
 * Moves a watch over the channel as a four-element list in the order name, watchName, image,
 * guids. fromList reads the same positions, so the two must change together.
 */
package unnamed

/**
 * A watch on the device tab: its shown name, the watch name its cases, bands and colours refer
 * to, its image and the guids of its effects.
 */
data class VTOWatch (
  val name: String,
  val watchName: String,
  val image: String? = null,
  val guids: List<String>
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): VTOWatch {
      val name = pigeonVar_list[0] as String
      val watchName = pigeonVar_list[1] as String
      // Only image may be null. The guids cast below checks just the list itself, so wrong element
      // types surface later, when the guids are used.
      val image = pigeonVar_list[2] as String?
      val guids = pigeonVar_list[3] as List<String>
      return VTOWatch(name, watchName, image, guids)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      name,
      watchName,
      image,
      guids,
      )
  }
}
