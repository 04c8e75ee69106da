/*
 * Lists the screen positions a nudge campaign can be placed at.
 */
package inapp.nudge

/** Where on the screen a non-intrusive campaign (nudge) sits. */
enum class NudgePosition {
    TOP,
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    ANY
}
