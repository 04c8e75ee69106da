/*
 * Joins the local and remote card stores of one instance. syncCards builds a request from the
 * stored unique id, the last sync time and the known card ids, then applies the answer locally.
 * The other methods read or change the stored card JSON, counting and grouping it in memory on
 * every call.
 */
package cards.storage

import app.cardsync.request.SyncRequest
import core.SdkInstance
import local.LocalRepositoryImpl
import org.json.JSONObject
import remote.RemoteRepositoryImpl
import request.BaseRequest
import java.util.UUID

/** The cards of one instance: synced from the backend, stored on the device. */
class CardRepository(
    private val localRepository: LocalRepositoryImpl,
    private val remoteRepository: RemoteRepositoryImpl,
    private val sdkInstance: SdkInstance
) {
    /**
     * Asks the backend for the cards published since the last sync, stores them and drops the
     * withdrawn ones. False when the backend could not be reached; true when something changed.
     */
    fun syncCards(): Boolean {
        // A null answer means the backend could not be reached: nothing is stored, and the last
        // sync time stays as it was.
        val answer = remoteRepository.syncCards(
            SyncRequest(
                BaseRequest(sdkInstance.instanceMeta.instanceId, localRepository.getUniqueId()),
                UUID.randomUUID().toString(),
                localRepository.getLastSyncTime(),
                localRepository.getCardIds(),
                null
            )
        ) ?: return false
        val cards = answer.optJSONArray("cards")
        // A missing cards array gives zero iterations, so the !! is never reached on null.
        val fresh = (0 until (cards?.length() ?: 0)).map { cards!!.getJSONObject(it) }
        val deleted = answer.optJSONArray("deleted_cards")
        val withdrawn = (0 until (deleted?.length() ?: 0)).map { deleted!!.getString(it) }
        localRepository.storeCards(fresh)
        // Deletion runs after storing, so a card id that is both sent and withdrawn in one answer
        // ends up deleted.
        localRepository.deleteCards(withdrawn)
        // Without sync_time in the answer, the device's current time becomes the starting point of
        // the next sync.
        localRepository.setLastSyncTime(answer.optLong("sync_time", System.currentTimeMillis()))
        return fresh.isNotEmpty() || withdrawn.isNotEmpty()
    }

    fun deleteCard(cardId: String) = localRepository.dismissCards(listOf(cardId))

    fun updateCard(card: JSONObject) = localRepository.updateCard(card)

    fun getCards(): List<JSONObject> = localRepository.getCards()

    fun getCardCategories(): List<String> = localRepository.getCards().map { it.optString("category") }.filter { it.isNotBlank() }.distinct()

    fun getCardsForCategory(category: String): List<JSONObject> =
        localRepository.getCards().filter { it.optString("category") == category }

    fun getCardCount(): Int = localRepository.getCards().size

    /**
     * Cards without is_new count as new, and cards without is_clicked count as unclicked.
     */
    fun getNewCardCount(): Int = localRepository.getCards().count { it.optBoolean("is_new", true) }

    fun getUnClickedCardCount(): Long = localRepository.getCards().count { !it.optBoolean("is_clicked") }.toLong()

    fun clearData() = localRepository.clearData()
}
