/*
 * Image style that adds only a readable toString to BaseStyle.
 */
package app.style

class ImageStyle(backgroundColor: String) :
    BaseStyle(backgroundColor) {

    override fun toString(): String {
        return "ImageStyle(backgroundColor='$backgroundColor')"
    }
}
