/*
 * Bridges Dart calls from a Flutter app to an account sign-in service. Calls arrive through
 * SamsungAccountApi in the override methods. Each one either starts an account activity for a
 * result or, where SamsungAccountHelper reports no support, runs a web sign-in through
 * SaSDKManager. Activity results return through handleActivityResult, which turns the result
 * bundle into a string map and pushes it to Dart through SamsungAccountResponseApi, so the String
 * a sign-in call returns only says whether a flow was started. fetchInitialStatus must run first,
 * since it stores the clientId and offline-access flag that the activity-based requests read.
 */
package app.alvafen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.sybebex.app.signin.sasdk.core.SaSDKManager
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/**
 * Holds all sign-in state for one engine; the Dart-facing calls and the result handler share the
 * fields below, so a second sign-in started before the first result arrives overwrites accountId,
 * or the state and verifier for web sign-in.
 */
class SamsungAccountPlugin :
    FlutterPlugin,
    unnamed.SamsungAccountApi,
    ActivityAware,
    DefaultLifecycleObserver {
    /**
     * Set in onAttachedToEngine and cleared on engine detach; the sign-in and status calls check
     * it and return failure, return an empty map or do nothing while it is null.
     */
    private var appContext: Context? = null
    /**
     * Launcher for every startActivityForResult call; while it is null the ?. calls launch
     * nothing.
     */
    private var activity: Activity? = null
    /**
     * Copied from fetchInitialStatus; when true, the add-account, access-token and auth-code
     * intents all carry scope offline.access.
     */
    private var offlineAccessRequested: Boolean = false
    private var lifecycle: Lifecycle? = null
    /**
     * Last account id looked up for clientId; null means no account on the device, which selects
     * the add-account flow.
     */
    private var accountId: String? = null
    /**
     * Only fetchInitialStatus sets it; the !! uses in the sign-in calls throw if they run before
     * that call.
     */
    private var clientId: String? = null
    /**
     * Native-to-Dart channel; results of the activity-based flows are delivered only through it
     * and are dropped while it is null after engine detach.
     */
    private var flutterApi: unnamed.SamsungAccountResponseApi? = null
    // The state and PKCE verifier sent by the last web sign-in, fresh for each; its answer is read
    // with them.
    private var signInState: String = ""
    private var codeVerifier: String = ""

    private val logTag = "SASDK"
    /**
     * Request codes count down from Short.MAX_VALUE: add account 32767, access token 32766,
     * refresh 32765, URI 32764, auth code 32763, so handleActivityResult can tell each flow's
     * result apart.
     */
    private val addAccountRequestCode: Int = Short.MAX_VALUE.toInt()
    private val accessTokenRequestCode: Int = Short.MAX_VALUE.toInt() - 1
    private val refreshAccessTokenRequestCode: Int = Short.MAX_VALUE.toInt() - 2
    private val uriRequestCode: Int = Short.MAX_VALUE.toInt() - 3
    private val authCodeRequestCode: Int = Short.MAX_VALUE.toInt() - 4
    /**
     * Keys of the map that fetchInitialStatus returns to Dart.
     */
    private val isOpenSettingsKey: String = "isOpenSettingsIntentAvailable"
    private val existingAccountIdKey: String = "existingAccountId"
    /**
     * Returned to Dart only to say whether a flow was launched; the token or code itself arrives
     * later through flutterApi.
     */
    private val loginSuccessResult: String = "samsungAccountLoginTriggeredSuccess"
    private val loginFailureResult: String = "samsungAccountLoginTriggeredFailure"

    /**
     * Routes by device state: no context or no SDK support returns loginFailureResult at once; an
     * existing account leads to an auth-code request when forceAuthCode is set, otherwise to an
     * access-token request; no account leads to add-account. For example, forceAuthCode=true with
     * an account found starts REQUEST_AUTHCODE and returns loginSuccessResult.
     */
    override fun signInForSamsungDevices(
        oldAccessToken: String?,
        forceAuthCode: Boolean,
    ): String {
        appContext?.also { context ->
            if (SamsungAccountHelper.isAvailable(context)) {
                Log.i(logTag, "samsungAccountLoginActionKey - $clientId")

                // Looked up again on every call instead of reusing fetchInitialStatus's answer, so
                // an account added or removed since then is seen.
                accountId =
                    SamsungAccountHelper.findAccountId(
                        appContext = context,
                        clientId = clientId!!,
                        callerPackageName = "com.sybebex.app.signin",
                        sdkVersionCode = SamsungAccountHelper.getSdkVersion(),
                    )
                accountId?.also {
                    Log.i(logTag, "Samsung account exists in device, instantiating fetch access token flow $it")
                    if (forceAuthCode) {
                        Log.i(logTag, "initFetchAuthCode")
                        requestAuthCode()
                    } else {
                        Log.i(logTag, "initFetchAccessToken")
                        requestAccessToken(oldAccessToken)
                    }
                } ?: run {
                    Log.i(logTag, "Samsung account does not exists in device, instantiating add new account flow")
                    startAddAccount()
                }
                // Success here only means a request was launched; its outcome reaches Dart through
                // handleActivityResult.
                return loginSuccessResult
            } else {
                Log.i(logTag, "Instantiating add account flow in web sa login")
                return loginFailureResult
            }
        }
        return loginFailureResult
    }

    /**
     * The result comes back with request code 1234, which matches none of the branches in
     * handleActivityResult, so nothing is sent to Dart.
     */
    override fun openSettings() {
        Log.i(logTag, "invoke open settings")
        val intent = Intent()
        intent.action = "com.samsung.android.samsungaccount.action.OPEN_SASETTINGS"
        activity?.startActivityForResult(intent, 1234)
    }

    /**
     * Same lookup as signInForSamsungDevices, but it always asks for an auth code when an account
     * exists. A null context gives the plain string "Failure" rather than loginFailureResult, so
     * Dart can see three different results.
     */
    override fun fetchAuthCode(): String {
        appContext?.let { context ->
            if (!SamsungAccountHelper.isAvailable(context)) {
                Log.i(logTag, "Samsung Account SDK not available, initiating add account flow.")
                return loginFailureResult
            }

            accountId =
                SamsungAccountHelper.findAccountId(
                    appContext = context,
                    clientId = clientId!!,
                    callerPackageName = "com.sybebex.app.signin",
                    sdkVersionCode = SamsungAccountHelper.getSdkVersion(),
                )
            accountId?.also {
                Log.i(logTag, "Samsung account exists on the device, instantiating fetch access token flow: $it")
                requestAuthCode()
            } ?: run {
                Log.i(logTag, "Samsung account does not exist on the device, instantiating add new account flow.")
                // After add-account succeeds, handleActivityResult follows with an access-token
                // request, not an auth-code one, even when the flow began here.
                startAddAccount()
            }
            return loginSuccessResult
        } ?: run {
            Log.e(logTag, "Application context is null.")
            return "Failure"
        }
    }

    /**
     * Reads the redirect URI of the web sign-in. code, api_server_url and auth_server_url are each
     * decrypted with signInState, so this must follow the matching signInForNonSamsungDevices with
     * no other sign-in in between, because another call would replace the state. Missing
     * parameters become empty strings, and result defaults to "true" when absent.
     */
    override fun handleSignInResponse(uri: String?): Map<String, String> {
        val uriFromString = Uri.parse(uri)
        val response = HashMap<String, String>()
        uriFromString?.also {
            val code = it.getQueryParameter("code")
            val decrypt = code?.let { it1 -> SaSDKManager.getInstance().decrypt(it1, signInState) } ?: ""
            val apiServerUrl = it.getQueryParameter("api_server_url")?.let { it1 -> SaSDKManager.getInstance().decrypt(it1, signInState) } ?: ""
            val authServerUrl = it.getQueryParameter("auth_server_url")?.let { it1 -> SaSDKManager.getInstance().decrypt(it1, signInState) } ?: ""
            val codeExpiresIn = it.getQueryParameter("code_expires_in") ?: ""
            val result = it.getQueryParameter("result") ?: "true"
            response["code"] = decrypt
            response["api_server_url"] = apiServerUrl
            response["auth_server_url"] = authServerUrl
            response["code_expires_in"] = codeExpiresIn
            response["result"] = result
            // Pairs the returned code with the verifier that the sign-in sent, so both can be
            // exchanged together.
            response["code_verifier"] = codeVerifier
        }
        return response
    }

    override fun logout() {
        // No logout action is performed on Android.
    }

    /**
     * Starts the web sign-in for devices without on-device support; the clientId parameter is used
     * only in this bundle and does not update the field the activity-based flows read.
     */
    override fun signInForNonSamsungDevices(
        clientId: String,
        redirectUri: String,
        scope: String,
    ) {
        appContext?.also { context ->
            // The state is random in the verifier's form too.
            signInState = SamsungAccountHelper.getCodeVerifier()
            // Both values are generated anew on every call, so only the latest sign-in's response
            // can be decoded.
            codeVerifier = SamsungAccountHelper.getCodeVerifier()
            val bundle = Bundle()
            bundle.putString("client_id", clientId)
            bundle.putString("redirect_uri", redirectUri)
            bundle.putString("state", signInState)
            bundle.putString("replaceable_client_connect_yn", "Y")
            bundle.putString("code_verifier", codeVerifier)
            // scope arrives as a string, so only the exact text "true" asks for offline access;
            // "True" or "yes" do not.
            if (scope == "true") {
                bundle.putString("scope", "offline.access")
            }
            // The callback discards its bundle; in this class the code is read only from the URI
            // passed to handleSignInResponse.
            SaSDKManager.getInstance().signIn(context, activity, { ignoreResultBundle(it) }, bundle)
        }
    }

    /**
     * Stores clientId and the offline flag for later calls. Returns an empty map when there is no
     * context or no SDK support; otherwise it always holds isOpenSettingsIntentAvailable as "true"
     * or "false", plus existingAccountId only if an account exists. Example: no account and an
     * enabled settings app give {isOpenSettingsIntentAvailable=true}.
     */
    override fun fetchInitialStatus(clientId: String, scope: Boolean): Map<String, String> {
        Log.i(logTag, "samsungAccountFetchInitialStatusdKey - $clientId , $scope")
        this.clientId = clientId
        this.offlineAccessRequested = scope
        appContext?.also { context ->
            if (SamsungAccountHelper.isAvailable(context)) {
                val map = HashMap<String, String>()
                val samsungAccountId =
                    SamsungAccountHelper.findAccountId(
                        appContext = context,
                        clientId = this.clientId!!,
                        callerPackageName = "com.sybebex.app.signin",
                        sdkVersionCode = SamsungAccountHelper.getSdkVersion(),
                    )
                val isSamsungSettingsApp = SamsungAccountHelper.isEnabled(context)
                samsungAccountId?.also {
                    map[existingAccountIdKey] = samsungAccountId
                }
                map[isOpenSettingsKey] = isSamsungSettingsApp.toString()
                return map
            }
        }
        return emptyMap()
    }

    /**
     * Asks the device to add an account, answered under addAccountRequestCode; appContext!! is
     * reached only from callers that checked the context just before.
     */
    private fun startAddAccount() {
        val intent = Intent()
        intent.putExtra("client_id", clientId)
        intent.putExtra("mypackage", appContext!!.packageName)
        intent.putExtra("OSP_VER", "OSP_02")
        intent.putExtra("MODE", "ADD_ACCOUNT")
        if (offlineAccessRequested) {
            intent.putExtra("scope", "offline.access")
        }
        intent.action = "com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT"
        activity?.startActivityForResult(intent, addAccountRequestCode)
    }

    /**
     * Runs after an account is found or newly added. An expired token is passed only when it is
     * non-null and non-empty, so null and "" both leave it out. The additional array names the
     * extra fields to return with the token, and handleActivityResult reads the result under
     * accessTokenRequestCode.
     */
    private fun requestAccessToken(oldAccessToken: String?) {
        Log.i(logTag, "parameters client key - $clientId")
        val intent = Intent()
        intent.putExtra("client_id", clientId)

        if (oldAccessToken?.let { it.isNotEmpty() } == true) {
            intent.putExtra("expired_access_token", oldAccessToken)
        }

        if (offlineAccessRequested) {
            intent.putExtra("scope", "offline.access")
        }

        intent.putExtra(
            "additional",
            arrayOf(
                "user_id",
                "birthday",
                "cc",
                "api_server_url",
                "auth_server_url",
                "refresh_token",
            ),
        )

        intent.action = "com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN"
        // Logs key names only, not values; the catch keeps a failure while reading the extras from
        // stopping the launch below.
        try {
            val bundle = intent.extras
            if (bundle != null) {
                for (key in bundle.keySet()) {
                    Log.i(logTag, "Fetch access token params - " + key)
                }
            }
        } catch (e: Exception) {
            // ignored
        }
        activity?.startActivityForResult(intent, accessTokenRequestCode)
    }

    /**
     * Like requestAccessToken but without an expired token or additional fields; answered under
     * authCodeRequestCode.
     */
    private fun requestAuthCode() {
        Log.i(logTag, "initFetching Authcode: parameters client key - $clientId")
        val intent = Intent()
        intent.putExtra("client_id", clientId)

        if (offlineAccessRequested) {
            intent.putExtra("scope", "offline.access")
        }

        intent.action = "com.samsung.android.samsungaccount.action.REQUEST_AUTHCODE"
        activity?.startActivityForResult(intent, authCodeRequestCode)
    }

    /**
     * Registered as the activity result listener; dispatches on request code and returns true for
     * every code. Each success converts every extra with toString, so a null extra becomes "null".
     * Each failure sends an empty map to the same Dart callback, which is how Dart tells failure
     * from success.
     */
    private fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ): Boolean {
        Log.i(logTag, "on start activity - $requestCode $addAccountRequestCode")
        if (requestCode == accessTokenRequestCode || requestCode == refreshAccessTokenRequestCode) {
            Log.i(logTag, "request AccessToken response received jhj , result code -  $requestCode")
            if (resultCode == Activity.RESULT_OK) {
                val bundle = data?.extras
                val map = HashMap<String, String>()
                if (bundle != null) {
                    for (key in bundle.keySet()) {
                        map[key] = bundle.get(key).toString()
                    }
                }
                // Marks results of the refresh request with isWithNewToken=Y, since both codes
                // otherwise share this path.
                if (requestCode == refreshAccessTokenRequestCode) {
                    map["isWithNewToken"] = "Y"
                }
                flutterApi?.signInResponse(map, {})
                Log.i(logTag, "request AccessToken response received , ${map.keys}")
            } else {
                val bundle = data?.extras
                Log.d(logTag, "Abort initFetchingAccessTokenrting request AccessToken, Access token generation Failed/Cancelled")
                Log.d(logTag, " Failure bundle ")
                if (bundle != null) {
                    for (key in bundle.keySet()) {
                        Log.d(logTag, key + "  - " + bundle.get(key))
                    }
                }
                flutterApi?.signInResponse(emptyMap()) {}
            }
        } else if (requestCode == authCodeRequestCode) {
            Log.i(logTag, "request AuthCode response received , result code -  $requestCode")
            if (resultCode == Activity.RESULT_OK) {
                val bundle = data?.extras
                val map = HashMap<String, String>()
                if (bundle != null) {
                    for (key in bundle.keySet()) {
                        map[key] = bundle.get(key).toString()
                    }
                }
                Log.i(logTag, "request AuthCode response received , ${bundle?.keySet()}")
                flutterApi?.fetchAuthCodeResponse(map, {})
            } else {
                val bundle = data?.extras
                Log.d(logTag, "Abort initFetchingAccessTokenrting request AccessToken, Access token generation Failed/Cancelled")
                Log.d(logTag, " Failure bundle ")
                if (bundle != null) {
                    for (key in bundle.keySet()) {
                        Log.d(logTag, key + "  - " + bundle.get(key))
                    }
                }
                flutterApi?.fetchAuthCodeResponse(emptyMap(), {})
            }
        } else if (requestCode == addAccountRequestCode) {
            Log.i(logTag, "Received requestCode as addNewSamsungAccountActionKey")
            if (resultCode == Activity.RESULT_OK) {
                Log.i(logTag, "addAccount action completed successfully.")
                val map = HashMap<String, String>()
                Log.i(logTag, "clientId $clientId")
                // If clientId is null, nothing is sent to Dart and no token request follows.
                clientId?.let { clientKey ->
                    val samsungAccountId =
                        SamsungAccountHelper.findAccountId(
                            appContext = appContext!!,
                            clientId = clientKey,
                            callerPackageName = "com.sybebex.app.signin",
                            sdkVersionCode = SamsungAccountHelper.getSdkVersion(),
                        )
                    samsungAccountId?.also {
                        map[existingAccountIdKey] = it
                    }
                    Log.i(logTag, "Result map in new add account: $map")
                    // Dart first learns the new account id, then gets the token through the
                    // access-token result; existingAccountId is left out when the lookup still
                    // finds no account.
                    flutterApi?.updateExistingAccount(map, {})
                    requestAccessToken(null)
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Cancel and other failures both answer through signInResponse with an empty map,
                // even when the add-account was started from fetchAuthCode.
                flutterApi?.signInResponse(emptyMap(), {})
                Log.e(logTag, "Aborting addAccount - cancelled")
            } else {
                flutterApi?.signInResponse(emptyMap(), {})
                val errorMessage = data?.getStringExtra("error_message")
                val errorCode = data?.getStringExtra("error_code")
                Log.e(logTag, "addAccount action Failed with errorMessage: $errorMessage, errorCode: $errorCode")
            }
        } else if (resultCode == uriRequestCode) {
            Log.d(logTag, "handle intent uri action key is , result code -  $resultCode, result data -  ${data?.toString()}")
        }
        return true
    }

    /**
     * The cast requires the host activity to be a LifecycleOwner and throws otherwise. The
     * activity is kept as the launcher, and the listener makes activity results reach
     * handleActivityResult.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        this.lifecycle = (binding.activity as LifecycleOwner).lifecycle
        this.lifecycle?.addObserver(this)
        this.activity = binding.activity
        binding.addActivityResultListener(::handleActivityResult)
    }

    /**
     * Registers this object as the handler for Dart calls and builds the channel back to Dart on
     * the same messenger.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        unnamed.SamsungAccountApi.setUp(flutterPluginBinding.binaryMessenger, this)
        this.appContext = flutterPluginBinding.applicationContext
        this.flutterApi =
            unnamed.SamsungAccountResponseApi(flutterPluginBinding.binaryMessenger)
    }

    /**
     * Only the observer and lifecycle are dropped; activity keeps its last value.
     */
    override fun onDetachedFromActivity() {
        this.lifecycle?.removeObserver(this)
        this.lifecycle = null
    }

    /**
     * lifecycle is kept here because onReattachedToActivityForConfigChanges replaces it right
     * after.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        this.lifecycle?.removeObserver(this)
    }

    /**
     * Passing null unregisters the handler, so Dart calls stop reaching this object.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        this.appContext = null
        this.flutterApi = null
        unnamed.SamsungAccountApi.setUp(binding.binaryMessenger, null)
    }

    /**
     * Same steps as onAttachedToActivity, for the activity recreated after a configuration change.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        this.lifecycle = (binding.activity as LifecycleOwner).lifecycle
        this.lifecycle?.addObserver(this)
        this.activity = binding.activity
        binding.addActivityResultListener(::handleActivityResult)
    }

    companion object {
        private fun ignoreResultBundle(bundle: Bundle) { } // the sign-in result bundle is not used
    }
}
