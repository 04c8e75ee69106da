package cards

import campaign.model.Card
import logger.Logger
import org.json.JSONObject
import repository.CardParser

/**
 * Parse failures are not caught here and reach the caller.
 */
@Throws(Exception::class)
internal fun parseCard(jsonObject: JSONObject, logger: Logger): Card {
  return CardParser(logger).parseCard(jsonObject)
}
