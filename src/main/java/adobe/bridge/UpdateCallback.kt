/*
 * Turns the SDK's completion for updatePropositions into one call of the Dart callback: c reports
 * an error and a reports the returned map. A non-empty map succeeds with its toString() text. A
 * null or empty map fails, so the caller never receives an empty success.
 */
package adobe.bridge

import android.util.Log
import com.adobe.marketing.mobile.optimize.a_2
import com.adobe.marketing.mobile.optimize.b_2
import com.adobe.marketing.mobile.optimize.c_2
import com.adobe.marketing.mobile.optimize.n_2

class UpdateCallback(
    private val callback: (Result<String>) -> Unit
) :
    b_2<Map<c_2?, n_2?>?> {
    override fun c(adobeError: a_2?) {
        Log.e(
            AdobePlugin.TAG,
            "updatePropositions - " + adobeError?.c()?.b()
        )
        // If adobeError or its c() result is null, the exception is created with a null message.
        callback(Result.failure(Exception(adobeError?.c()?.b())))
    }

    override fun a(decisionScopeOptimizePropositionMap: Map<c_2?, n_2?>?) {
        // isNullOrEmpty covers both null and an empty map with one check, and smart-casts the map
        // to non-null below.
        if (!decisionScopeOptimizePropositionMap.isNullOrEmpty()) {
            Log.e(
                AdobePlugin.TAG,
                "updatePropositions - call - $decisionScopeOptimizePropositionMap"
            )
            callback(Result.success(decisionScopeOptimizePropositionMap.toString()))
            return
        }
        callback(Result.failure(Exception("Adobe decisionScopeOptimizePropositionMap isEmpty or null")))
    }
}
