/*
 * Keeps the card map as one JSON string in the instance's preferences and reads it back whole, so
 * each write replaces every stored card. Dismissed ids, the last sync time and the device's unique
 * id sit under their own keys next to it.
 */
package local

import core.SdkInstance
import org.json.JSONObject
import storage.DatabaseHelper
import java.util.UUID

/**
 * Keeps an instance's cards in its preferences: one JSON object by card id (key "cards") and the
 * time of the last sync the server answered (key "cards_last_sync_time").
 */
class LocalStorageHelper(private val sdkInstance: SdkInstance, private val dataAccessor: DatabaseHelper) {

    fun readCards(): MutableMap<String, JSONObject> {
        // A missing key reads as an empty map; the linked map keeps the cards in the JSON's key
        // order.
        val stored = JSONObject(dataAccessor.getPreferences().getString(KEY_CARDS, null) ?: "{}")
        return stored.keys().asSequence().associateWithTo(linkedMapOf()) { stored.getJSONObject(it) }
    }

    fun writeCards(cards: Map<String, JSONObject>) {
        val json = JSONObject()
        // Ids become the JSON keys, so storage holds at most one card per id.
        cards.forEach { (id, card) -> json.put(id, card) }
        dataAccessor.getPreferences().putString(KEY_CARDS, json.toString())
    }

    /** The ids of the cards the user dismissed (key "cards_dismissed"). */
    fun readDismissedIds(): Set<String> = dataAccessor.getPreferences().getStringSet(KEY_DISMISSED, emptySet())

    /**
     * Replaces the whole stored set rather than adding to it.
     */
    fun writeDismissedIds(ids: Set<String>) = dataAccessor.getPreferences().putStringSet(KEY_DISMISSED, ids)

    fun getLastSyncTime(): Long = dataAccessor.getPreferences().getLong(KEY_LAST_SYNC, 0L)

    fun setLastSyncTime(time: Long) = dataAccessor.getPreferences().putLong(KEY_LAST_SYNC, time)

    /** The id of this device for the card backend, made on first use. */
    fun getUniqueId(): String = dataAccessor.getPreferences().getString(KEY_UNIQUE_ID, null)
        ?: UUID.randomUUID().toString().also { dataAccessor.getPreferences().putString(KEY_UNIQUE_ID, it) }

    /**
     * Leaves the unique id in place, so the device keeps its id after its cards and sync time are
     * wiped.
     */
    fun clear() {
        sdkInstance.logger.log { "CardsCore_2.3.0_LocalStorageHelper clear() : " }
        dataAccessor.getPreferences().remove(KEY_CARDS)
        dataAccessor.getPreferences().remove(KEY_LAST_SYNC)
        dataAccessor.getPreferences().remove(KEY_DISMISSED)
    }

    /**
     * All four keys share the instance's preferences, so they must not collide with other keys
     * stored there.
     */
    private companion object {
        const val KEY_CARDS = "cards"
        const val KEY_LAST_SYNC = "cards_last_sync_time"
        const val KEY_UNIQUE_ID = "cards_unique_id"
        const val KEY_DISMISSED = "cards_dismissed"
    }
}
