/*
 * Default accessibility-focus callback that ignores the view and the position.
 */
package com.zendevia.videofeed.internal.adapters

import android.view.View

internal val NoOpAccessibilityCallback: (View, Int) -> Unit = { _, _ -> }
