package unnamed

import kotlinx.coroutines.flow.Flow
import Im.z
import R2.i_2
import android.content.SharedPreferences

class HomeWidgetGlanceDataStore(private val preferences: SharedPreferences) : i_2<HomeWidgetGlanceState> {
    /**
     * Each call builds a new state over the same preferences and returns the result of transform
     * without storing it anywhere.
     */
    override suspend fun a(transform: suspend (t: HomeWidgetGlanceState) -> HomeWidgetGlanceState): HomeWidgetGlanceState {
        return transform(HomeWidgetGlanceState(preferences))
    }

    override val data: Flow<HomeWidgetGlanceState>
        get() = z {
            emit(HomeWidgetGlanceState(preferences))
        }
}
