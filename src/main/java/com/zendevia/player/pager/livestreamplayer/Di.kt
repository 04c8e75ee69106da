/*
 * Declares dependency wiring for the livestream player. livestreamPlayerFeatureModule registers
 * the details mapper, the details API and LivestreamImpl, which also answers for the public
 * Livestream type. livestreamPlayerWidgetFeatureModule registers the details repository built from
 * that API and mapper. Each factory obtains its collaborators through provide with a type key, so
 * the logger, HTTP client, Gson and username storage come from registrations elsewhere.
 */
package com.zendevia.player.pager.livestreamplayer

import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.gson.Gson
import com.zendevia.channelconn.username.LivestreamUsernameStorage
import com.zendevia.network.http.HttpClient
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.details.data.LivestreamDetailsRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.LivestreamDetailsApi
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.mapper.LivestreamDetailMapper
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger

internal val livestreamPlayerFeatureModule = module {
    singleProvide<LivestreamDetailMapper> {
        LivestreamDetailMapper(
            logger = provide(createKey<LivestreamLogger>())
        )
    }

    singleProvide<LivestreamDetailsApi> {
        LivestreamDetailsApi(
            httpClient = provide(createKey<HttpClient>()),
            gson = provide(createKey<Gson>()),
        )
    }

    singleProvide<LivestreamImpl> {
        LivestreamImpl(
            usernameStorage = provide(createKey<LivestreamUsernameStorage>())
        )
    }

    // Livestream is resolved through the LivestreamImpl key instead of constructing a second
    // LivestreamImpl, so both keys yield what that registration provides.
    singleProvide<Livestream> {
        provide(createKey<LivestreamImpl>())
    }
}

/**
 * A getter, so every read runs module again and returns a new DiModule.
 */
val livestreamPlayerWidgetFeatureModule: DiModule
    get() = module {

        singleProvide<LivestreamDetailsRepository> {
            // Resolves the API and mapper keys registered in livestreamPlayerFeatureModule.
            LivestreamDetailsRepositoryImpl(
                api = provide(createKey<LivestreamDetailsApi>()),
                mapper = provide(createKey<LivestreamDetailMapper>())
            )
        }
    }
