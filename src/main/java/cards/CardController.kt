/*
 * Works on one instance's cards through CardControllerRegistry. Syncs run on the instance's task
 * handler behind an atomic flag. Updates, clicks and going to the background rewrite the stored
 * card JSON through the card manager. clearCache empties the visible and deleted card sets held in
 * the registry's storage.
 */
package cards

import android.content.Context
import campaign.model.Card
import core.SdkInstance
import listener.SyncCompleteListener
import org.json.JSONObject
import sync.SyncType
import java.util.concurrent.atomic.AtomicBoolean

/** Runs the card syncs of one instance (one at a time) and writes back what the user did with a card. */
class CardController(private val sdkInstance: SdkInstance) {
    private val tag = "CardsCore_2.3.0_CardController"
    /**
     * True from the accepted sync request until its background run has ended, whether it succeeded
     * or failed.
     */
    private val syncInProgress = AtomicBoolean(false)

    fun isSyncInProgress(context: Context): Boolean = syncInProgress.get()

    /** A sync asked for while another runs is dropped; the listener hears of the one that runs. */
    fun syncCards(context: Context, syncType: SyncType, listener: SyncCompleteListener?) {
        // compareAndSet lets exactly one caller move the flag from false to true; every other
        // caller sees true and returns.
        if (!syncInProgress.compareAndSet(false, true)) {
            sdkInstance.logger.log { "$tag syncCards() : sync in progress, $syncType dropped" }
            return
        }
        sdkInstance.taskHandler.submitRunnable {
            val hasUpdates = try {
                CardControllerRegistry.getCardManager(context, sdkInstance).syncCards()
            } catch (e: Exception) {
                sdkInstance.logger.log(1, e) { "$tag syncCards() : " }
                // A failed sync reports false to the listener, the same answer as a sync without
                // updates.
                false
            } finally {
                // Reset in finally, before the listener runs, so a listener may start the next
                // sync at once.
                syncInProgress.set(false)
            }
            listener?.onSyncComplete(hasUpdates)
        }
    }

    fun updateCard(context: Context, card: Card) {
        // When no stored card has this id, nothing is written; otherwise is_new, is_clicked and
        // show_count are copied from the card's meta onto the stored JSON.
        val stored = CardControllerRegistry.getCardManager(context, sdkInstance).getCards()
            .firstOrNull { it.getString("card_id") == card.cardId } ?: return
        stored.put("is_new", card.cardMeta.isNewCard)
            .put("is_clicked", card.cardMeta.campaignState.isClicked)
            .put("show_count", card.cardMeta.campaignState.showCount)
        CardControllerRegistry.getCardManager(context, sdkInstance).updateCard(stored)
    }

    fun onCardClicked(context: Context, card: Card) = updateCard(context, card)

    fun clearCache(context: Context) {
        CardControllerRegistry.getStorage(sdkInstance).visibleCards.clear()
        CardControllerRegistry.getStorage(sdkInstance).deletedCards.clear()
    }

    /** The cards on screen when the app went to the background have been seen: they are no longer new. */
    fun onAppBackground(context: Context) {
        // toSet takes a copy, so changes to visibleCards during the updates below don't affect
        // this pass.
        val seen = CardControllerRegistry.getStorage(sdkInstance).visibleCards.toSet()
        if (seen.isEmpty()) return
        val manager = CardControllerRegistry.getCardManager(context, sdkInstance)
        manager.getCards().filter { it.getString("card_id") in seen }.forEach { card: JSONObject ->
            manager.updateCard(card.put("is_new", false))
        }
    }
}
