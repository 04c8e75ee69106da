/*
 * An immutable pair of an event name and its JSON attributes; toString prints both.
 */
package sdk

import org.json.JSONObject

/** An event the app tracked: its name and its attributes. */
class Event(val name: String, val attributes: JSONObject) {
    override fun toString(): String = "Event(name=$name, attributes=$attributes)"
}
