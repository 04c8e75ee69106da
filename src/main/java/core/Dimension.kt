package core

/** A width and height in pixels; the view engine changes them in place while it lays out a campaign. */
data class Dimension(@JvmField var width: Int, @JvmField var height: Int)
