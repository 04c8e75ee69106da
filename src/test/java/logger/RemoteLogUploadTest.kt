/*
 * Follows two log entries from the logger to the server's log endpoint. Logging is set up at level
 * 3, then an info entry and an error carrying an exception are logged. Starting and then stopping
 * an activity through ListenerRegistry sends the app to the background, which uploads what is
 * stored. The test then polls the server and checks that the stored rows are gone.
 */
package logger

import android.app.Activity
import app.config.LogConfig
import com.sec.android.milksdk.StubServerRule
import core.InstanceMeta
import core.RemoteConfig
import core.SdkInstance
import core.internal.SdkInstanceManager
import core.lifecycle.ListenerRegistry
import core.migration.StorageProvider
import initialization.InitConfig
import logdata.RemoteLogSource
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteLogUploadTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule("stubs/server/EngageServer.java")
    }

    @After
    fun tearDown() {
        System.clearProperty("engage.api.url")
    }

    @Test
    fun pendingLogsAreStoredThenUploadedWhenTheAppGoesToTheBackground() {
        // Set before the instance is made, and cleared in tearDown even when the test fails.
        System.setProperty("engage.api.url", server.url(""))
        val context = RuntimeEnvironment.getApplication()
        val sdkInstance = SdkInstance(InstanceMeta("upload-app", true), InitConfig("upload-app"), RemoteConfig(LogConfig(3, true)))
        SdkInstanceManager.addInstanceIfPossible(sdkInstance)
        RemoteLogManager.setupLogger(context, sdkInstance, RemoteLogSource.REMOTE_CONFIG)
        sdkInstance.taskHandler.submit {}.get()

        sdkInstance.logger.log(3) { "cart opened" }
        sdkInstance.logger.log(1, IllegalStateException("no stock")) { "checkout failed" }
        Thread.sleep(300) // the batcher adds entries on its own thread

        val activity = Robolectric.buildActivity(Activity::class.java).get()
        ListenerRegistry.instance.onActivityStarted(activity)
        ListenerRegistry.instance.onActivityStopped(activity)

        var logs = JSONArray()
        val deadline = System.currentTimeMillis() + 10000
        // Polls every 100 ms for up to 10 s, since the upload does not finish on the test thread.
        while (logs.length() < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            logs = JSONArray(server.call("GET", "/v2/sdk/logs", null, null))
        }
        assertEquals(listOf("cart opened", "checkout failed"), (0 until logs.length()).map {
            logs.getJSONObject(it).getJSONObject("lake_fields").getString("msg")
        })
        // Level 3 is sent as log type info.
        assertEquals("info", logs.getJSONObject(0).getString("log_type"))
        // The error's trace carries the exception's message.
        assertTrue(logs.getJSONObject(1).getJSONObject("lake_fields").getString("trace").contains("no stock"))
        // what was sent is no longer stored
        sdkInstance.taskHandler.submit {}.get()
        assertEquals(0L, StorageProvider.getStorage(context, sdkInstance).getDatabaseManager().count("REMOTE_LOGS"))
    }
}
