package app.sizing

/**
 * Creates a new [SizeResolver] using the provided [size].
 *
 * @see Size.ORIGINAL
 */
public fun toSizeResolver(size: Size): SizeResolver {
    // Each call creates a new resolver, but equal sizes give equal resolvers.
    return RealSizeResolver(size)
}
