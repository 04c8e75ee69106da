/*
 * Holds three strings; toString quotes each one, so blank values stay visible in logs.
 */
package wear.notification

/** The plain title, text and summary a rich notification falls back on. */
class DefaultText(val title: String, val text: String, val summary: String) {
    override fun toString(): String = "DefaultText(title='$title', text='$text', summary='$summary')"
}
