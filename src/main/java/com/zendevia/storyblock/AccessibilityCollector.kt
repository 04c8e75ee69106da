/*
 * Applies each emitted Boolean, inverted, as the accessibility setting of the view's player pager
 * fragment.
 */
package com.zendevia.storyblock

import kotlinx.coroutines.flow.FlowCollector

internal class AccessibilityCollector(private val view: FwStoryBlockView) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        view.enableAccessibilityInPlayerPagerFragment(!value)
    }
}
