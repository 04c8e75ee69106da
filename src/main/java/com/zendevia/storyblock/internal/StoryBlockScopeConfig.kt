/*
 * Configures a story block DI scope by attaching modules in call order. The story-block module
 * comes first, built from the activity, embed id and options given here. Shared modules follow for
 * image loading, view options, player core, ads, error reporting, data tracking, channel
 * connection, feed, pager, sharing, common player features and the livestream widget. Because the
 * class is a (DiScope) -> Unit, configuration happens when an instance is invoked with a scope.
 */
package com.zendevia.storyblock.internal

import android.app.Activity
import com.zendevia.common.playerCoreScopedModule
import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.firework.imageLoaderModule
import com.zendevia.player.common.storyblock.StoryBlockScopedModuleInit
import com.zendevia.viewoptions.ViewOptions
import com.zendevia.viewoptions.viewOptionsScopedModule
import com.zendevia.ads.AdsServiceScopedModule
import com.zendevia.error.errorReportingServiceScopedModule
import com.zendevia.datatracking.dataTrackingServiceScopedModule
import com.zendevia.channelconn.lightChannelConnectorScopedModule
import com.zendevia.feed.feedServiceScopedModule
import com.zendevia.player.pager.playerPagerFeatureScopedModule
import com.zendevia.player.pager.optionmenu.shareFeatureScopedModule
import com.zendevia.player.common.playerCommonFeatureScopedModule
import com.zendevia.player.pager.livestreamplayer.livestreamPlayerWidgetFeatureModule

/**
 * Holds only the values the story-block module needs and forwards them unchanged.
 */
internal class StoryBlockScopeConfig(
    val activity: Activity,
    val embedInstanceId: String,
    val options: ViewOptions,
) : (DiScope) -> Unit {

    override fun invoke(scope: DiScope) {
        // The scope itself is passed in so the module can hand scope.scopeId to
        // PlayerOrchestrator.
        scope.module(
            StoryBlockDiModuleConfig(
                activity = activity,
                embedInstanceId = embedInstanceId,
                options = options,
                scope = scope,
            ),
        )
        scope.module(
            imageLoaderModule,
        )
        scope.module(
            StoryBlockScopedModuleInit,
        )
        scope.module(
            viewOptionsScopedModule,
        )
        scope.module(
            playerCoreScopedModule,
        )
        scope.module(
            AdsServiceScopedModule,
        )
        scope.module(
            errorReportingServiceScopedModule,
        )
        scope.module(
            dataTrackingServiceScopedModule,
        )
        scope.module(
            lightChannelConnectorScopedModule,
        )
        scope.module(
            feedServiceScopedModule,
        )
        scope.module(
            playerPagerFeatureScopedModule,
        )
        scope.module(
            shareFeatureScopedModule,
        )
        scope.module(
            playerCommonFeatureScopedModule,
        )
        scope.module(
            livestreamPlayerWidgetFeatureModule,
        )
    }
}
