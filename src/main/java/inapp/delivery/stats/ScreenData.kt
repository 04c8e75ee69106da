package inapp.delivery.stats

/** The screen the app shows now (name and orientation) as the in-app module tracks it. */
class ScreenData(val screenName: String?, val screenOrientation: Int)
