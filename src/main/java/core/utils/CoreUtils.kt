/*
 * Small helpers that turn a context or SDK instance into the application context and the
 * instance's account meta.
 */
package core.utils

import account.AccountMeta
import android.content.Context
import core.SdkInstance

object CoreUtils {
    fun getAppContext(context: Context): Context = context.applicationContext

    /** The account the data of this instance belongs to. */
    fun getAppStatus(sdkInstance: SdkInstance): AccountMeta = AccountMeta(sdkInstance.instanceMeta.instanceId)
}
