/*
 * A plain holder: templateData is the JSONObject as received, and toString prints all four fields.
 * It is not a data class, so equality is by identity.
 */
package campaign.model

import org.json.JSONObject

/** One card of the inbox: its id, category, campaign data and its template as the server sent it. */
class Card(
    val cardId: String,
    val category: String,
    val cardMeta: CardMeta,
    val templateData: JSONObject
) {
    override fun toString(): String =
        "Card(cardId='$cardId', category='$category', cardMeta=$cardMeta, templateData=$templateData)"
}
