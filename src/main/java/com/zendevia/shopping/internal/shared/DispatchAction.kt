package com.zendevia.shopping.internal.shared

/**
 * Side-effect actions that the shared shopping state sends to the bottom sheet and its pages
 * (through ShoppingStateHolder.sideEffectsFlow); analytics events go the other way, as ShoppingEvent.
 */
internal sealed interface DispatchAction

/** Nothing left to show: the sheet hides. */
internal object EmptyAction : DispatchAction

/** A screen was pushed that needs the sheet open. */
internal object OpenCartAction : DispatchAction

/** The product list reloads, and its impressions are sent again. */
internal object ReloadSignal : DispatchAction

/** The product list is cleared, and so are its tracked impressions. */
internal object ClearSignal : DispatchAction

/** A page was over-scrolled: the sheet may be hidden by a drag. */
internal object SharedEventHide : DispatchAction

/** A CTA was clicked before every option of the product was chosen. */
internal object ProductSelectionRequired : DispatchAction

/** The details page scrolls to the unit that the user selected. */
internal object ScrollToSelectedVariant : DispatchAction
