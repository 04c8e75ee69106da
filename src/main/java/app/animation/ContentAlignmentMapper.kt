package app.animation

import app.config.DependencyProvider
import androidx.compose.foundation.layout.Arrangement

object ContentAlignmentMapper {

    private val horizontalAlignments: Map<DependencyProvider.Alignment, Arrangement.Horizontal> = mapOf(
        DependencyProvider.Alignment.LEFT   to Arrangement.Start,
        DependencyProvider.Alignment.RIGHT  to Arrangement.End,
        DependencyProvider.Alignment.CENTER to Arrangement.Center
    )

    private val verticalAlignments: Map<DependencyProvider.Alignment, Arrangement.Vertical> = mapOf(
        DependencyProvider.Alignment.TOP    to Arrangement.Top,
        DependencyProvider.Alignment.BOTTOM to Arrangement.Bottom,
        DependencyProvider.Alignment.CENTER to Arrangement.Center
    )

    /**
     * Alignments missing from the horizontal map, such as TOP or BOTTOM, fall back to Arrangement.Center,
     * the value CENTER maps to.
     */
    fun horizontalAlignment(alignment: DependencyProvider.Alignment): Arrangement.Horizontal =
        horizontalAlignments[alignment] ?: Arrangement.Center
}
