package app.sizing

/**
 * Represents one dimension of a [Size].
 *
 * Either [Pixels] for fixed sizes or [Undefined] for unbound sizes.
 *
 * @see Size
 * @see isOriginal
 */
public sealed interface Dimension {

    @JvmInline
    public value class Pixels(public val px: Int) : Dimension {

        init {
            // Zero or negative sizes are rejected; use Undefined for an unbound dimension.
            require(px > 0) { "px must be > 0." }
        }
    }

    public data object Undefined : Dimension

}
