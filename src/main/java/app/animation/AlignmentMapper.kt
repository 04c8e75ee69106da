/*
 * Translates the configuration's alignment values into Compose alignment objects through fixed
 * lookup maps, with a centered default for any value a map lacks.
 */
package app.animation

import androidx.compose.ui.Alignment
import app.config.DependencyProvider

object AlignmentMapper {

    private val verticalAlignments: Map<DependencyProvider.Alignment, Alignment.Vertical> = mapOf(
        DependencyProvider.Alignment.TOP    to Alignment.Top,
        DependencyProvider.Alignment.BOTTOM to Alignment.Bottom,
        DependencyProvider.Alignment.CENTER to Alignment.CenterVertically
    )

    private val horizontalAlignments: Map<DependencyProvider.Alignment, Alignment.Horizontal> = mapOf(
        DependencyProvider.Alignment.LEFT   to Alignment.Start,
        DependencyProvider.Alignment.RIGHT  to Alignment.End,
        DependencyProvider.Alignment.CENTER to Alignment.CenterHorizontally
    )

    /**
     * TOP, BOTTOM and CENTER map directly, while LEFT, RIGHT or any other value falls back to
     * CenterVertically.
     */
    fun verticalAlignment(alignment: DependencyProvider.Alignment): Alignment.Vertical =
        verticalAlignments[alignment] ?: Alignment.CenterVertically
}
