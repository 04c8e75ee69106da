/*
 * Wraps one nullable enable flag and round-trips it through a one-element list at index 0.
 */
package unnamed

data class ToggleMessage (
  val enable: Boolean? = null
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): ToggleMessage {
      val enable = pigeonVar_list[0] as Boolean?
      return ToggleMessage(enable)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      enable,
      )
  }
}
