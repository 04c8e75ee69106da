package com.zendevia.livestream

/**
 * Placement of one host's video in a multi-host layout, from the environment settings.
 */
data class MultihostLivestreamLayout(
    val height: Double,
    val width: Double,
    val xAxis: Double,
    val yAxis: Double
)
