/*
 * Holds the triggering event; toString prints its name, attributes and time on one line.
 */
package inappmodel

import org.json.JSONObject

/** The event that triggered a campaign: its name, attributes and time (ms). */
class TriggerMeta(val eventName: String, val attributes: JSONObject, val timeOfEvent: Long) {
    override fun toString(): String = "TriggerMeta(eventName=$eventName, attributes=$attributes, timeOfEvent=$timeOfEvent)"
}
