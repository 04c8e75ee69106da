/*
 * Exposes a SharedPreferences object through the DataStore interface by wrapping it in a new state
 * object on every read or update.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import androidx.datastore.core.DataStore
import android.content.SharedPreferences

class HomeWidgetGlanceDataStore(private val preferences: SharedPreferences) : DataStore<HomeWidgetGlanceState> {
    override suspend fun updateData(transform: suspend (t: HomeWidgetGlanceState) -> HomeWidgetGlanceState): HomeWidgetGlanceState {
        // The transform's result is returned as is, and nothing is written back here.
        return transform(HomeWidgetGlanceState(preferences))
    }

    override val data: Flow<HomeWidgetGlanceState>
        get() = flow {
            emit(HomeWidgetGlanceState(preferences))
        }
}
