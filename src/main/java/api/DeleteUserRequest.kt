/*
 * Wraps the unique id and query params of a user-deletion call.
 */
package api

import org.json.JSONObject

/** Asks to delete the user known by payload.uniqueId. */
class DeleteUserRequest(val payload: Payload) {
    class Payload(val uniqueId: String, val queryParams: JSONObject)
}
