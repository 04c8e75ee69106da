/*
 * Resolves ViewModels for views that belong to a ViewScopeComponent. Each resolver builds a type
 * key from the qualifier and the reified class, gets the matching ViewModelProvider.Factory from
 * summonFactory, picks a ViewModelStoreOwner and reads the instance from a ViewModelProvider. The
 * key it reads under is derived from the type key and the scope's id. The plain variants use the
 * view's nearest owner, and the shared variants use the ScopeAwareActivity found through the
 * view's context chain. The lazy variants run the same steps inside SynchronizedLazyImpl.
 */
package com.zendevia.di.android

import android.content.ContextWrapper
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl

/**
 * Unwraps one ContextWrapper layer at a time until it reaches a ScopeAwareActivity or a context
 * that wraps nothing further, so a view inflated through a ContextThemeWrapper around the activity
 * still reaches the activity.
 */
public fun View.activity(): ScopeAwareActivity? {
    var ctx = this.context
    while (ctx !is ScopeAwareActivity && ctx is ContextWrapper) {
        ctx = ctx.baseContext
    }

    return ctx as ScopeAwareActivity?
}

/**
 * Prefers the owner attached to the view tree and falls back to the view's context only when that
 * context is itself an owner. A wrapped context is not unwrapped here, so such a context yields
 * null.
 */
public fun View.findNearestViewModelStoreOwner(): ViewModelStoreOwner? {
    var owner: ViewModelStoreOwner? = ViewTreeViewModelStoreOwner.get(this)
    if (owner != null) return owner
    if (context is ViewModelStoreOwner) {
        owner = context as? ViewModelStoreOwner
    }

    return owner
}

public inline fun <reified T : ViewModel> ViewScopeComponent.viewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder(),
): T {
    val defTypeKey = createKey(qualifier, T::class.java)
    // The cast assumes the factory registered under this key is a ViewModelProvider.Factory.
    val factory = summonFactory(defTypeKey, paramsHolder) as ViewModelProvider.Factory
    val viewModelStoreOwner = view.findNearestViewModelStoreOwner()
        ?: throw IllegalArgumentException("Cannot find ViewModelStoreOwner")
    val provider = ViewModelProvider(viewModelStoreOwner, factory)
    // ViewModelProvider returns the instance already stored under this key and only calls the
    // factory when none is stored, so paramsHolder affects only the first creation.
    return provider[getViewModelKey(defTypeKey, scope.scopeId), T::class.java]
}

public inline fun <reified T : ViewModel> ViewScopeComponent.findViewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder(),
): T {
    val defTypeKey = createKey(qualifier, T::class.java)
    val factory = summonFactory(defTypeKey, paramsHolder) as ViewModelProvider.Factory
    val viewModelStoreOwner = view.findNearestViewModelStoreOwner()
        ?: throw IllegalArgumentException("Cannot find ViewModelStoreOwner")
    val provider = ViewModelProvider(viewModelStoreOwner, factory)
    return provider[getViewModelKey(defTypeKey, scope.scopeId), T::class.java]
}

public inline fun <reified T : ViewModel> ViewScopeComponent.sharedViewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder(),
): T {
    val defTypeKey = createKey(qualifier, T::class.java)
    val factory = summonFactory(defTypeKey, paramsHolder) as ViewModelProvider.Factory
    // Stores the ViewModel in the activity's store rather than the view's nearest owner. The !!
    // throws NullPointerException when no ScopeAwareActivity is in the context chain.
    val viewModelStoreOwner = view.activity()!!
    val provider = ViewModelProvider(viewModelStoreOwner, factory)
    return provider[getViewModelKey(defTypeKey, scope.scopeId), T::class.java]
}

public inline fun <reified T : ViewModel> ViewScopeComponent.findSharedViewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder(),
): T {
    val defTypeKey = createKey(qualifier, T::class.java)
    val factory = summonFactory(defTypeKey, paramsHolder) as ViewModelProvider.Factory
    val viewModelStoreOwner = view.activity()!!
    val provider = ViewModelProvider(viewModelStoreOwner, factory)
    return provider[getViewModelKey(defTypeKey, scope.scopeId), T::class.java]
}

/**
 * The owner lookup sits inside the initializer, so it happens when the Lazy first computes its
 * value rather than when the delegate is declared. The lock is passed to SynchronizedLazyImpl
 * unchanged.
 */
public inline fun <reified T : ViewModel> ViewScopeComponent.lazyViewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder(),
    lock: Any? = null,
): Lazy<T> = SynchronizedLazyImpl(
    initializer = {
        val defTypeKey = createKey(qualifier, T::class.java)
        val factory = summonFactory(defTypeKey, paramsHolder) as ViewModelProvider.Factory
        val viewModelStoreOwner = view.findNearestViewModelStoreOwner()
            ?: throw IllegalArgumentException("Cannot find ViewModelStoreOwner")
        val provider = ViewModelProvider(viewModelStoreOwner, factory)
        return@SynchronizedLazyImpl provider[getViewModelKey(defTypeKey, scope.scopeId), T::class.java]
    },
    lock = lock,
)

/**
 * Same deferred lookup against the activity's store, so a missing activity fails on first access
 * instead of at declaration.
 */
public inline fun <reified T : ViewModel> ViewScopeComponent.lazySharedViewModel(
    qualifier: String = "",
    paramsHolder: ParametersHolder = ParametersHolder(),
    lock: Any? = null,
): Lazy<T> = SynchronizedLazyImpl(
    initializer = {
        val defTypeKey = createKey(qualifier, T::class.java)
        val factory = summonFactory(defTypeKey, paramsHolder) as ViewModelProvider.Factory
        val viewModelStoreOwner = view.activity()!!
        val provider = ViewModelProvider(viewModelStoreOwner, factory)
        return@SynchronizedLazyImpl provider[getViewModelKey(defTypeKey, scope.scopeId), T::class.java]
    },
    lock = lock,
)
