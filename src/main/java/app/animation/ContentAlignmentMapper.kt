package app.animation

import app.config.DependencyProvider
import t0.c_2

object ContentAlignmentMapper {

    private val horizontalAlignments: Map<DependencyProvider.Alignment, c_2.e_2> = mapOf(
        DependencyProvider.Alignment.LEFT   to c_2.a.f(),
        DependencyProvider.Alignment.RIGHT  to c_2.a.c(),
        DependencyProvider.Alignment.CENTER to c_2.a.b()
    )

    private val verticalAlignments: Map<DependencyProvider.Alignment, c_2.m_2> = mapOf(
        DependencyProvider.Alignment.TOP    to c_2.a.g(),
        DependencyProvider.Alignment.BOTTOM to c_2.a.a(),
        DependencyProvider.Alignment.CENTER to c_2.a.b()
    )

    /**
     * Alignments missing from the horizontal map, such as TOP or BOTTOM, fall back to c_2.a.b(),
     * the value CENTER maps to.
     */
    fun horizontalAlignment(alignment: DependencyProvider.Alignment): c_2.e_2 =
        horizontalAlignments[alignment] ?: c_2.a.b()
}
