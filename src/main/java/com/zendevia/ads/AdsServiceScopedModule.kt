/*
 * Registers the ads feature's bindings on a DiModule when invoked: singletons for the logger,
 * settings client, settings parser, downloader, ads repository and cached settings repository, and
 * a factory for the XML response parser. Each provider lambda resolves its dependencies through
 * the same diModule by class plus qualifier, so each key it asks for must be registered by the
 * time that lambda runs. CachedAdSettingsRepository is built on AdSettingsClient, which takes
 * AdSettingsParser, and AdsRepositoryImpl is built on that repository and the AdDownloader.
 */
package com.zendevia.ads

import com.zendevia.authentication.Authenticator
import com.zendevia.common.ad.AdOption
import com.zendevia.common.feed.FeedResource
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.ads.internal.AdsRepositoryImpl
import com.zendevia.ads.internal.CachedAdSettingsRepository
import com.zendevia.ads.internal.log.AdLogger
import com.zendevia.ads.internal.remote.AdDownloader
import com.zendevia.ads.internal.remote.AdSettingsClient
import com.zendevia.ads.internal.remote.AdVideoDownloader
import com.zendevia.ads.internal.utils.AdSettingsParser
import com.zendevia.ads.internal.utils.xmlparser.XmlAdResponseParser
import com.zendevia.gson.Gson
import com.zendevia.network.http.HttpClient
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.di.common.ParametersHolder

/**
 * Implementing (DiModule) -> Unit lets this object be passed wherever a function that configures a
 * DiModule is expected.
 */
internal object AdsServiceScopedModule : (DiModule) -> Unit {
    override fun invoke(diModule: DiModule) {
        // The class and qualifier registered here must equal those in the createKey calls below
        // that look up AdLogger, for those lookups to reach this binding.
        diModule.singleProvide(AdLogger::class.java, "") {
            AdLogger()
        }

        // clientId is resolved under CLIENT_ID_QUALIFIER, which keeps it apart from this module's
        // other String lookups for channel, playlist and share URL.
        diModule.singleProvide(AdSettingsClient::class.java, "") {
            AdSettingsClient(
                authenticator = diModule.provide(createKey("", Authenticator::class.java), ParametersHolder()),
                httpClient = diModule.provide(createKey("", HttpClient::class.java), ParametersHolder()),
                clientId = diModule.provide(createKey("CLIENT_ID_QUALIFIER", String::class.java), ParametersHolder()),
                environmentInfoProvider = diModule.provide(
                    createKey("", EnvironmentInfoProvider::class.java),
                    ParametersHolder()
                ),
                adSettingsParser = diModule.provide(createKey("", AdSettingsParser::class.java), ParametersHolder())
            )
        }

        // AdOption comes from provideOrNull rather than provide, so the parser takes a nullable
        // option; the downloader below looks it up the same way.
        diModule.singleProvide(AdSettingsParser::class.java, "") {
            AdSettingsParser(
                gson = diModule.provide(createKey("", Gson::class.java), ParametersHolder()),
                adOption = diModule.provideOrNull(createKey("", AdOption::class.java), ParametersHolder()),
                logger = diModule.provide(createKey("", AdLogger::class.java), ParametersHolder())
            )
        }

        // The lambda returns the XmlAdResponseParser object itself, so each resolution yields that
        // one instance even though it is registered as a factory.
        diModule.factoryProvide(XmlAdResponseParser::class.java, "") {
            XmlAdResponseParser
        }

        // Bound under the AdDownloader key but built as AdVideoDownloader. redirectCount is keyed
        // with Int::class.javaObjectType, the boxed java.lang.Integer class, not the primitive int
        // class that Int::class.java gives, so the REDIRECT_COUNT_QUALIFIER binding must use the
        // boxed class too.
        diModule.singleProvide(AdDownloader::class.java, "") {
            AdVideoDownloader(
                httpClient = diModule.provide(createKey("", HttpClient::class.java), ParametersHolder()),
                logger = diModule.provide(createKey("", AdLogger::class.java), ParametersHolder()),
                adSettingsParser = diModule.provide(createKey("", AdSettingsParser::class.java), ParametersHolder()),
                adOption = diModule.provideOrNull(createKey("", AdOption::class.java), ParametersHolder()),
                redirectCount = diModule.provide(
                    createKey("REDIRECT_COUNT_QUALIFIER", Int::class.javaObjectType),
                    ParametersHolder()
                ),
                xmlAdResponseParser = diModule.provide(
                    createKey("", XmlAdResponseParser::class.java),
                    ParametersHolder()
                ),
                feedResource = diModule.provide(createKey("", FeedResource::class.java), ParametersHolder()),
                shareBaseUrl = diModule.provide(
                    createKey("SHARE_BASE_URL_QUALIFIER", String::class.java),
                    ParametersHolder()
                )
            )
        }

        // Consumers asking for the AdsRepository interface get AdsRepositoryImpl, wired to this
        // module's AdDownloader and AdSettingsRepository bindings.
        diModule.singleProvide(AdsRepository::class.java, "") {
            AdsRepositoryImpl(
                adDownloader = diModule.provide(createKey("", AdDownloader::class.java), ParametersHolder()),
                logger = diModule.provide(createKey("", AdLogger::class.java), ParametersHolder()),
                adSettingsRepository = diModule.provide(
                    createKey("", AdSettingsRepository::class.java),
                    ParametersHolder()
                ),
            )
        }

        // channelId and playlistId both use provideOrNull, so this repository accepts nullable
        // values for them, while its AdSettingsClient is a required lookup.
        diModule.singleProvide(AdSettingsRepository::class.java, "") {
            CachedAdSettingsRepository(
                channelId = diModule.provideOrNull(
                    createKey("CHANNEL_ID_QUALIFIER", String::class.java),
                    ParametersHolder()
                ),
                playlistId = diModule.provideOrNull(
                    createKey("PLAYLIST_ID_QUALIFIER", String::class.java),
                    ParametersHolder()
                ),
                settingsDownloader = diModule.provide(createKey("", AdSettingsClient::class.java), ParametersHolder())
            )
        }
    }
}
