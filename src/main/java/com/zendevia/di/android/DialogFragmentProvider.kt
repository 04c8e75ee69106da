package com.zendevia.di.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl

/**
 * Retrieves a ViewModel instance of type [T] associated with the specified [qualifier] from the
 * summoning context.
 *
 * This function retrieves a ViewModelProvider.Factory from the active resolver
 * and then creates a ViewModelProvider using that factory. It then retrieves the ViewModel instance
 * from the provider under a key built from [T], the [qualifier] and the fragment's scope id.
 *
 * @param T The generic type of the ViewModel to be summoned.
 * @param qualifier The qualifier used to identify a specific ViewModel instance. Default is an empty string.
 * @param paramsHolder Optional parameters to be passed to the ViewModel factory.
 * @return The summoned ViewModel instance of type [T].
 * @throws NullPointerException Thrown if no ViewModelProvider.Factory could be summoned.
 */
inline fun <reified T : ViewModel> ScopeAwareDialogFragment.findViewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder()
): T {
    val key = createKey(qualifier, T::class.java)
    // The cast throws if the summoned factory is not a ViewModelProvider.Factory; a null result
    // also fails here.
    val factory: ViewModelProvider.Factory = summonFactory(key, paramsHolder) as ViewModelProvider.Factory
    // The ViewModelProvider key includes the scope id, so the same type and qualifier in two
    // scopes yields two separate instances rather than one shared entry in this fragment's store.
    return ViewModelProvider(this, factory).get(key.getViewModelKey(scope.scopeId), T::class.java)
}

/**
 * Lazily retrieves a ViewModel instance of type [T] in the same way as [findViewModel],
 * synchronizing the initialization on [lock].
 */
inline fun <reified T : ViewModel> ScopeAwareDialogFragment.lazyViewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder(),
    lock: Any? = null
): Lazy<T> {
    // The block runs once on first access, after which the same instance is returned; with a null
    // lock the lazy value synchronizes on itself.
    return SynchronizedLazyImpl({
        val key = createKey(qualifier, T::class.java)
        val factory: ViewModelProvider.Factory = summonFactory(key, paramsHolder) as ViewModelProvider.Factory
        // Resolving here, not at declaration, lets the property be declared before the fragment is
        // attached.
        ViewModelProvider(this, factory).get(key.getViewModelKey(scope.scopeId), T::class.java)
    }, lock)
}

/**
 * Retrieves a ViewModel instance of type [T] in the same way as [findViewModel].
 */
inline fun <reified T : ViewModel> ScopeAwareDialogFragment.viewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder()
): T {
    // Same lookup as findViewModel, so both return the same instance for equal type, qualifier and
    // scope.
    val key = createKey(qualifier, T::class.java)
    val factory: ViewModelProvider.Factory = summonFactory(key, paramsHolder) as ViewModelProvider.Factory
    return ViewModelProvider(this, factory).get(key.getViewModelKey(scope.scopeId), T::class.java)
}
