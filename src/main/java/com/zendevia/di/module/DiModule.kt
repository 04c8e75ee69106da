/*
 * Stores bindings as TypeFactory objects in a concurrent map keyed by Key; singleProvide wraps the
 * provider in SingleFactory, and factoryProvide wraps it in an adapter that builds anew each time.
 * A lookup on the module builds from its own map and otherwise hands over to diScope, which
 * DiScope.module sets when the module is added. fresh rebuilds the module from its stored
 * definition, which is how a scope gets a copy whose single values are not yet built.
 */
package com.zendevia.di.module

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.DiNode
import com.zendevia.di.common.Key
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope

/**
 * A set of bindings. A singleton binding builds its value once (with the parameters of the first
 * lookup) and keeps it for the life of the module; a factory binding builds a new value on every
 * lookup. Registering the same key again replaces the earlier binding.
 *
 * Lookups made on a module try its own bindings first, then the scope it was added to
 * ([diScope]), or the global scope while it belongs to none.
 */
class DiModule(private val definition: (DiModule.() -> Unit)? = null) : DiNode() {

    val factories: MutableMap<Key<*>, TypeFactory<*>> = java.util.concurrent.ConcurrentHashMap()

    /** The scope this module was added to last. */
    var diScope: DiScope? = null

    fun <T : Any> singleProvide(type: Class<T>, qualifier: String = "", domainFactory: (ParametersHolder) -> T) {
        // The assignment replaces any earlier binding under the same key, so a single value built
        // by the old binding is no longer returned.
        factories[createKey(qualifier, type)] = SingleFactory(domainFactory)
    }

    fun <T : Any> factoryProvide(type: Class<T>, qualifier: String = "", domainFactory: (ParametersHolder) -> T) {
        factories[createKey(qualifier, type)] = object : TypeFactory<T> {
            override fun build(paramsHolder: ParametersHolder): T = domainFactory(paramsHolder)
        }
    }

    /**
     * The reified forms key the binding by T exactly as written, so a binding registered under a
     * subtype is not found when its supertype is looked up.
     */
    inline fun <reified T : Any> singleProvide(qualifier: String = "", noinline domainFactory: (ParametersHolder) -> T) =
        singleProvide(T::class.java, qualifier, domainFactory)

    inline fun <reified T : Any> factoryProvide(qualifier: String = "", noinline domainFactory: (ParametersHolder) -> T) =
        factoryProvide(T::class.java, qualifier, domainFactory)

    /** The same bindings built anew from the module's definition, with no single value kept yet (this module when it has none). */
    fun fresh(): DiModule = definition?.let { DiModule(it).apply(it) } ?: this

    /** True when this module itself holds a binding for [key]. */
    override fun canProvide(key: Key<*>): Boolean = factories.containsKey(key)

    @Suppress("UNCHECKED_CAST")
    override fun <T> provideOrNull(key: Key<T>, paramsHolder: ParametersHolder): T? {
        // A binding that builds null falls through to the scope chain, the same as a missing key.
        val own = factories[key]?.build(paramsHolder) as T?
        return own ?: (diScope ?: GlobalDiScope).provideOrNull(key, paramsHolder)
    }

    private class SingleFactory<T : Any>(private val domainFactory: (ParametersHolder) -> T) : TypeFactory<T> {
        @Volatile
        private var instance: T? = null

        /**
         * Double-checked: the first successful build is kept and the parameters of later lookups
         * are ignored; a throwing provider keeps nothing, so the next lookup tries again.
         */
        override fun build(paramsHolder: ParametersHolder): T =
            instance ?: synchronized(this) {
                instance ?: domainFactory(paramsHolder).also { instance = it }
            }
    }
}
