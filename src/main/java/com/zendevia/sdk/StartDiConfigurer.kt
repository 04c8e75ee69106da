package com.zendevia.sdk

import com.zendevia.authentication.authenticationServiceModule
import com.zendevia.channelconn.channelConnectionServiceModule
import com.zendevia.common.locale.localeModule
import com.zendevia.common.productinfo.commonServiceModule
import com.zendevia.cta.ctaFeatureModule
import com.zendevia.datatracking.dataTrackingServiceModule
import com.zendevia.di.module.DiModule
import com.zendevia.di.scope.DiScope
import com.zendevia.environmentsettings.environmentSettingsModule
import com.zendevia.analyticsevents.hostAppAnalyticsServiceModule
import com.zendevia.feed.feedServiceModule
import com.zendevia.livestream.LivestreamPlayerInitializer
import com.zendevia.livestream.livestreamServiceModule
import com.zendevia.player.common.pip.pipFeatureModule
import com.zendevia.player.common.widget.giveaway.giveawayFeatureModule
import com.zendevia.player.common.widget.more.moreFeatureModule
import com.zendevia.player.common.widget.poll.pollFeatureModule
import com.zendevia.player.common.widget.question.questionFeatureModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.showroomGatewayFeatureModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.linkFeatureModule
import com.zendevia.player.pager.livestreamplayer.livestreamPlayerFeatureModule
import com.zendevia.shopping.shoppingFeatureModule
import com.zendevia.tracking.filter.trackingFilterServiceModule
import com.zendevia.uikit.util.impressions.impressionsModule
import com.zendevia.useragent.userAgentServiceModule

/**
 * Loads every SDK module into a DI scope: fixed modules first, then one per configured livestream
 * player initializer, then the extended module.
 */
internal class StartDiConfigurer(
    private val basicModule: DiModule,
    private val coreModule: DiModule,
    private val torbeDexConfig: TorbeDexConfig,
    private val webSocket: String,
) : Function1<DiScope, Unit> {
    override fun invoke(scope: DiScope) {
        // basicModule and coreModule come first; the feature modules listed after them are
        // registered on top of these.
        scope.modules(
            basicModule,
            coreModule,
            impressionsModule,
            localeModule,
            authenticationServiceModule,
            channelConnectionServiceModule,
            commonServiceModule,
            trackingFilterServiceModule,
            dataTrackingServiceModule,
            environmentSettingsModule,
            hostAppAnalyticsServiceModule,
            livestreamServiceModule,
            userAgentServiceModule,
            feedServiceModule,
            pipFeatureModule,
            moreFeatureModule,
            ctaFeatureModule,
            shoppingFeatureModule,
            questionFeatureModule,
            giveawayFeatureModule,
            pollFeatureModule,
            linkFeatureModule,
            showroomGatewayFeatureModule,
            livestreamPlayerFeatureModule,
        )
        // One module per entry in livestreamPlayerInitializers; an empty list adds nothing.
        scope.modules(
            modules = torbeDexConfig.livestreamPlayerInitializers.map(
                transform = LivestreamPlayerInitializer::livestreamPlayerModule,
            ),
        )
        // Added last, after all fixed and player modules, and built from the config together with
        // the web socket URL.
        scope.module(
            module = with(FireworkIoc) {
                torbeDexConfig.createExtendedModule(webSocket = webSocket)
            },
        )
    }
}
