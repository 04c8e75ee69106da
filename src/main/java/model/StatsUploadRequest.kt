package model

import org.json.JSONObject

/** A batch of delivery stats waiting for upload: when it was made, where it goes and its JSON. */
class StatsUploadRequest(val setupTime: Long, val uploadUrl: String, val value: JSONObject)
