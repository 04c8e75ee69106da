package api

import org.json.JSONObject

/** One batch of tracked data sent to the backend. */
class ReportAddRequest(val params: QueryParams, val batch: JSONObject)
