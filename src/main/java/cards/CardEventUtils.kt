package cards

import campaign.model.Card
import sdk.state.Properties

internal fun addCardProperties(card: Card, properties: Properties) {
  putCardProperties(card.cardMeta.metadata, card.category, properties)
}

/**
 * Adds the card category and each metadata entry as event attributes.
 */
internal fun putCardProperties(metadata: Map<String, Any>, category: String, properties: Properties) {
  properties.addAttribute("moe_card_category", category)
  metadata.forEach { properties.addAttribute(it.key, it.value) }
}
