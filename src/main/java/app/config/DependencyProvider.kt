/*
 * Declares only the enum choices for an in-app view's alignment, its entry and exit transition,
 * and its dismiss gesture; it holds no state.
 */
package app.config

/**
 * The placement and motion choices of an in-app view, as the app.animation mappers turn them into
 * Compose alignments, arrangements and transitions.
 */
object DependencyProvider {
    enum class Alignment { TOP, BOTTOM, CENTER, LEFT, RIGHT }

    enum class Transition { LEFT, RIGHT, TOP, BOTTOM, FADE }

    enum class Gesture { SWIPE_UP, SWIPE_DOWN, SWIPE_LEFT, SWIPE_RIGHT, TAP_BACKGROUND }
}
