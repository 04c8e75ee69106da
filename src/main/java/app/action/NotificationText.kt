package app.action

/**
 * The title, summary and sub text a notification shows (HTML already parsed where the push asks
 * for it).
 */
class NotificationText(val title: CharSequence, val summary: CharSequence, val subText: CharSequence)
