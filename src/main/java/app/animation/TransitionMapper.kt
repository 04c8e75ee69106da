package app.animation

import androidx.compose.animation.a_2
import androidx.compose.animation.b_2
import androidx.compose.animation.c_2
import app.config.DependencyProvider
import o0.j_2

/**
 * Every entry passes 300 to j_2.j, so changing the timing means editing all fifteen entries across
 * the three maps.
 */
object TransitionMapper {

    // Enter transitions per animation type
    private val enterTransitions: Map<DependencyProvider.Transition, b_2> = mapOf(
        DependencyProvider.Transition.LEFT   to a_2.u(j_2.j(300)) { -it },
        DependencyProvider.Transition.RIGHT  to a_2.u(j_2.j(300)) { it },
        DependencyProvider.Transition.TOP    to a_2.v(j_2.j(300)) { -it },
        DependencyProvider.Transition.BOTTOM to a_2.v(j_2.j(300)) { it },
        DependencyProvider.Transition.FADE   to a_2.m(j_2.j(300))
    )

    // Exit transitions per animation type
    private val exitTransitions: Map<DependencyProvider.Transition, c_2> = mapOf(
        DependencyProvider.Transition.LEFT   to a_2.x(j_2.j(300)) { -it },
        DependencyProvider.Transition.RIGHT  to a_2.x(j_2.j(300)) { it },
        DependencyProvider.Transition.TOP    to a_2.y(j_2.j(300)) { -it },
        DependencyProvider.Transition.BOTTOM to a_2.y(j_2.j(300)) { it },
        DependencyProvider.Transition.FADE   to a_2.o(j_2.j(300))
    )

    // Exit transitions per gesture
    private val gestureTransitions: Map<DependencyProvider.Gesture, c_2> = mapOf(
        DependencyProvider.Gesture.SWIPE_UP       to a_2.y(j_2.j(300)) { -it },
        DependencyProvider.Gesture.SWIPE_DOWN     to a_2.y(j_2.j(300)) { it },
        DependencyProvider.Gesture.SWIPE_LEFT     to a_2.x(j_2.j(300)) { -it },
        DependencyProvider.Gesture.SWIPE_RIGHT    to a_2.x(j_2.j(300)) { it },
        DependencyProvider.Gesture.TAP_BACKGROUND to a_2.o(j_2.j(300))
    )

    /**
     * Unmapped transitions fall back to b_2.a.a(). The maps are built once, so repeated calls
     * return the same instance.
     */
    fun enterTransition(animation: DependencyProvider.Transition): b_2 = enterTransitions[animation] ?: b_2.a.a()
    /**
     * Exit and gesture lookups both return c_2, so a gesture exit fits anywhere an animation exit
     * does.
     */
    fun exitTransition(animation: DependencyProvider.Transition): c_2 = exitTransitions[animation] ?: c_2.a.a()
    /**
     * Gestures without an entry get the same c_2.a.a() default as unmapped exits.
     */
    fun gestureTransition(gesture: DependencyProvider.Gesture): c_2 = gestureTransitions[gesture] ?: c_2.a.a()
}
