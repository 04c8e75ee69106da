/*
 * Registers three bindings into a DI module when invoked as a function: the device id, an
 * authenticator config provider and the web socket base url. The id is fetched once from
 * InternalUserIdProvider and passed to both the device-id binding and the authenticator binding.
 */
package com.zendevia.sdk

import com.zendevia.authentication.AuthenticatorConfigProvider
import com.zendevia.di.module.DiModule
import com.zendevia.utility.UniqueIdProvider

internal class ExtendedModuleConfigurer(
    private val internalUserIdProvider: InternalUserIdProvider,
    private val torbeDexConfig: TorbeDexConfig,
    private val uniqueIdProvider: UniqueIdProvider,
    private val webSocket: String,
) : Function1<DiModule, Unit> {

    override fun invoke(module: DiModule) {
        // The device id is read once and shared by the providers below
        val deviceId = internalUserIdProvider.get()
        // The two String bindings are told apart only by their qualifier strings.
        module.singleProvide(String::class.java, "DEVICE_ID_QUALIFIER", GeneratedUserIdBinding(deviceId))
        module.singleProvide(
            AuthenticatorConfigProvider::class.java,
            "",
            DefaultAuthenticatorBinding(torbeDexConfig, deviceId, uniqueIdProvider),
        )
        module.singleProvide(String::class.java, "WEB_SOCKET_BASE_URL_QUALIFIER", WebSocketBinding(webSocket))
    }
}
