// Stand-in for the deep-copy library's runtime scope (the library is not served): copies a list or map,
// deep-copying each element whose class the registry com.obtano.kotlin.deepcopy.DeepCopy lists
// (through the element's generated deepCopy() in <Class>__DeepCopyKt) and each nested list.
package com.obtano.kotlin.deepcopy.runtime

import com.obtano.kotlin.deepcopy.DeepCopy

object DeepCopyScope {

    fun <T> deepCopy(list: List<T>): MutableList<T> = list.mapTo(ArrayList(list.size)) { copyElement(it) }

    fun <K, V> deepCopy(map: Map<K, V>): MutableMap<K, V> =
        map.entries.associateTo(LinkedHashMap(map.size)) { it.key to copyElement(it.value) }

    @JvmName("listDeepCopy")
    fun <T> List<T>.deepCopy(): MutableList<T> = deepCopy(this)

    @Suppress("UNCHECKED_CAST")
    private fun <T> copyElement(element: T): T {
        if (element == null) return element
        if (element is List<*>) return deepCopy(element as List<Any?>) as T
        if (element is Map<*, *>) return deepCopy(element as Map<Any?, Any?>) as T
        val type = (element as Any)::class
        if (type !in DeepCopy.supportedTypes) return element
        val cls = type.java
        val holder = Class.forName(cls.name + "__DeepCopyKt")
        return holder.getMethod("deepCopy", cls).invoke(null, element) as T
    }
}
