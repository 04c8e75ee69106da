package inapp.test

import org.json.JSONObject

/** The campaign a test session shows, when the session started (millis) and its attributes. */
class TestInAppMeta(val campaignId: String, val sessionStartTime: Long, val attributes: JSONObject)
