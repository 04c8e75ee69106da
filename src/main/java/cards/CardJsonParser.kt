/*
 * Parses one card from JSON by delegating to a new CardParser with logger.
 */
package cards

import campaign.model.Card
import logger.Logger2
import org.json.JSONObject
import repository.CardParser

@Throws(Exception::class)
internal fun parseCard(jsonObject: JSONObject, logger: Logger2): Card {
  return CardParser(logger).parseCard(jsonObject)
}
