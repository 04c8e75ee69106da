/*
 * Defines the lookup contract that modules and scopes implement: canProvide and provideOrNull are
 * the only abstract members, and every helper here turns a type and qualifier into a Key and calls
 * one of them. provide adds the missing-value error on top of provideOrNull, and lazyInject defers
 * the same call until first use and caches the result. Parameters travel unchanged to whichever
 * provider answers the lookup.
 */
package com.zendevia.di.common

import com.zendevia.di.lazy.SynchronizedLazyImpl

/**
 * Something bindings can be looked up from: a module (its own bindings, then its scope) or a
 * scope (its modules, then its parent scopes, then the global scope).
 */
abstract class DiNode {

    /** True when a binding for [key] is reachable from this node. */
    abstract fun canProvide(key: Key<*>): Boolean

    /** The value bound under [key], or null when nothing reachable provides one. */
    abstract fun <T> provideOrNull(key: Key<T>, paramsHolder: ParametersHolder = ParametersHolder()): T?

    /** The value bound under [key]; throws [IllegalStateException] when nothing provides one. */
    fun <T> provide(key: Key<T>, paramsHolder: ParametersHolder = ParametersHolder()): T =
        provideOrNull(key, paramsHolder)
            ?: error("No value found for type ${key.cls} with qualifier '${key.qualifier}'")

    /**
     * Builds the key from the reified type through createKey, so a primitive type and its wrapper
     * find the same binding.
     */
    inline fun <reified T : Any> provide(
        qualifier: String = "",
        paramsHolder: ParametersHolder = ParametersHolder(),
    ): T = provide(createKey(qualifier, T::class.java), paramsHolder)

    inline fun <reified T : Any> provideOrNull(
        qualifier: String = "",
        paramsHolder: ParametersHolder = ParametersHolder(),
    ): T? = provideOrNull(createKey(qualifier, T::class.java), paramsHolder)

    /**
     * Same call as provide; inject and injectOrNull are alternative names, not a different lookup.
     */
    inline fun <reified T : Any> inject(
        qualifier: String = "",
        paramsHolder: ParametersHolder = ParametersHolder(),
    ): T = provide(createKey(qualifier, T::class.java), paramsHolder)

    /**
     * Like provideOrNull, it yields null rather than throwing when nothing provides the type.
     */
    inline fun <reified T : Any> injectOrNull(
        qualifier: String = "",
        paramsHolder: ParametersHolder = ParametersHolder(),
    ): T? = provideOrNull(createKey(qualifier, T::class.java), paramsHolder)

    /** True when a binding of [T] under [qualifier] is reachable. */
    inline fun <reified T : Any> find(qualifier: String = ""): Boolean = canProvide(createKey(qualifier, T::class.java))

    /** Resolves [T] on first access and keeps the value. */
    inline fun <reified T : Any> lazyInject(
        qualifier: String = "",
        paramsHolder: ParametersHolder = ParametersHolder(),
        lock: Any? = null,
    ): Lazy<T> = SynchronizedLazyImpl({ provide(createKey(qualifier, T::class.java), paramsHolder) }, lock)
}
