/*
 * Wraps a campaign's trigger condition as a raw JSON object.
 */
package campaign

import org.json.JSONObject

internal data class Trigger(val triggerCondition: JSONObject)
