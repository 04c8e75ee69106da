/*
 * Holds one optional colour string; toString prints null unquoted when it is absent.
 */
package wear.notification

/** Colour of the app name in a rich notification's header (null for the system's). */
class HeaderStyle(val appNameColor: String?) {
    override fun toString(): String = "HeaderStyle(appNameColor=$appNameColor)"
}
