package app.sizing

import android.view.View

/**
 * Creates a new [ViewSizeResolver] using the provided [view].
 *
 * @see subtractPadding
 */
public fun <T : View> toViewSizeResolver(view: T, subtractPadding: Boolean = true): ViewSizeResolver<T> {
    // Padding is subtracted by default unless subtractPadding is passed as false.
    return RealViewSizeResolver(view, subtractPadding)
}
