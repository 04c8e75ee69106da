/*
 * Exposes the view model store of a lazily resolved back stack entry, so view models live as long
 * as that graph entry.
 */
package com.samsung.shop.ui.productdetail

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelStoreProvider(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return backStackEntryDelegate.value.viewModelStore
    }
}
