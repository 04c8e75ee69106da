/*
 * Builds the debugger view model for the lifecycle library and gives it a repository created from
 * the application context. Any failure while building is logged, and the call then falls back to
 * the interface's default create.
 */
package debugger

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import provider.DatabaseProvider
import core.SdkInstance
/**
 * Factory class for creating instances of DebuggerViewModel.
 */
internal class DebuggerViewModelFactory(
    private val defaultLogLevel: Int,
    private val sdkInstance: SdkInstance,
    private val context: Context,
) : ViewModelProvider.Factory {

    private val tag = "SDKDebugger_1.2.0_DebuggerViewModelFactory"

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            // Only requests for DebuggerViewModel, or a supertype of it, are served here; other
            // classes go to super.create.
            if (modelClass.isAssignableFrom(DebuggerViewModel::class.java)) {
                return DebuggerViewModel(
                    defaultLogLevel,
                    sdkInstance,
                    DatabaseProvider.createRepository(context.applicationContext, sdkInstance)
                ) as T
            }
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag create(): " }
        }
        return super.create(modelClass)
    }
}
