/*
 * Holds only the button text; toString quotes it for logs.
 */
package wear.notification

/** The text of a rich notification's dismiss button. */
class DismissCta(val text: String) {
    override fun toString(): String = "DismissCta(text='$text')"
}
