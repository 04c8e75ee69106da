/*
 * Holds a watch name, a case size and related guids, converting to and from a three-element list
 * in that order.
 */
package unnamed

data class VTOCase (
  val watchName: String,
  val size: String,
  val relatedGuids: List<String>
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): VTOCase {
      val watchName = pigeonVar_list[0] as String
      val size = pigeonVar_list[1] as String
      // This list cast is unchecked, so element types are not verified here.
      val relatedGuids = pigeonVar_list[2] as List<String>
      return VTOCase(watchName, size, relatedGuids)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      watchName,
      size,
      relatedGuids,
      )
  }
}
