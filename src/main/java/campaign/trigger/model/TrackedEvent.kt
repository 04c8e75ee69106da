/*
 * Both references are fixed, but the attribute JSONObject itself can still be changed by whoever
 * holds it.
 */
package campaign.trigger.model

import org.json.JSONObject

/** An event as the trigger evaluation sees it: its name and its (enriched) attributes. */
class TrackedEvent(val name: String, val attributes: JSONObject) {
    override fun toString(): String = "TrackedEvent(name=$name, attributes=$attributes)"
}
