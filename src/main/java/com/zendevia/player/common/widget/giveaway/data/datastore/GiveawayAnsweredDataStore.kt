/*
 * Keeps two in-memory sets of giveaway ids, answered and wined, each filled once from key-value
 * storage at construction. Each add writes the whole set back as one comma-joined string. Lookups
 * read only the in-memory sets, so values changed in storage by other code after construction are
 * not seen here.
 */
package com.zendevia.player.common.widget.giveaway.data.datastore

import com.zendevia.storage.KeyValueStorage

internal class GiveawayAnsweredDataStore(private val storage: KeyValueStorage) {

    private val giveawayAnsweredIds = mutableSetOf<String>()
    private val giveawayWinedIds = mutableSetOf<String>()

    init {
        // A missing or blank stored value gives null, so the set stays empty. A stored "a,b" loads
        // as the ids a and b.
        loadAnsweredGiveaways()?.let { giveawayAnsweredIds.addAll(it) }
        loadWinedGiveaways()?.let { giveawayWinedIds.addAll(it) }
    }

    private fun loadAnsweredGiveaways(): List<String>? {
        return storage.getString(GIVEAWAY_ANSWERED_IDS_KEY)
            ?.takeIf { it.isNotBlank() }
            ?.split(",")
    }

    private fun loadWinedGiveaways(): List<String>? {
        return storage.getString(GIVEAWAY_WINED_IDS_KEY)
            ?.takeIf { it.isNotBlank() }
            ?.split(",")
    }

    private fun storeAnsweredGiveaway(giveawayAnsweredIds: Set<String>) {
        // Ids are joined with commas, so an id that holds a comma loads back as two ids.
        storage.setValue(GIVEAWAY_ANSWERED_IDS_KEY, giveawayAnsweredIds.joinToString(","))
    }

    private fun storeWinedGiveaway(giveawayWinedIds: Set<String>) {
        storage.setValue(GIVEAWAY_WINED_IDS_KEY, giveawayWinedIds.joinToString(","))
    }

    fun isGiveawayAnswered(id: String): Boolean {
        return giveawayAnsweredIds.contains(id)
    }

    fun isGiveawayWined(id: String): Boolean {
        return giveawayWinedIds.contains(id)
    }

    fun storeGiveawayAnswered(id: String) {
        // Adding an id already in the set leaves the set unchanged, but the store below still
        // rewrites the full list.
        giveawayAnsweredIds.add(id)
        storeAnsweredGiveaway(giveawayAnsweredIds)
    }

    fun storeGiveawayWined(id: String) {
        giveawayWinedIds.add(id)
        storeWinedGiveaway(giveawayWinedIds)
    }

    companion object {
        private const val GIVEAWAY_ANSWERED_IDS_KEY = "giveaway_answered_ids"
        private const val GIVEAWAY_WINED_IDS_KEY = "giveaway_wined_ids"
    }
}
