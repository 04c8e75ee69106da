/*
 * Returns the network operator name from the telephony service. If the service is absent, the cast
 * fails or the call throws, the result is empty.
 */
package com.zendevia.useragent.internal

import android.content.Context
import android.telephony.TelephonyManager

internal class CarrierNameProvider(
    private val owner: UserAgentInfoHelperImpl,
) : () -> String {
    override fun invoke(): String =
        runCatching {
            (owner.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                .networkOperatorName
        }.getOrDefault("")
}
