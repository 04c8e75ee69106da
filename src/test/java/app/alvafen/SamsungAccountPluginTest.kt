/*
 * Drives the sign-in plugin from the Dart side under Robolectric, by sending and receiving
 * messages on a DartMessenger. The attach step registers recorders on the three response channels,
 * then attaches the plugin to the engine and to an activity. call sends one request and returns
 * whatever reply came back during the send. The tests install a package record and accounts in
 * Robolectric's shadows, read the intents the plugin starts for a result, and feed answers back
 * through activityBinding.onActivityResult. One test swaps the SDK singleton by reflection, and
 * dropTheRecordingSdk resets it after every test.
 */
package app.alvafen

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.sybebex.app.signin.sasdk.core.SaSDKManager
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sasdk.lib.account.auth.common.callback.SdkResponseCallback
import unnamed.SamsungAccountApi
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Plays the Dart side of the sign-in plugin on the io.flutter stand-in's messenger; the device's
 * account app is another program, so the test reads back the intents started for it and answers
 * them as it would.
 */
@RunWith(RobolectricTestRunner::class)
class SamsungAccountPluginTest {
    /**
     * The same application backs the package manager shadow, the AccountManager shadow and the
     * plugin binding.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val messenger = DartMessenger()
    /**
     * Holds each message the plugin sends to Dart, as the channel's short name paired with the
     * message's first element, in arrival order.
     */
    private val toDart = mutableListOf<Pair<String, Any?>>()
    private lateinit var activity: ComponentActivity
    private lateinit var activityBinding: ActivityPluginBinding

    @Before
    fun attach() {
        // These handlers are registered before the plugin attaches, so no message is missed. Each
        // one replies with a one-element list holding null.
        for (name in listOf("signInResponseAction", "fetchAuthCodeResponseAction", "updateExistingAccount")) {
            BasicMessageChannel(messenger, "dev.flutter.pigeon.samsung_account_flutter.SamsungAccountResponseApi.$name", SamsungAccountApi.codec)
                .setMessageHandler { message, reply -> toDart += name to (message as List<*>)[0]; reply.reply(listOf(null)) }
        }
        // setup() takes the activity through create, start and resume, so it can start activities
        // for a result.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activityBinding = ActivityPluginBinding(activity)
        val plugin = SamsungAccountPlugin()
        plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(app, messenger))
        // The activity binding is the object whose onActivityResult the tests call to deliver the
        // account app's answers.
        plugin.onAttachedToActivity(activityBinding)
    }

    @After
    fun dropTheRecordingSdk() = setSdk(null)

    private fun setSdk(sdk: SaSDKManager?) =
        SaSDKManager::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, sdk) }

    private fun call(method: String, vararg args: Any?): List<*>? {
        var reply: Any? = null
        BasicMessageChannel(messenger, "dev.flutter.pigeon.samsung_account_flutter.SamsungAccountApi.$method", SamsungAccountApi.codec)
            .send(args.toList()) { reply = it }
        // The reply is read straight after send returns, so only a handler that answers within the
        // send is seen. No answer leaves null, which the last test relies on.
        return reply as List<*>?
    }

    private fun installAccountApp() {
        // Tests that need the intent flows install this package first. The web sign-in test leaves
        // it out.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.sybebex.app.signin"
            @Suppress("DEPRECATION")
            versionCode = 220267000
            applicationInfo = ApplicationInfo().apply { packageName = "com.sybebex.app.signin" }
        })
    }

    @Test
    fun signInOnTheDeviceAccountFetchesATokenAndSendsItToDart() {
        installAccountApp()
        // The account type is the package name, which is the type findAccountId passes to
        // getAccountsByType.
        shadowOf(AccountManager.get(app)).addAccount(Account("shopper@example.com", "com.sybebex.app.signin"))

        // The flag is the string "false" because the package record declares no activity, so
        // nothing handles the settings action.
        assertEquals(listOf(mapOf("existingAccountId" to "shopper@example.com", "isOpenSettingsIntentAvailable" to "false")),
            call("fetchInitialStatus", "client-1", true))
        assertEquals(listOf("samsungAccountLoginTriggeredSuccess"), call("signInLoginActionForSamsungDevices", "old-token", false))
        // Each read takes the next recorded start, so a later read moves on to the following
        // intent.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN", request.intent.action)
        assertEquals("client-1", request.intent.getStringExtra("client_id"))
        assertEquals("old-token", request.intent.getStringExtra("expired_access_token"))
        assertEquals("offline.access", request.intent.getStringExtra("scope"))

        // Reusing the plugin's own request code is how the account app's result would arrive.
        activityBinding.onActivityResult(request.requestCode, Activity.RESULT_OK, Intent().putExtra("access_token", "token-2"))
        assertEquals(listOf("signInResponseAction" to mapOf("access_token" to "token-2")), toDart)

        assertEquals(listOf(null), call("logoutAction"))
    }

    @Test
    fun aDeviceWithoutAnAccountAddsOneThenFetchesAToken() {
        installAccountApp()
        call("fetchInitialStatus", "client-1", false)
        // With no account on the device, the first intent adds one instead of requesting a token.
        assertEquals(listOf("samsungAccountLoginTriggeredSuccess"), call("signInLoginActionForSamsungDevices", null, false))
        val add = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT", add.intent.action)

        // The account exists before the result arrives, so the plugin finds it, tells Dart the new
        // id, and only then starts the token request.
        shadowOf(AccountManager.get(app)).addAccount(Account("new@example.com", "com.sybebex.app.signin"))
        activityBinding.onActivityResult(add.requestCode, Activity.RESULT_OK, Intent())
        assertEquals(listOf("updateExistingAccount" to mapOf("existingAccountId" to "new@example.com")), toDart)
        assertEquals("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN", shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun authCodeAndSettingsGoToTheAccountApp() {
        installAccountApp()
        shadowOf(AccountManager.get(app)).addAccount(Account("shopper@example.com", "com.sybebex.app.signin"))
        call("fetchInitialStatus", "client-1", false)

        assertEquals(listOf("samsungAccountLoginTriggeredSuccess"), call("fetchAuthCode"))
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.samsung.android.samsungaccount.action.REQUEST_AUTHCODE", request.intent.action)
        // Two results arrive on one request code, an OK carrying an authcode and a cancel with no
        // intent. Both reach Dart, the cancel as an empty map.
        activityBinding.onActivityResult(request.requestCode, Activity.RESULT_OK, Intent().putExtra("authcode", "code-9"))
        activityBinding.onActivityResult(request.requestCode, Activity.RESULT_CANCELED, null)
        assertEquals(listOf("fetchAuthCodeResponseAction" to mapOf("authcode" to "code-9"), "fetchAuthCodeResponseAction" to emptyMap<String, String>()), toDart)

        assertEquals(listOf(null), call("invokeOpenSettings"))
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.samsung.android.samsungaccount.action.OPEN_SASETTINGS", settings.intent.action)
        // The settings screen is started with the fixed request code 1234.
        assertEquals(1234, settings.requestCode)
    }

    @Test
    fun withoutTheAccountAppTheWebSignInAnswersAndBadArgumentsComeBackAsErrors() {
        // Without the package installed, the initial status is an empty map.
        assertEquals(emptyList<Any>(), (call("fetchInitialStatus", "client-1", true)!![0] as Map<*, *>).keys.toList())
        assertEquals(listOf("samsungAccountLoginTriggeredFailure"), call("signInLoginActionForSamsungDevices", null, false))

        // The web sign-in's answer before any sign-in: no state to read the code with, no verifier.
        val response = call("signInResponseActionForNonSamsungDevices", "shop://signin?code=abc123&code_expires_in=300")!![0] as Map<*, *>
        // code_expires_in is copied from the query unchanged, and result is the string "true" even
        // though code is empty.
        assertEquals(mapOf("code" to "", "api_server_url" to "", "auth_server_url" to "", "code_expires_in" to "300",
            "result" to "true", "code_verifier" to ""), response)

        // An argument of the wrong type fails before the call: the engine logs it and Dart gets no reply.
        assertNull(call("fetchInitialStatus", "client-1", "yes"))
        // An unknown method has no handler.
        assertNull(call("deleteAccount"))
    }

    @Test
    fun eachWebSignInSendsItsOwnVerifier() {
        val sent = mutableListOf<Bundle>()
        // This subclass only records each bundle and never calls back, so nothing reaches Dart.
        setSdk(object : SaSDKManager() {
            override fun signIn(context: Context?, activity: Activity?, callback: SdkResponseCallback?, bundle: Bundle) {
                sent += bundle
            }
        })
        // The two calls are identical, so any difference between the bundles comes from per-call
        // randomness.
        call("signInLoginActionForNonSamsungDevices", "client-1", "shop://signin", "false")
        call("signInLoginActionForNonSamsungDevices", "client-1", "shop://signin", "false")
        val (first, second) = sent
        assertNotEquals(first.getString("state"), second.getString("state"))
        assertNotEquals(first.getString("code_verifier"), second.getString("code_verifier"))
        // 32 random bytes are 256 bits. At 6 bits per base64 character that rounds up to 43.
        assertEquals(43, second.getString("code_verifier")!!.length)

        // The answer is read with the last sign-in's state and paired with its verifier.
        val cipher = Cipher.getInstance("AES")
        // The key is the first 16 bytes of the latest state, so the state must be at least 16
        // bytes long. The response reads "code-7" only if the plugin decrypts with a key built the
        // same way from the state of the last sign-in.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(second.getString("state")!!.toByteArray(), 0, 16, "AES"))
        // Each byte becomes two lowercase hex digits. Under the usual AES/ECB/PKCS5Padding
        // default, 6 bytes pad to one 16-byte block, giving 32 hex characters.
        val code = cipher.doFinal("code-7".toByteArray()).joinToString("") { "%02x".format(it) }
        val response = call("signInResponseActionForNonSamsungDevices", "shop://signin?code=$code")!![0] as Map<*, *>
        assertEquals("code-7", response["code"])
        // The returned verifier is the second sign-in's, not the first's.
        assertEquals(second.getString("code_verifier"), response["code_verifier"])
    }
}
