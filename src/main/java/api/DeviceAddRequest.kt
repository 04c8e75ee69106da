/*
 * Bundles device attributes, request metadata and query params into one device-registration
 * payload.
 */
package api

import metadata.MetaData
import org.json.JSONObject

/** Registers the device: base holds the device attributes, meta the request's metadata. */
class DeviceAddRequest(val payload: Payload) {
    class Payload(val base: JSONObject, val meta: MetaData, val queryParams: JSONObject)
}
