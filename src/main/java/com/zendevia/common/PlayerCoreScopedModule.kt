/*
 * Registers how players are built for the DI container. Each resolve of LightPlayer or of the
 * qualified Player builds a fresh instance, while one StartEventStateContainer is made and
 * injected into every regular player. The regular player reads its autoplay and cache settings
 * from other qualified bindings, so those must be resolvable from the same scope or building it
 * fails.
 */
package com.zendevia.common

import android.content.Context
import com.zendevia.di.common.get
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.PlayerConfigProvider
import com.zendevia.player.PlayerFactory
import com.zendevia.player.player.LightPlayer
import com.zendevia.player.player.Player
import com.zendevia.player.player.layout.FwPlayerView
import com.zendevia.player.player.state.StartEventStateContainer

/**
 * The players of a feed or player scope, built by [PlayerFactory]: a new light (autoplay) player
 * per request, a new media-library player per request under "REGULAR_EXO_PLAYER_QUALIFIER" (the
 * player view comes as the request's parameter, as PlayerOrchestrator passes it), and one
 * start-event container shared by the scope's players and its PlayerSharedViewModel.
 */
val playerCoreScopedModule: DiModule
    get() = module {
        // This is built once and reused, so the regular players and anything else that resolves it
        // here observe the same start-event state.
        singleProvide<StartEventStateContainer> { PlayerFactory.createStartEventStateContainer() }
        // Autoplay players always start muted (the feed mutes them too).
        factoryProvide<LightPlayer> { PlayerFactory.createLightPlayer(get<Context>(), muteOnLaunch = true) }
        // Resolving this without a FwPlayerView parameter throws an IllegalStateException, because
        // the player cannot be built without its display.
        factoryProvide<Player>("REGULAR_EXO_PLAYER_QUALIFIER") { params ->
            PlayerFactory.create(
                context = get<Context>(),
                display = params.getOrNull(FwPlayerView::class.java) ?: error("No value found for type ${FwPlayerView::class.java}"),
                autoPlayOnComplete = get<Boolean>("AUTO_PLAY_ON_COMPLETE_QUALIFIER"),
                isCacheEnabled = get<Boolean>("ENABLE_CACHE_QUALIFIER"),
                maxCacheSizeInBytes = get<Long>("MAX_CACHE_SIZE_IN_BYTE_QUALIFIER"),
                handleAudioFocus = true,
                startEventStateContainer = get<StartEventStateContainer>(),
                playerConfigProvider = object : PlayerConfigProvider {
                    // Event logging follows the build type: it is on in debug builds and off in
                    // release builds.
                    override fun isEventLoggingEnabled(): Boolean = BuildConfig.DEBUG
                },
            )
        }
    }
