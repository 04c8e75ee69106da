package model

import org.json.JSONObject

/** A tracked event with its attributes enriched by device and app data. */
class EnrichedEvent(val name: String, val attributes: JSONObject)
