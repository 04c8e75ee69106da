/*
 * Sits over LocalStorageHelper and does every read-modify-write of the card map under one lock, so
 * two updates cannot overwrite each other's changes. Cards are read whole from storage, changed in
 * memory and written back whole. Dismissed ids are kept apart from the cards and filter out later
 * syncs.
 */
package local

import core.SdkInstance
import org.json.JSONObject

/** The cards stored on the device, newest first; every change is written back at once. */
class LocalRepositoryImpl(private val helper: LocalStorageHelper, private val sdkInstance: SdkInstance) {
    private val lock = Any()

    fun getCards(): List<JSONObject> = synchronized(lock) {
        // A card with no updated_at counts as 0 and sorts last.
        helper.readCards().values.sortedByDescending { it.optLong("updated_at") }
    }

    /** The cards the device holds for the sync, the ones the user dismissed included: the server sends them no more. */
    fun getCardIds(): List<String> = synchronized(lock) { (helper.readCards().keys + helper.readDismissedIds()).toList() }

    /** Stores the cards from the server; a card the device already held keeps its state (new, clicked, shown). */
    fun storeCards(cards: List<JSONObject>) = synchronized(lock) {
        val stored = helper.readCards()
        val dismissed = helper.readDismissedIds()
        cards.forEach { card ->
            val id = card.getString("card_id")
            // Skips dismissed cards so that a sync cannot bring them back: if the server sends A
            // and B and B was dismissed, only A is stored.
            if (id in dismissed) return@forEach
            val old = stored[id]
            // A card new to the device gets is_new true, is_clicked false and show_count 0; a card
            // already held keeps its stored values over the server's.
            card.put("is_new", old?.optBoolean("is_new", true) ?: true)
                .put("is_clicked", old?.optBoolean("is_clicked") ?: false)
                .put("show_count", old?.optLong("show_count") ?: 0L)
            stored[id] = card
        }
        helper.writeCards(stored)
    }

    /**
     * Replaces the stored card wholesale, so the caller must pass the full card, state fields
     * included.
     */
    fun updateCard(card: JSONObject) = synchronized(lock) {
        val stored = helper.readCards()
        stored[card.getString("card_id")] = card
        helper.writeCards(stored)
    }

    /** Drops the cards the server withdrew, and the record of the dismissed ones among them. */
    fun deleteCards(cardIds: Collection<String>) = synchronized(lock) {
        val stored = helper.readCards()
        cardIds.forEach { stored.remove(it) }
        helper.writeCards(stored)
        // Withdrawn ids leave the dismissed set too, since the server will not send those cards
        // again.
        helper.writeDismissedIds(helper.readDismissedIds() - cardIds.toSet())
    }

    /** Drops the cards the user dismissed and keeps their ids, so that a later sync does not bring them back. */
    fun dismissCards(cardIds: Collection<String>) = synchronized(lock) {
        val stored = helper.readCards()
        cardIds.forEach { stored.remove(it) }
        helper.writeCards(stored)
        helper.writeDismissedIds(helper.readDismissedIds() + cardIds)
    }

    /**
     * The sync time and unique id go straight to the helper without taking the lock.
     */
    fun getLastSyncTime(): Long = helper.getLastSyncTime()

    fun setLastSyncTime(time: Long) = helper.setLastSyncTime(time)

    fun getUniqueId(): String = helper.getUniqueId()

    fun clearData() = synchronized(lock) { helper.clear() }
}
