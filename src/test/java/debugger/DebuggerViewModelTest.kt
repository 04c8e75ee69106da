/*
 * Checks that DebuggerViewModel, on a fresh repository, turns debugging on at the given log level
 * for two hours, and that disableDebugger turns it off again. The view model's work is queued on
 * the SDK instance's task handler and its status is read after the main looper runs, so idle
 * drains both before each set of asserts.
 */
package debugger

import android.content.Context
import android.os.Looper
import core.InstanceMeta
import core.RemoteConfig
import core.SdkInstance
import initialization.InitConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.DatabaseProvider
import status.TemplateRepository

@RunWith(RobolectricTestRunner::class)
class DebuggerViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idle(sdkInstance: SdkInstance) {
        // Four empty tasks are submitted and awaited one after another, so that work queued by
        // earlier tasks has rounds to finish. After that, the main looper is idled so that posted
        // status updates land.
        repeat(4) { sdkInstance.taskHandler.submit {}.get() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun debuggerSwitchesItselfOnForTwoHoursAndOffAgain() {
        val sdkInstance = SdkInstance(InstanceMeta("dbg-1", true), InitConfig("dbg-1"), RemoteConfig.defaultConfig())
        val repository = DatabaseProvider.createRepository(context, sdkInstance)
        val before = System.currentTimeMillis()

        // 4 is the log level that the debugger is switched on at when nothing is stored.
        val viewModel = DebuggerViewModel(4, sdkInstance, repository)
        idle(sdkInstance)

        // Nothing was stored, so the debugger turns itself on at the default level.
        assertEquals(TemplateRepository.ENABLED, viewModel.status.value)
        val stored = repository.getDebuggerConfig()
        assertEquals(4, stored.logLevel)
        assertTrue(stored.isLoggingEnabled)
        // The expiry must be at least 7_200_000 ms, two hours, after the time taken before the
        // view model was created.
        assertTrue(stored.expiryTime >= before + 7_200_000L)
        // A session id is created along with enabling.
        assertTrue(repository.getSessionId() != null)
        // The stored state turns remote logging on at that level.
        assertTrue(sdkInstance.remoteConfig.logConfig.isLoggingEnabled)
        assertEquals(4, sdkInstance.remoteConfig.logConfig.logLevel)

        viewModel.disableDebugger()
        idle(sdkInstance)

        assertEquals(TemplateRepository.DISABLED, viewModel.status.value)
        assertFalse(repository.getDebuggerConfig().isLoggingEnabled)
        // Disabling also removes the session id.
        assertEquals(null, repository.getSessionId())
    }
}
