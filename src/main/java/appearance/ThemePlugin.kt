/*
 * Forwards Android night-mode changes to the Flutter side and answers that side's queries. On
 * engine attach, the plugin registers itself as the handler for platform-bridge calls and builds
 * the Flutter-facing API on the same messenger. It also keeps the application context and
 * registers a configuration listener that pushes DARK or LIGHT whenever the configuration changes.
 * On detach it clears the handler and the API and unregisters the listener. Tracking-permission
 * (ATT) queries always answer UNAVAILABLE.
 */
package appearance

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import unnamed.AttStatus
import unnamed.FlutterBridgeApi
import unnamed.PlatformBridgeApi
import unnamed.UiMode

class ThemePlugin : FlutterPlugin, PlatformBridgeApi, ActivityAware {
  private var themeApi: FlutterBridgeApi? = null
  private var context: Context? = null

  private val configCallbacks = object : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
      // Only NIGHT_YES and NIGHT_NO push an update; an undefined night bit sends nothing, whereas
      // getCurrentUiMode maps that case to LIGHT.
      when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_YES -> {
          themeApi?.notifyUiModeChanged(UiMode.DARK) {}
        }
        Configuration.UI_MODE_NIGHT_NO -> {
          themeApi?.notifyUiModeChanged(UiMode.LIGHT) {}
        }
      }
    }

    override fun onLowMemory() {}
  }

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Registering this instance routes incoming calls to getAttStatus, requestAtt and
    // getCurrentUiMode.
    PlatformBridgeApi.setUp(binding.binaryMessenger, this)
    themeApi = FlutterBridgeApi(binding.binaryMessenger)
    context = binding.applicationContext
    context?.registerComponentCallbacks(configCallbacks)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    PlatformBridgeApi.setUp(binding.binaryMessenger, null)
    themeApi = null
    context?.unregisterComponentCallbacks(configCallbacks)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {}

  override fun onDetachedFromActivityForConfigChanges() {}

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {}

  override fun onDetachedFromActivity() {}

  override fun getAttStatus(): AttStatus {
    return AttStatus.UNAVAILABLE
  }

  override fun requestAtt(callback: (Result<AttStatus>) -> Unit) {
    callback(Result.success(AttStatus.UNAVAILABLE))
  }

  /**
   * Returns null only while context is unset, before the first attach; a configuration whose night
   * bits are undefined yields LIGHT.
   */
  override fun getCurrentUiMode(): UiMode? {
    return context?.let {
      when (it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_YES -> UiMode.DARK
        else -> UiMode.LIGHT
      }
    }
  }
}
