/*
 * Uses double-checked initialisation: a volatile read serves the common case without locking, and
 * the lock is taken only until a value is stored.
 */
package com.zendevia.di.lazy

/**
 * A [Lazy] whose initializer runs at most once, under [lock] (or under this object when no lock
 * is given). A failing initializer leaves the value uninitialized, so the next access retries.
 */
class SynchronizedLazyImpl<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T> {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = Uninitialized
    private val lock = lock ?: this

    override val value: T
        get() {
            val v1 = _value
            if (v1 !== Uninitialized) {
                @Suppress("UNCHECKED_CAST")
                return v1 as T
            }
            return synchronized(lock) {
                val v2 = _value
                if (v2 !== Uninitialized) {
                    @Suppress("UNCHECKED_CAST")
                    v2 as T
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer lets whatever it captured be collected; this line
                    // is reached only while the value is unset.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== Uninitialized

    /**
     * Checks isInitialized first, so toString never runs the initializer.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * A private marker, so that a stored null still counts as initialised.
     */
    private object Uninitialized
}
