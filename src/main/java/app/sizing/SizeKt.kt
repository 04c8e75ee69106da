package app.sizing

/**
 * Creates a [Size] instance with a fixed pixel [width] and [height].
 */
public inline fun Size(
    width: Int,
    height: Int,
): Size = Size(pixels(width), pixels(height))

public fun Size.isOriginal(): Boolean {
    // Structural equality: any Size with both dimensions Undefined counts as original.
    return this == Size.ORIGINAL
}
