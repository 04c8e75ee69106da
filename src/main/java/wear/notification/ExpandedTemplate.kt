/*
 * Has the same shape as the collapsed template; toString prints the type and all the cards.
 */
package wear.notification

/** The expanded layout of a rich notification: its template type and its cards. */
class ExpandedTemplate(val type: String, val cards: List<NotificationCard>) {
    override fun toString(): String = "ExpandedTemplate(type='$type', cards=$cards)"
}
