package core.migration

import model.MetaInfo

class MetaRegistry {
    val metaList = mutableListOf<MetaInfo>()

    /**
     * Adds the provided [MetaInfo] instance to the [metaList].
     */
    fun addMeta(meta: MetaInfo) {
        // Entries are kept in insertion order and duplicates are not filtered.
        metaList.add(meta)
    }
}
