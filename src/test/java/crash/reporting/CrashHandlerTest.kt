/*
 * Tests CrashHandler, an uncaught-exception handler that passes every throwable on to the handler
 * it was given. It also saves a report file when the stack trace points into the SDK's own
 * packages. sendCachedReports uploads the saved files to the URL in the engage.crash.url system
 * property. Files are removed after a successful upload and kept when the server answers with an
 * error. The server from StubServerRule records what it receives, and a MockWebServer that returns
 * 500 covers the failure path.
 */
package crash.reporting

import com.sec.android.milksdk.StubServerRule
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reports.CrashReportUtils
import sdk.SdkStatus

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule("stubs/server/EngageServer.java")
    }

    private val passedOn = mutableListOf<Throwable>()
    /**
     * The lambda is the handler that CrashHandler passes every crash on to; it records each
     * throwable in passedOn.
     */
    private val handler = CrashHandler { _, e -> passedOn += e }

    /**
     * Builds an exception whose only stack frame names the given class, so the handler judges it
     * by that class's package alone.
     */
    private fun crash(className: String) = IllegalStateException("boom in $className").apply {
        stackTrace = arrayOf(StackTraceElement(className, "run", "Source.kt", 10))
    }

    @Before
    fun setUp() {
        SdkStatus.applicationContext = RuntimeEnvironment.getApplication()
        // Report files left by earlier runs are deleted, so the counts below see only this test's
        // reports.
        CrashReportUtils.crashReportFiles().forEach { it.delete() }
    }

    @After
    fun tearDown() {
        // Clears the upload URL so that one test's server address does not carry over to the next
        // test.
        System.clearProperty("engage.crash.url")
    }

    /**
     * Polls every 50 ms for up to 10 seconds and returns either way, leaving the caller's assert
     * to fail on a timeout.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(50)
    }

    @Test
    fun sdkCrashIsSavedThenSentAndDeleted() {
        System.setProperty("engage.crash.url", server.url("/v2/crash_reports"))
        val appCrash = crash("com.example.shop.Checkout")
        val sdkCrash = crash("core.TaskHandler")

        val secondSdkCrash = crash("inapp.ViewBuilder")

        handler.uncaughtException(Thread.currentThread(), appCrash)
        handler.uncaughtException(Thread.currentThread(), sdkCrash)
        handler.uncaughtException(Thread.currentThread(), secondSdkCrash)

        // All go on to the previous handler; only the SDK's crashes are kept as reports, one
        // each though they come within one second.
        assertEquals(listOf<Throwable>(appCrash, sdkCrash, secondSdkCrash), passedOn)
        assertEquals(2, CrashReportUtils.crashReportFiles().size)

        CrashHandler.sendCachedReports()
        // The upload completes asynchronously, so the test waits until the report files are gone.
        waitUntil { CrashReportUtils.crashReportFiles().isEmpty() }

        assertTrue(CrashReportUtils.crashReportFiles().isEmpty())
        // Here a GET on the same path returns a JSON array whose items are report texts, and each
        // item is parsed into an object.
        val received = JSONArray(server.call("GET", "/v2/crash_reports", null, null))
        val reports = (0 until received.length()).map { JSONObject(received.getString(it)) }
        assertEquals(listOf("CrashReport", "CrashReport"), reports.map { it.getString("type") })
        assertTrue(reports.any { it.getString("callstack").contains("core.TaskHandler.run") })
        assertTrue(reports.any { it.getString("callstack").contains("inapp.ViewBuilder.run") })
    }

    @Test
    fun reportsStayWhenTheServerFails() {
        val failing = MockWebServer()
        failing.enqueue(MockResponse().setResponseCode(500))
        failing.start()
        System.setProperty("engage.crash.url", failing.url("/v2/crash_reports").toString())
        handler.uncaughtException(Thread.currentThread(), crash("logger.LogBatcher"))

        CrashHandler.sendCachedReports()
        // Blocks until the upload request arrives. The sleep then gives the sender time to handle
        // the 500 before the file count is checked.
        failing.takeRequest()
        Thread.sleep(300)

        // The failed upload leaves the single report file in place for a later send.
        assertEquals(1, CrashReportUtils.crashReportFiles().size)
        failing.shutdown()
    }
}
