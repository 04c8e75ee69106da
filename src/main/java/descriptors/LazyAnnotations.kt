/*
 * Exposes an annotation collection backed by the i_2 value the storage manager builds from
 * compute; both iteration and the emptiness check read it through the delegated property.
 */
package descriptors

import Cl.c_2
import Cl.g_2
import rm.getValue
import rm.i_2
import rm.n_2

internal open class LazyAnnotations(
    storageManager: n_2,
    compute: () -> List<c_2>
) : g_2 {
    private val lazyAnnotations: i_2<List<c_2>> = storageManager.c(compute)

    private val annotations: List<c_2> by lazyAnnotations

    override fun iterator(): Iterator<c_2> = annotations.iterator()
    override fun isEmpty(): Boolean = annotations.isEmpty()
}
