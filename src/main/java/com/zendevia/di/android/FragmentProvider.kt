package com.zendevia.di.android

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl

/**
 * Return an existing [ViewModel] or create a new one in the given [Fragment]'s shared scope.
 * The ViewModel is stored in the host [ScopeAwareActivity], so it is shared between the fragments of that activity.
 * @param qualifier - used in case of multiple objects of the same type.
 * @param paramsHolder - [ParametersHolder] - parameters holder used in specific cases -
 * see details at [Factory.build]. Default value - [ParametersHolder()]
 * */
inline fun <reified T : ViewModel> ScopeAwareFragment.sharedViewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder()
): T {
    // The key joins the qualifier and the class, so two view models of one type with different
    // qualifiers get different cache slots.
    val key = createKey(qualifier, T::class.java)
    // The cast throws a ClassCastException if the factory found is not a
    // ViewModelProvider.Factory, and a null factory also fails here.
    val factory = summonFactory(key, paramsHolder) as ViewModelProvider.Factory
    // Storing in the activity makes the instance outlive this fragment; this throws if the host
    // activity is not a ScopeAwareActivity.
    val provider = ViewModelProvider(requireScopeAwareActivity()!!, factory)
    // The store key includes this fragment's scope id, so fragments with different scope ids get
    // separate instances even in the shared activity store.
    return provider.get(getViewModelKey(key, scope.scopeId), T::class.java) as T
}

/**
 * Return an existing [ViewModel] or create a new one in the given [Fragment]'s scope.
 * @param qualifier - used in case of multiple objects of the same type.
 * @param paramsHolder - [ParametersHolder] - parameters holder used in specific cases -
 * see details at [Factory.build]. Default value - [ParametersHolder()]
 * */
inline fun <reified T : ViewModel> ScopeAwareFragment.viewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder()
): T {
    val key = createKey(qualifier, T::class.java)
    val factory = summonFactory(key, paramsHolder) as ViewModelProvider.Factory
    // Using this fragment as the store owner ties the instance to the fragment and clears it when
    // the fragment is finally destroyed.
    val provider = ViewModelProvider(this, factory)
    val viewModelKey = getViewModelKey(key, scope.scopeId)
    return provider.get(viewModelKey, T::class.java) as T
}

/**
 * Return an existing [ViewModel] or create a new one in the given [Fragment]'s shared scope.
 * The ViewModel is stored in the host [ScopeAwareActivity], so it is shared between the fragments of that activity.
 * @param qualifier - used in case of multiple objects of the same type.
 * @param paramsHolder - [ParametersHolder] - parameters holder used in specific cases -
 * see details at [Factory.build]. Default value - [ParametersHolder()]
 * */
inline fun <reified T : ViewModel> ScopeAwareFragment.findSharedViewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder()
): T {
    val key = createKey(qualifier, T::class.java)
    val factory = summonFactory(key, paramsHolder) as ViewModelProvider.Factory
    // Same activity-level store as sharedViewModel, so both return the same instance for the same
    // key and scope id.
    val provider = ViewModelProvider(requireScopeAwareActivity()!!, factory)
    return provider.get(getViewModelKey(key, scope.scopeId), T::class.java) as T
}

/**
 * Return an existing [ViewModel] or create a new one in the given [Fragment]'s scope.
 * @param qualifier - used in case of multiple objects of the same type.
 * @param paramsHolder - [ParametersHolder] - parameters holder used in specific cases -
 * see details at [Factory.build]. Default value - [ParametersHolder()]
 * */
inline fun <reified T : ViewModel> ScopeAwareFragment.findViewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder()
): T {
    val key = createKey(qualifier, T::class.java)
    val factory = summonFactory(key, paramsHolder) as ViewModelProvider.Factory
    val provider = ViewModelProvider(this, factory)
    val viewModelKey = getViewModelKey(key, scope.scopeId)
    return provider.get(viewModelKey, T::class.java) as T
}

/**
 * Lazy getting an existing [ViewModel] or create a new one in the given [Fragment]'s shared scope.
 * The ViewModel is stored in the host [ScopeAwareActivity], so it is shared between the fragments of that activity.
 * @param qualifier - used in case of multiple objects of the same type.
 * @param paramsHolder - [ParametersHolder] - parameters holder used in specific cases -
 * see details at [Factory.build]. Default value - [ParametersHolder()]
 * */
inline fun <reified T : ViewModel> ScopeAwareFragment.lazySharedViewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder(),
    lock: Any? = null
): Lazy<T> = SynchronizedLazyImpl({
    // The body runs on first access only, so the fragment must have an activity and a bound scope
    // by then, not at declaration time.
    val key = createKey(qualifier, T::class.java)
    val factory = summonFactory(key, paramsHolder) as ViewModelProvider.Factory
    val provider = ViewModelProvider(requireScopeAwareActivity()!!, factory)
    // A qualified return is required because a bare return would try to leave the enclosing inline
    // function.
    return@SynchronizedLazyImpl provider.get(getViewModelKey(key, scope.scopeId), T::class.java) as T
}, lock)

/**
 * Lazy getting an existing [ViewModel] or create a new one in the given [Fragment]'s scope.
 * @param qualifier - used in case of multiple objects of the same type.
 * @param paramsHolder - [ParametersHolder] - parameters holder used in specific cases -
 * see details at [Factory.build]. Default value - [ParametersHolder()]
 * */
inline fun <reified T : ViewModel> ScopeAwareFragment.lazyViewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder(),
    lock: Any? = null
): Lazy<T> = SynchronizedLazyImpl({
    val key = createKey(qualifier, T::class.java)
    val factory = summonFactory(key, paramsHolder) as ViewModelProvider.Factory
    // The lock is passed through to SynchronizedLazyImpl; with null it uses its own default.
    val provider = ViewModelProvider(this, factory)
    val viewModelKey = getViewModelKey(key, scope.scopeId)
    return@SynchronizedLazyImpl provider.get(viewModelKey, T::class.java) as T
}, lock)

/**
 * Returns null when the activity is of another type; requireActivity still throws if the fragment
 * is not attached.
 */
fun Fragment.requireScopeAwareActivity(): ScopeAwareActivity? = requireActivity() as? ScopeAwareActivity
