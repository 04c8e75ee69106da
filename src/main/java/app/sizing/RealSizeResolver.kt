/*
 * Resolves to the Size given at construction and returns it immediately.
 */
package app.sizing

internal data class RealSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun size(): Size = size
}
