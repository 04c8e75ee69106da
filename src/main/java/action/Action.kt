/*
 * Pairs an action's type string with its JSON payload; toString prints both for logging.
 */
package action

import org.json.JSONObject

/** An action a notification or widget runs on click: its type and its data. */
open class Action(val actionType: String, val payload: JSONObject) {
    override fun toString(): String = "Action(actionType='$actionType', payload=$payload)"
}
