/*
 * parseCards is the tolerant path over a list; parseCard is the strict one. A card with no device
 * state reads as new, unclicked and never shown.
 */
package repository

import campaign.model.Card
import campaign.model.CardMeta
import campaign.model.CardState
import logger.Logger2
import org.json.JSONObject
import util.JsonConverter

/**
 * Reads cards as they are stored: the server's card ("card_id", "category", "template_data",
 * "meta_data", "updated_at") plus the device state ("is_new", "is_clicked", "show_count").
 */
class CardParser(private val logger: Logger2) {

    /** A card that can't be read is logged and left out. */
    fun parseCards(cards: List<JSONObject>): List<Card> = cards.mapNotNull {
        try {
            parseCard(it)
        } catch (e: Exception) {
            // The unreadable card's JSON is logged together with the exception.
            logger.log(1, e) { "CardsCore_2.3.0_CardParser parseCards() : $it" }
            null
        }
    }

    fun parseCard(json: JSONObject): Card {
        @Suppress("UNCHECKED_CAST")
        val metadata = JsonConverter.toMap(json.optJSONObject("meta_data") ?: JSONObject())
            .filterValues { it != null } as Map<String, Any>
        // card_id and category are required, and getString throws if either is missing. The
        // defaults are: is_new true, is_clicked false, show_count 0, updated_at 0, and an empty
        // template_data object.
        return Card(
            json.getString("card_id"),
            json.getString("category"),
            CardMeta(
                metadata,
                CardState(json.optBoolean("is_clicked"), json.optLong("show_count")),
                json.optBoolean("is_new", true),
                json.optLong("updated_at")
            ),
            json.optJSONObject("template_data") ?: JSONObject()
        )
    }
}
