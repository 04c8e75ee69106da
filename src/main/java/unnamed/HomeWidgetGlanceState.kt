package unnamed

import android.content.SharedPreferences

/**
 * HomeWidgetGlanceState, provides access to HomeWidget Preferences
 */
class HomeWidgetGlanceState(
    val preferences: SharedPreferences
)
