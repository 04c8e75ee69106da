/*
 * Stand-in for navGraphViewModels of the navigation-fragment-ktx library (not served): a view model
 * scoped to a navigation graph on the back stack, kept in that graph entry's ViewModelStore and made by
 * the given factory (else the entry's default one). The entry is looked up on first use.
 */
package androidx.navigation

import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.shop.ui.productdetail.NavGraphEntryProvider
import com.samsung.shop.ui.productdetail.NavGraphFactoryProvider
import com.samsung.shop.ui.productdetail.NavGraphViewModelStoreProvider

@MainThread
inline fun <reified VM : ViewModel> Fragment.navGraphViewModels(
    @IdRes navGraphId: Int,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val backStackEntry = lazy(NavGraphEntryProvider(this, navGraphId))
    return createViewModelLazy(
        VM::class,
        NavGraphViewModelStoreProvider(backStackEntry),
        NavGraphFactoryProvider(factoryProducer, backStackEntry)
    )
}
