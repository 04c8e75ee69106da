/*
 * BasicBottomSheetBehavior calls onStateChanged first and then at most one of onExpanded,
 * onCollapsed or onDismissed. The slide callbacks default to no-ops, so implementers may skip
 * them.
 */
package com.zendevia.shopping.internal.bottomsheet

/**
 * What the shopping bottom sheet reports as it moves: every new state, and expanded, collapsed
 * and dismissed as such. The sheet's own BottomSheetCallback gets these from the behaviour; an
 * overlay sets one with ShoppingBottomSheet.setListener.
 */
internal interface BottomSheetListener {
    fun onStateChanged(newState: Int)

    fun onSlideToExpand() {}

    fun onSlideFromExpand() {}

    fun onExpanded()

    fun onCollapsed()

    fun onDismissed()

    fun onTouchOutside()
}
