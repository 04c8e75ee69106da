/*
 * Converts an enriched event to and from the JSON kept in the last_primary_event column, under the
 * keys enrichedEventName and enrichedEventAttribute.
 */
package trigger.local

import model.EnrichedEvent
import org.json.JSONObject

internal fun toJson(event: EnrichedEvent?): JSONObject {
    if (event == null) {
        return JSONObject()
    }
    return JSONObject()
        .put("enrichedEventName", event.name)
        .put("enrichedEventAttribute", event.attributes)
}

// Returns null when the stored JSON carries no event name.
internal fun toEnrichedEvent(event: JSONObject): EnrichedEvent? {
    if (!event.has("enrichedEventName")) {
        return null
    }
    // A missing or non-object attribute value becomes an empty object.
    return EnrichedEvent(
        name = event.getString("enrichedEventName"),
        attributes = event.optJSONObject("enrichedEventAttribute") ?: JSONObject()
    )
}
