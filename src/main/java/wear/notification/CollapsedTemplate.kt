/*
 * Holds a layout's type and cards; toString lists every card, so one log line shows the whole
 * layout.
 */
package wear.notification

/** The collapsed layout of a rich notification: its template type and its cards. */
class CollapsedTemplate(val type: String, val cards: List<NotificationCard>) {
    override fun toString(): String = "CollapsedTemplate(type='$type', cards=$cards)"
}
