/*
 * Builds two JSON objects. One holds the OS type, SDK level, model and manufacturer. The other
 * holds the app's version name, with empty for none, and its version code, both read from the
 * package manager.
 */
package device

import android.content.Context
import android.os.Build
import org.json.JSONObject

/**
 * Device and app attributes added to events before trigger evaluation.
 */
object DeviceHelper {

    fun getDeviceInfo(context: Context): JSONObject = JSONObject()
        .put("moe_os_type", "ANDROID")
        .put("moe_os_version", Build.VERSION.SDK_INT)
        .put("moe_device_model", Build.MODEL)
        .put("moe_device_manufacturer", Build.MANUFACTURER)

    fun getAppInfo(context: Context): JSONObject {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return JSONObject()
            .put("moe_app_version_name", info.versionName ?: "")
            .put("moe_app_version_code", info.longVersionCode)
    }
}
