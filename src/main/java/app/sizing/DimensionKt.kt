package app.sizing

/**
 * Creates a [Dimension.Pixels] value from [px].
 */
public fun pixels(px: Int): Dimension.Pixels {
    // Throws IllegalArgumentException when px is zero or negative, through the Pixels check.
    return Dimension.Pixels(px)
}
