/*
 * Holds one band's name, watch, case size, optional color and image, and related guids, converting
 * to and from a six-element list in constructor order.
 */
package unnamed

data class VTOBand (
  val name: String,
  val watchName: String,
  val caseSize: String,
  val colorName: String? = null,
  val imageUrl: String? = null,
  val relatedGuids: List<String>
)
 {
  companion object {
    /**
     * Entries 3 and 4 may be null, and the other entries must match their casts or the cast
     * throws.
     */
    fun fromList(pigeonVar_list: List<Any?>): VTOBand {
      val name = pigeonVar_list[0] as String
      val watchName = pigeonVar_list[1] as String
      val caseSize = pigeonVar_list[2] as String
      val colorName = pigeonVar_list[3] as String?
      val imageUrl = pigeonVar_list[4] as String?
      val relatedGuids = pigeonVar_list[5] as List<String>
      return VTOBand(name, watchName, caseSize, colorName, imageUrl, relatedGuids)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      name,
      watchName,
      caseSize,
      colorName,
      imageUrl,
      relatedGuids,
      )
  }
}
