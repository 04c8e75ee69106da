package app.alvafen

import account.sdk.DeviceUtil
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.util.Base64
import com.sybebex.app.signin.sasdk.core.SaSDKManager
import java.security.SecureRandom

/**
 * The device side of SamsungAccountPlugin: whether the account app is there to serve the intent
 * flows, the account it holds, and the PKCE verifier sent with the web sign-in.
 */
object SamsungAccountHelper {
    private const val OPEN_SETTINGS_ACTION = "com.samsung.android.samsungaccount.action.OPEN_SASETTINGS"

    /** The account app is installed in a version that serves the sign-in intents itself (the sign-in SDK decides). */
    fun isAvailable(context: Context): Boolean = SaSDKManager.getInstance().isSAInstalled(context)

    /** The account app opens its settings screen. */
    fun isEnabled(context: Context): Boolean =
        context.packageManager.queryIntentActivities(Intent(OPEN_SETTINGS_ACTION), 0).isNotEmpty()

    /** The id of the account that the account app (callerPackageName) keeps on the device, or null when it holds none. */
    fun findAccountId(appContext: Context, clientId: String, callerPackageName: String, sdkVersionCode: String): String? =
        AccountManager.get(appContext).getAccountsByType(callerPackageName).firstOrNull()?.name

    fun getSdkVersion(): String = DeviceUtil.getSdkVersion()

    /** A fresh verifier for each web sign-in: 32 random bytes, base64url without padding (43 characters). */
    fun getCodeVerifier(): String =
        Base64.encodeToString(ByteArray(32).also { SecureRandom().nextBytes(it) }, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
