/*
 * Keeps one stub server for the whole test JVM and drives the SDK through repeated init and
 * teardown on it. ensureInit points the app's manifest meta-data at the server, clears earlier SDK
 * state through detach, installs an uncaught-exception collector, calls init, and then fakes the
 * default-network callback. detach empties singletons and the DI scope, resets the init flag and
 * rethrows any collected failure. serverState and requests read the server's call log, and tests
 * compare it after dropping the first callsBeforeInit entries.
 */
package com.zendevia.sdk

import android.net.ConnectivityManager
import android.os.Bundle
import com.sec.android.milksdk.StubServerRule
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.SdkStateHolder
import com.zendevia.di.GlobalDiScope
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * One VideoServer per test JVM (stopped when the JVM exits). Each Robolectric test has its own
 * Application, so [ensureInit] runs TorbeDex.init again on it: the SDK's once-per-process flag is
 * reset first, and [detach] takes the modules out of the global DI scope after the test.
 */
object VideoSdkTestEnv {
    val server = StubServerRule("stubs/server/VideoServer.java")
    /**
     * Set only from init's onSuccess, and reset to false just before each init, so it reflects the
     * latest init alone.
     */
    var initSucceeded = false
        private set
    /** How many calls the server had had when the last init started. */
    var callsBeforeInit = 0
        private set
    /**
     * Makes sure the server start and its shutdown hook happen once per JVM, however many tests
     * call ensureInit.
     */
    private var started = false
    /** What went uncaught on the main thread since the last init: the pages' coroutines report there. */
    private val uncaught = mutableListOf<Throwable>()

    /** [webSocket]: the fw_web_socket meta-data (the Phoenix channel), VideoServer's unserved address unless given. */
    fun ensureInit(webSocket: String? = null) {
        if (!started) {
            server.start()
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            started = true
        }
        // Counting before init lets tests skip the calls that earlier tests and inits left in the
        // log. Late calls from earlier tests can still arrive after this count.
        callsBeforeInit = requests(JSONObject(server.call("GET", "/stub/state", null, null))).size
        val app = RuntimeEnvironment.getApplication()
        // Replaces the meta-data on the package info Robolectric serves, so init reads these
        // endpoints: the base URL at the server root and the pixel URL under /pixel/.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            Bundle().apply {
                putString("fw_base_url", server.url(""))
                putString("fw_pixel_base_url", server.url("/pixel/"))
                // By default this points at the server's own port, on the path that requests
                // filters out of every sequence.
                putString("fw_web_socket", webSocket ?: "ws://127.0.0.1:" + server.port() + "/socket/websocket")
            }
        // Runs before init so the previous modules and the initialized flag are gone; otherwise
        // init would refuse as already initialised.
        detach()
        // Exceptions that reach this thread's uncaught handler are collected here instead of
        // ending the run; detach rethrows the first of them.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        initSucceeded = false
        TorbeDex.init(TorbeDexConfig.Builder(app).clientId("test-client").build(), onSuccess = { initSucceeded = true })
        // The SDK's network monitor waits for the system's default-network callback, which
        // Robolectric does not send by itself.
        GlobalDiScope.provide<NetworkMonitor>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    fun detach() {
        // The SDK's top-level modules are shared objects whose singletons would outlive the test
        // (and serve the next one's lookups): they are emptied before the modules are taken out.
        GlobalDiScope.modules.flatMap { it.factories.values }.forEach { factory ->
            factory.javaClass.declaredFields.firstOrNull { it.name == "instance" }
                ?.apply { isAccessible = true }?.set(factory, null)
        }
        GlobalDiScope.modules.clear()
        // A static field, hence the null receiver; setting it to false makes SdkStateHolder report
        // the SDK as not initialised.
        SdkStateHolder::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        // The list is copied and then cleared before throwing, so the next init starts with no
        // collected errors.
        val errors = uncaught.toList().also { uncaught.clear() }
        errors.firstOrNull()?.let { throw AssertionError("uncaught on the main thread: $it", it) }
    }

    /** The server's record of the calls so far (GET /stub/state), once [until] holds or after 20 s. */
    fun serverState(until: (JSONObject) -> Boolean): JSONObject {
        // With a 20 s deadline and 100 ms sleeps this polls about 200 times at most, and returns
        // the last state on timeout.
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            val state = JSONObject(server.call("GET", "/stub/state", null, null))
            if (until(state) || System.currentTimeMillis() > deadline) return state
            Thread.sleep(100)
        }
    }

    /**
     * "METHOD path" of each call the server has had, from a [serverState] answer. The Phoenix channel is not
     * served here: the reconnect attempts of an earlier test's live page are no part of any sequence.
     */
    fun requests(state: JSONObject): List<String> =
        state.getJSONArray("requests").let { calls -> (0 until calls.length()).map { calls.getString(it) } }
            .filter { it != "GET /socket/websocket" }
}
