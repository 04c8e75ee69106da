/*
 * Stores the view and padding flag, and equality compares both fields.
 */
package app.sizing

import android.view.View

internal data class RealViewSizeResolver<T : View>(
        override val view: T,
        override val subtractPadding: Boolean
) : ViewSizeResolver<T>
