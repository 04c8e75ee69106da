/*
 * Chooses the ViewModel factory for a graph-scoped view model. The supplied producer wins when
 * present; otherwise the default factory of the lazily resolved back stack entry is used.
 */
package com.samsung.shop.ui.productdetail

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class NavGraphFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return factoryProducer?.invoke() ?: backStackEntryDelegate.value.defaultViewModelProviderFactory
    }
}
