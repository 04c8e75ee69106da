/*
 * Text style that pairs the inherited background colour with a font size.
 */
package app.style

class TextStyle(backgroundColor: String, val fontSize: Int) :
    BaseStyle(backgroundColor) {

    override fun toString(): String {
        return "TextStyle(backgroundColor='$backgroundColor', fontSize=$fontSize)"
    }
}
