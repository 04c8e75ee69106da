package app.animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import app.config.DependencyProvider

/**
 * Every entry passes 300 to tween, so changing the timing means editing all fifteen entries across
 * the three maps.
 */
object TransitionMapper {

    // Enter transitions per animation type
    private val enterTransitions: Map<DependencyProvider.Transition, EnterTransition> = mapOf(
        DependencyProvider.Transition.LEFT   to slideInHorizontally(tween(300)) { -it },
        DependencyProvider.Transition.RIGHT  to slideInHorizontally(tween(300)) { it },
        DependencyProvider.Transition.TOP    to slideInVertically(tween(300)) { -it },
        DependencyProvider.Transition.BOTTOM to slideInVertically(tween(300)) { it },
        DependencyProvider.Transition.FADE   to fadeIn(tween(300))
    )

    // Exit transitions per animation type
    private val exitTransitions: Map<DependencyProvider.Transition, ExitTransition> = mapOf(
        DependencyProvider.Transition.LEFT   to slideOutHorizontally(tween(300)) { -it },
        DependencyProvider.Transition.RIGHT  to slideOutHorizontally(tween(300)) { it },
        DependencyProvider.Transition.TOP    to slideOutVertically(tween(300)) { -it },
        DependencyProvider.Transition.BOTTOM to slideOutVertically(tween(300)) { it },
        DependencyProvider.Transition.FADE   to fadeOut(tween(300))
    )

    // Exit transitions per gesture
    private val gestureTransitions: Map<DependencyProvider.Gesture, ExitTransition> = mapOf(
        DependencyProvider.Gesture.SWIPE_UP       to slideOutVertically(tween(300)) { -it },
        DependencyProvider.Gesture.SWIPE_DOWN     to slideOutVertically(tween(300)) { it },
        DependencyProvider.Gesture.SWIPE_LEFT     to slideOutHorizontally(tween(300)) { -it },
        DependencyProvider.Gesture.SWIPE_RIGHT    to slideOutHorizontally(tween(300)) { it },
        DependencyProvider.Gesture.TAP_BACKGROUND to fadeOut(tween(300))
    )

    /**
     * Unmapped transitions fall back to EnterTransition.None. The maps are built once, so repeated calls
     * return the same instance.
     */
    fun enterTransition(animation: DependencyProvider.Transition): EnterTransition = enterTransitions[animation] ?: EnterTransition.None
    /**
     * Exit and gesture lookups both return ExitTransition, so a gesture exit fits anywhere an animation exit
     * does.
     */
    fun exitTransition(animation: DependencyProvider.Transition): ExitTransition = exitTransitions[animation] ?: ExitTransition.None
    /**
     * Gestures without an entry get the same ExitTransition.None default as unmapped exits.
     */
    fun gestureTransition(gesture: DependencyProvider.Gesture): ExitTransition = gestureTransitions[gesture] ?: ExitTransition.None
}
