package model

import org.json.JSONObject

/** A campaign handed to the trigger evaluation: its id, trigger condition and expiry (millis). */
class CampaignData(val id: String, val trigger: JSONObject, val expiry: Long)
