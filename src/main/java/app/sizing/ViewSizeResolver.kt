package app.sizing

import kotlinx.coroutines.CancellableContinuation
import android.view.View
import android.view.ViewTreeObserver
import kotlin.coroutines.resume

public interface ViewSizeResolver<T : View> : SizeResolver {

    public val view: T

    /**
     * If true, the layout bounds minus the view's padding will be returned.
     * If false, the layout bounds will be returned completely ignoring the view's padding.
     */
    public val subtractPadding: Boolean

    private class PreDrawListener(
            private val resolver: ViewSizeResolver<*>,
            private val observer: ViewTreeObserver,
            private val continuation: CancellableContinuation<Size>,
    ) : ViewTreeObserver.OnPreDrawListener {

        var resumed = false

        override fun onPreDraw(): Boolean {
            // A null size leaves the listener registered, so the next pre-draw tries again.
            resolver.measuredSize()?.also { size ->
                removePreDrawListener(resolver, observer, this)
                // Resume the continuation only once.
                if (!resumed) {
                    // Set before resuming so a repeated onPreDraw never resumes the continuation
                    // twice.
                    resumed = true
                    continuation.resume(size)
                }
            }
            // Returning true lets the current frame draw.
            return true
        }
    }

    private class RemoveListenerOnCancel(
            private val resolver: ViewSizeResolver<*>,
            private val observer: ViewTreeObserver,
            private val listener: PreDrawListener,
    ) : (Throwable) -> Unit {

        override fun invoke(cause: Throwable) {
            // Detaches the listener whatever the cause.
            removePreDrawListener(resolver, observer, listener)
        }
    }
}
