package app.animation

import X0.c_2
import app.config.DependencyProvider

object AlignmentMapper {

    private val verticalAlignments: Map<DependencyProvider.Alignment, c_2.c_3> = mapOf(
        DependencyProvider.Alignment.TOP    to c_2.a.l(),
        DependencyProvider.Alignment.BOTTOM to c_2.a.a(),
        DependencyProvider.Alignment.CENTER to c_2.a.i()
    )

    private val horizontalAlignments: Map<DependencyProvider.Alignment, c_2.b_2> = mapOf(
        DependencyProvider.Alignment.LEFT   to c_2.a.k(),
        DependencyProvider.Alignment.RIGHT  to c_2.a.j(),
        DependencyProvider.Alignment.CENTER to c_2.a.g()
    )

    /**
     * Alignments missing from the vertical map, such as LEFT or RIGHT, fall back to the same value
     * as CENTER.
     */
    fun verticalAlignment(alignment: DependencyProvider.Alignment): c_2.c_3 =
        verticalAlignments[alignment] ?: c_2.a.i()
}
