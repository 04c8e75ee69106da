package com.zendevia.environmentsettings

/**
 * Place of one stream in the multi-stream grid, as fractions of the whole area.
 */
data class MultiStreamConfigLayout(
    val height: Double,
    val width: Double,
    val xAxis: Double,
    val yAxis: Double
)
