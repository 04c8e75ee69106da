/*
 * Assembles a URL-encoded user-agent string from the JVM http agent, app metadata, carrier, locale
 * and device build fields. The providers read context through this helper. Lazy fields are
 * computed once, on first use, while config and locale values are reread on every access to
 * userAgentInfo.
 */
package com.zendevia.useragent.internal

import android.content.Context
import android.os.Build
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.useragent.UserAgentConfigProvider
import com.zendevia.useragent.UserAgentInfoHelper
import java.net.URLEncoder

internal class UserAgentInfoHelperImpl(
    internal val context: Context,
    private val configProvider: UserAgentConfigProvider,
    private val localeProvider: LocaleProvider,
) : UserAgentInfoHelper {
    /**
     * Each lazy field runs its provider only on first read and keeps that result for the lifetime
     * of this instance.
     */
    private val httpAgent: String by lazy(HttpAgentProvider)
    private val appLabel: String by lazy(AppLabelProvider(this))
    private val appVersionName: String by lazy(AppVersionProvider(this))
    private val applicationPackageName: String by lazy(PackageNameProvider(this))
    private val deviceCarrier: String by lazy(CarrierNameProvider(this))
    private val deviceModel: String = Build.MODEL
    private val androidVersion = Build.VERSION.RELEASE
    private val deviceManufacturer: String = Build.MANUFACTURER

    override val userAgentInfo: String
        get() {
            // Each pair becomes key/value via PairFormatter, joined with ";" inside brackets after
            // the http agent; FWLC turns en_US into en-US.
            val userAgentTokens =
                listOf(
                    "FWBI" to applicationPackageName,
                    "FWAN" to configProvider.productName,
                    "FWAV" to configProvider.productVersion,
                    "FWCN" to applicationPackageName,
                    "FWCA" to appLabel,
                    "FWCV" to appVersionName,
                    "FWCR" to deviceCarrier,
                    "FWLC" to localeProvider.getLocale().toString().replace("_", "-"),
                    "FWMD" to deviceManufacturer,
                    "FWSN" to "android",
                    "FWSV" to androidVersion,
                    "FWDV" to deviceModel,
                )
            val userAgentInfo =
                "$httpAgent ${
                    userAgentTokens.joinToString(separator = ";", prefix = "[", postfix = "]", transform = PairFormatter)
                }"
            // URLEncoder turns spaces into "+", so replacing "+" yields %20 for spaces. Literal
            // plus signs were already encoded as %2B and are unaffected; for example, "a b+c"
            // becomes a%20b%2Bc.
            return URLEncoder.encode(userAgentInfo, "utf-8").replace("+", "%20")
        }
}
