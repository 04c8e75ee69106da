/*
 * Supplies a Size asynchronously, and UNSET always resolves to Size.ORIGINAL.
 */
package app.sizing

public interface SizeResolver {

    public suspend fun size(): Size

    public companion object {

        @JvmField public val UNSET: SizeResolver = toSizeResolver(Size.ORIGINAL)
    }
}
