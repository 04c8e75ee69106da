/*
 * Pairs a width and a height Dimension, and ORIGINAL leaves both Undefined.
 */
package app.sizing

public data class Size(
    public val width: Dimension,
    public val height: Dimension,
) {

    public companion object {

        @JvmField public val ORIGINAL: Size = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
