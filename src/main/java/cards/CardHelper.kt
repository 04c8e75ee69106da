/*
 * Public entry points for cards. Each method looks up the per-instance controller, repository or
 * cache from CardControllerRegistry, then delegates to it, records an analytics event, or both.
 * The category, card and count getters wrap their result with the current app status. If the
 * lookup or query throws, they fall back to an empty list or a zero count, so callers get a value
 * instead of an exception. getCardSummary has no such fallback and declares JSONException.
 * Deletions run on the instance's task handler, and opening the inbox clears the controller cache
 * before syncing.
 */
package cards

import android.content.Context
import campaign.model.Card
import campaign.model.CardData
import campaign.model.CardSummary
import campaign.model.NewCardCountData
import campaign.model.UnClickedCountData
import core.analytics.AnalyticsHelper
import core.SdkInstance
import core.utils.CoreUtils
import listener.SyncCompleteListener
import org.json.JSONException
import repository.CardParser
import sdk.state.Properties
import sync.SyncType

/**
 * This is the internal helper of cards module
 */
class CardHelper {
  private val tag = "CardsCore_2.3.0_CardHelperInternal"

  fun updateCard(context: Context, sdkInstance: SdkInstance, card: Card) {
    CardControllerRegistry.getCardController(sdkInstance).updateCard(context, card)
  }

  /**
   * Only queues the work and returns at once. For each card the stored row is deleted, its id is
   * added to the cache's deletedCards, and a dismiss event is tracked. An exception on one card
   * ends the loop, so later cards in the list are not processed; the outer catch covers only a
   * failure to submit the task.
   */
  fun deleteCards(
    context: Context,
    sdkInstance: SdkInstance,
    cards: List<Card>
  ) {
    try {
      sdkInstance.taskHandler.submitRunnable {
        try {
          cards.forEach { card ->
            CardControllerRegistry.getCardManager(context, sdkInstance).deleteCard(card.cardId)
            CardControllerRegistry.getStorage(sdkInstance).deletedCards.add(card.cardId)
            trackCardDismissed(context, sdkInstance, card)
          }
        } catch (e: Exception) {
          sdkInstance.logger.log(1, e) { "$tag deleteCard() : " }
        }
      }
    } catch (e: Exception) {
      sdkInstance.logger.log(1, e) { "$tag deleteCard() : " }
    }
  }

  fun getCardCategories(
    context: Context,
    sdkInstance: SdkInstance
  ): List<String> {
    return try {
      CardControllerRegistry.getCardManager(context, sdkInstance).getCardCategories()
    } catch (e: Exception) {
      sdkInstance.logger.log(1, e) { "$tag getCardCategories() : " }
      emptyList()
    }
  }

  fun getCardsForCategory(
    context: Context,
    sdkInstance: SdkInstance,
    category: String
  ): CardData {
    return try {
      // A category that is empty or only whitespace returns an empty card list without touching
      // the repository.
      if (category.isBlank()) {
        return CardData(CoreUtils.getAppStatus(sdkInstance), emptyList())
      }

      val cards = CardControllerRegistry.getCardManager(context, sdkInstance)
        .getCardsForCategory(category)

      // Stored rows are turned into Card objects by a CardParser built with the instance logger;
      // if parsing throws, the catch branch returns an empty list with the app status computed
      // again.
      CardData(
        CoreUtils.getAppStatus(sdkInstance),
        CardParser(sdkInstance.logger)
          .parseCards(cards)
      )
    } catch (e: Exception) {
      sdkInstance.logger.log(1, e) { "$tag getCardForCategory() : " }
      CardData(CoreUtils.getAppStatus(sdkInstance), emptyList())
    }
  }

  /**
   * Unlike the other getters there is no catch here, so a JSONException or any other failure from
   * the repository or controller reaches the caller.
   */
  @Throws(JSONException::class)
  fun getCardSummary(context: Context, sdkInstance: SdkInstance): CardSummary {
    val cardManager = CardControllerRegistry.getCardManager(context, sdkInstance)

    return CardSummary(
      appStatus = CoreUtils.getAppStatus(sdkInstance),
      categories = cardManager.getCardCategories(),
      cardCount = cardManager.getCardCount(),
      isSyncInProgress = CardControllerRegistry.getCardController(sdkInstance)
        .isSyncInProgress(context)
    )
  }

  fun getNewCardCount(context: Context, sdkInstance: SdkInstance): NewCardCountData {
    return try {
      NewCardCountData(
        appStatus = CoreUtils.getAppStatus(sdkInstance),
        CardControllerRegistry.getCardManager(context, sdkInstance).getNewCardCount()
      )
    } catch (e: Exception) {
      sdkInstance.logger.log(1, e) { "$tag getNewCardCount() : " }
      NewCardCountData(
        appStatus = CoreUtils.getAppStatus(sdkInstance),
        newCardCount = 0
      )
    }
  }

  fun getUnClickedCardCount(
    context: Context,
    sdkInstance: SdkInstance
  ): UnClickedCountData {
    return try {
      UnClickedCountData(
        CoreUtils.getAppStatus(sdkInstance),
        CardControllerRegistry.getCardManager(context, sdkInstance).getUnClickedCardCount()
      )
    } catch (e: Exception) {
      sdkInstance.logger.log(1, e) { "$tag getUnClickedCardCount() : " }
      UnClickedCountData(
        CoreUtils.getAppStatus(sdkInstance),
        0L
      )
    }
  }

  fun onInboxOpen(
    context: Context,
    sdkInstance: SdkInstance,
    listener: SyncCompleteListener
  ) {
    sdkInstance.logger.log { "$tag onInboxOpen() : " }
    // The inbox event is tracked before the controller cache is cleared, and the sync runs
    // afterwards, so it starts from a cleared cache and reports to the given listener.
    AnalyticsHelper.trackEvent(context, "MOE_CARD_INBOX_CLICKED", Properties(), sdkInstance.instanceMeta.instanceId)

    CardControllerRegistry.getCardController(sdkInstance).clearCache(context)
    CardControllerRegistry.getCardController(sdkInstance)
      .syncCards(context, SyncType.INBOX_OPEN, listener)
  }

  fun onInboxGoingToBackground(sdkInstance: SdkInstance) {
    try {
      sdkInstance.logger.log { "$tag onInboxGoingToBackground() : " }
      // Only the visible-cards set is emptied; deleted card ids and stored cards are left as they
      // are.
      CardControllerRegistry.getStorage(sdkInstance).visibleCards.clear()
    } catch (e: Exception) {
      sdkInstance.logger.log(1, e) { "$tag onInboxGoingToBackground() : " }
    }
  }

  fun onPullToRefresh(
    context: Context,
    sdkInstance: SdkInstance,
    listener: SyncCompleteListener
  ) {
    CardControllerRegistry.getCardController(sdkInstance)
      .syncCards(context, SyncType.PULL_TO_REFRESH, listener)
  }

  fun trackCardClicked(
    context: Context,
    sdkInstance: SdkInstance,
    card: Card,
    widgetId: Int
  ) {
    try {
      val properties = Properties()
      addCardProperties(card, properties)
      // A widgetId of -1 leaves the widget attribute out of the event.
      if (widgetId != -1) {
        properties.addAttribute("moe_widget_id", widgetId)
      }
      AnalyticsHelper.trackEvent(context, "MOE_CARD_CLICKED", properties, sdkInstance.instanceMeta.instanceId)
      // The in-memory card is marked clicked and no longer new before the controller is called, so
      // onCardClicked receives it with the updated flags; any exception is only logged.
      card.cardMeta.campaignState.isClicked = true
      card.cardMeta.isNewCard = false
      CardControllerRegistry.getCardController(sdkInstance).onCardClicked(context, card)
    } catch (e: Exception) {
      sdkInstance.logger.log(1, e) { "$tag trackCardClicked() : " }
    }
  }

  /**
   * Has no try/catch of its own; when called from deleteCards, a failure here is caught by that
   * loop's handler.
   */
  fun trackCardDismissed(
    context: Context,
    sdkInstance: SdkInstance,
    card: Card
  ) {
    val properties = Properties()
    addCardProperties(card, properties)
    AnalyticsHelper.trackEvent(context, "MOE_CARD_DISMISSED", properties, sdkInstance.instanceMeta.instanceId)
  }

  fun clearCache(context: Context, sdkInstance: SdkInstance) {
    CardControllerRegistry.getCardController(sdkInstance).clearCache(context)
  }
}
