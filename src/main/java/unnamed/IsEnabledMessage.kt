/*
 * Wraps one nullable flag and converts it to and from a one-element list that holds the flag at
 * index 0.
 */
package unnamed

data class IsEnabledMessage (
  val enabled: Boolean? = null
)
 {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): IsEnabledMessage {
      val enabled = pigeonVar_list[0] as Boolean?
      return IsEnabledMessage(enabled)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      enabled,
      )
  }
}
