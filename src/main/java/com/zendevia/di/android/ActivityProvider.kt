package com.zendevia.di.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.isScopeValid
import com.zendevia.di.lazy.SynchronizedLazyImpl

/**
 * Returns an instance of the supplied [ViewModel] class matching the given parameters.
 *
 * @param T the type of [ViewModel] desired
 * @return the existing [ViewModel], if one is found, or a new one created using the provided factory
 */
public inline fun <reified T : ViewModel> ScopeAwareActivity.viewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder()
): T {
    // Key combines qualifier and class, so two qualifiers yield distinct view models of the same
    // type.
    val diKey = createKey(qualifier, T::class.java)
    val factory = summonFactory(diKey, paramsHolder) as ViewModelProvider.Factory
    val viewModelProvider = ViewModelProvider(this, factory)

    // Scope ID is part of the store key, so an instance is shared only within the same scope.
    return viewModelProvider[diKey.getViewModelKey(this.scope.scopeId), T::class.java]
}

/**
 * Lazily summon an instance of the supplied [ViewModel] class matching the given parameters.
 *
 * @param T the type of [ViewModel] desired
 * @return a lazy delegate that returns an existing [ViewModel], or creates a new one using the provided factory
 */
public inline fun <reified T : ViewModel> ScopeAwareActivity.lazyViewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder(),
    lock: Any? = null
): Lazy<T> = SynchronizedLazyImpl({
    // Resolved on first access; the activity must be able to supply its factory and scope by then.
    viewModel<T>(qualifier, paramsHolder)
}, lock)

/**
 * Returns an instance of the supplied [ViewModel] class matching the given parameters.
 *
 * @param T the type of [ViewModel] desired
 * @return the existing [ViewModel], if one is found, or a new one created using the provided factory
 */
public inline fun <reified T : ViewModel> ScopeAwareActivity.findViewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder()
): T = viewModel(qualifier, paramsHolder)

/**
 * A [ScopeAwareActivity] is "scope bounded" if both its own scope ID and the parent scope ID
 * passed in its intent are valid.
 */
public fun ScopeAwareActivity.scopeBounded(): Boolean =
    this.scope.scopeId.isScopeValid() && intent.getStringExtra("DI_PARENT_SCOPE_ID_ARG").orEmpty().isScopeValid()
