/*
 * Throwable whose code, message and details exceptionToList sends as three elements.
 */
package unnamed

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
class ChannelFailure : Throwable() {
  lateinit var code: String
  override var message: String? = null
  var details: Any? = null
}
