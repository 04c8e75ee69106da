/*
 * Tests how RemoteLogManager sets up and turns off remote logging for one SDK instance. With the
 * remote config as the source, accepted entries are stored as JSON rows in REMOTE_LOGS, and the
 * level and on flag are saved as the upload state. With the debugger as the source, a saved state
 * is applied unless its expiry time has passed. disableLogger turns logging off and clears the
 * saved state. Setup runs on the instance's task handler, so the tests wait on an empty task
 * before checking.
 */
package logger

import android.content.Context
import app.config.LogConfig
import core.InstanceMeta
import core.RemoteConfig
import core.SdkInstance
import core.internal.CoreFacade
import core.migration.StorageProvider
import initialization.InitConfig
import logdata.LogUploadState
import logdata.RemoteLogSource
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.QueryParams

@RunWith(RobolectricTestRunner::class)
class RemoteLogManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun instance(id: String, logConfig: LogConfig) =
        SdkInstance(InstanceMeta(id, true), InitConfig(id), RemoteConfig(logConfig))

    /**
     * Reads only the log column of every row, in order, and stops at the first failed moveToNext;
     * use closes the cursor.
     */
    private fun storedLogs(sdkInstance: SdkInstance): List<JSONObject> =
        StorageProvider.getStorage(context, sdkInstance).getDatabaseManager()
            .query("REMOTE_LOGS", QueryParams(arrayOf("log"), null))!!.use { cursor ->
                generateSequence { if (cursor.moveToNext()) JSONObject(cursor.getString(0)) else null }.toList()
            }

    @Test
    fun thirtyAcceptedLogsAreStoredAsOneBatch() {
        // LogConfig holds the level and the on flag, here 3 and on, as the saved state checked
        // below repeats.
        val sdkInstance = instance("logs-1", LogConfig(3, true))
        RemoteLogManager.setupLogger(context, sdkInstance, RemoteLogSource.REMOTE_CONFIG)
        sdkInstance.taskHandler.submit {}.get()

        repeat(30) { i -> sdkInstance.logger.log(3) { "m$i" } }
        // Verbose is above the configured level 3, so it is not sent.
        sdkInstance.logger.log(5) { "verbose" }

        var logs = storedLogs(sdkInstance)
        // Rows are written off the test thread, so the read is retried every 50 ms for at most 5 s
        // until all 30 are there.
        val deadline = System.currentTimeMillis() + 5000
        while (logs.size < 30 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            logs = storedLogs(sdkInstance)
        }
        assertEquals(30, logs.size)
        // Level 3 is stored with type info.
        assertEquals("info", logs[0].getString("type"))
        // Exactly m0 to m29, in order, so the verbose entry was never stored.
        assertEquals((0 until 30).map { "m$it" }, logs.map { it.getJSONObject("details").getString("message") })
        val state = CoreFacade.getRepository(context, sdkInstance).getLogUploadState()
        assertEquals(3, state.logLevel)
        assertTrue(state.isLoggingEnabled)
    }

    @Test
    fun expiredDebuggerStateLeavesLoggingOff() {
        val sdkInstance = instance("logs-2", LogConfig(0, false))
        CoreFacade.getRepository(context, sdkInstance)
            .storeLogUploadState(LogUploadState(5, true, System.currentTimeMillis() - 1))

        RemoteLogManager.setupLogger(context, sdkInstance, RemoteLogSource.SDK_DEBUGGER)
        sdkInstance.taskHandler.submit {}.get()

        assertFalse(sdkInstance.remoteConfig.logConfig.isLoggingEnabled)
    }

    @Test
    fun debuggerStateWithoutExpiryTurnsLoggingOnAtTheStoredLevel() {
        val sdkInstance = instance("logs-3", LogConfig(0, false))
        CoreFacade.getRepository(context, sdkInstance).storeLogUploadState(LogUploadState(4, true, -1L))

        RemoteLogManager.setupLogger(context, sdkInstance, RemoteLogSource.SDK_DEBUGGER)
        sdkInstance.taskHandler.submit {}.get()

        assertTrue(sdkInstance.remoteConfig.logConfig.isLoggingEnabled)
        // The saved level 4 replaces the config's 0.
        assertEquals(4, sdkInstance.remoteConfig.logConfig.logLevel)
    }

    @Test
    fun disablingClearsTheStoredStateAndTurnsLoggingOff() {
        val sdkInstance = instance("logs-4", LogConfig(3, true))
        CoreFacade.getRepository(context, sdkInstance).storeLogUploadState(LogUploadState(3, true, -1L))

        // There is no wait on the task handler here, so the checks below pass only if
        // disableLogger has finished by the time it returns.
        RemoteLogManager.disableLogger(context, sdkInstance)

        assertFalse(sdkInstance.remoteConfig.logConfig.isLoggingEnabled)
        assertFalse(CoreFacade.getRepository(context, sdkInstance).getLogUploadState().isLoggingEnabled)
    }
}
