/*
 * Button style that adds a font size to the shared background colour.
 */
package app.style

class ButtonStyle(backgroundColor: String, val fontSize: Int) : BaseStyle(backgroundColor) {
    override fun toString(): String {
        return "ButtonStyle(fontSize=$fontSize, backgroundColor=$backgroundColor)"
    }
}
