package inapp.test

/** An event of a test in-app session: its name, the campaign and when it happened (millis). */
class TestInAppEvent(val name: String, val campaignId: String?, val time: Long)
