/*
 * Keeps a thread-safe mutable set by storing each element as a key of a ConcurrentHashMap with
 * Unit values, so every operation delegates to the map or its key view; null elements are rejected
 * because the map refuses null keys.
 */
package com.zendevia.datatracking.internal.utility

import java.util.concurrent.ConcurrentHashMap

/**
 * Thread-safe set backed by the keys of a [ConcurrentHashMap].
 */
internal class ConcurrentHashSet<E> : MutableSet<E> {
    private val map = ConcurrentHashMap<E, Unit>()

    override val size: Int
        get() = map.size

    override fun add(element: E): Boolean {
        // put returns the previous value, which is null only when the key was absent, so true
        // means newly added.
        return map.put(element, Unit) == null
    }

    override fun addAll(elements: Collection<E>): Boolean {
        // Mapping first, rather than calling any directly, makes sure every element is added,
        // since any stops at the first true.
        return elements.map(::add).any { it }
    }

    override fun clear() {
        map.clear()
    }

    override fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    override fun containsAll(elements: Collection<E>): Boolean {
        return map.keys.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return map.keys.iterator()
    }

    override fun remove(element: E): Boolean {
        return map.remove(element) != null
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        return elements.map(::remove).any { it }
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        // The keys to drop are taken as a snapshot, so keys added concurrently afterwards are
        // kept.
        val values = map.keys - elements.toSet()
        return removeAll(values)
    }
}
