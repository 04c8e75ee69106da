/*
 * Holds a product's id, name and sizeInMM, round-tripping them through a three-element list.
 */
package unnamed

data class VTOProduct (
  val id: String,
  val name: String,
  val sizeInMM: Double
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): VTOProduct {
      val id = pigeonVar_list[0] as String
      val name = pigeonVar_list[1] as String
      // Index 2 must hold a Double, and an Int there makes the cast throw.
      val sizeInMM = pigeonVar_list[2] as Double
      return VTOProduct(id, name, sizeInMM)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      id,
      name,
      sizeInMM,
      )
  }
}
