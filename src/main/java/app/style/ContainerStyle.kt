/*
 * Holds a container's background colour without extending BaseStyle.
 */
package app.style

class ContainerStyle(
    val backgroundColor: String,
) {
    override fun toString(): String {
        return "ContainerStyle(backgroundColor='$backgroundColor')"
    }
}
