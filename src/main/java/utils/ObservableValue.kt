/*
 * @Volatile makes each set visible to later gets on other threads, but a get followed by a set is
 * not atomic.
 */
package utils

/**
 * A value shared between threads.
 */
class ObservableValue<T>(@Volatile private var value: T) {
    fun get(): T = value

    fun set(value: T) {
        this.value = value
    }
}
