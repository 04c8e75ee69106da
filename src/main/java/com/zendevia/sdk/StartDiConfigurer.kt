/*
 * Installs the SDK's dependency modules into a DiScope when invoked, using three registration
 * calls in a fixed order. The first call registers the two constructor-supplied modules and a
 * fixed list of service and feature modules. The second adds one module per livestream player
 * initializer in the config. The last adds an extended module built from the config and the web
 * socket string. Entries wrapped in module(...) are built from an init value by that helper, while
 * the others are passed as ready modules.
 */
package com.zendevia.sdk

import com.zendevia.authentication.AuthenticationServiceModule
import com.zendevia.channelconn.channelConnectionServiceModule
import com.zendevia.common.locale.LocaleModuleInit
import com.zendevia.common.productinfo.CommonServiceModule
import com.zendevia.cta.ctaFeatureModule
import com.zendevia.datatracking.dataTrackingServiceModule
import com.zendevia.di.module.DiModule
import com.zendevia.di.scope.DiScope
import com.zendevia.environmentsettings.environmentSettingsModule
import com.zendevia.analyticsevents.hostAppAnalyticsServiceModule
import com.zendevia.feed.feedServiceModule
import com.zendevia.livestream.LivestreamPlayerInitializer
import com.zendevia.livestream.LivestreamServiceModuleInit
import com.zendevia.player.common.pip.pipFeatureModule
import com.zendevia.player.common.widget.giveaway.giveawayFeatureModule
import com.zendevia.player.common.widget.more.MoreFeatureModuleInit
import com.zendevia.player.common.widget.poll.pollFeatureModule
import com.zendevia.player.common.widget.question.questionFeatureModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.ShowroomGatewayModuleSetup
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.linkFeatureModule
import com.zendevia.player.pager.livestreamplayer.livestreamPlayerFeatureModule
import com.zendevia.shopping.shoppingFeatureModule
import com.zendevia.tracking.filter.trackingFilterServiceModule
import com.zendevia.uikit.util.impressions.impressionsModule
import com.zendevia.useragent.UserAgentServiceModuleLambda
import com.zendevia.di.functions.module

internal class StartDiConfigurer(
    private val basicModule: DiModule,
    private val coreModule: DiModule,
    private val torbeDexConfig: TorbeDexConfig,
    private val webSocket: String,
) : Function1<DiScope, Unit> {
    override fun invoke(scope: DiScope) {
        // The two constructor-supplied modules lead the list, ahead of the shared service modules
        // and then the player feature modules.
        scope.modules(
            basicModule,
            coreModule,
            impressionsModule,
            module(LocaleModuleInit),
            module(AuthenticationServiceModule),
            channelConnectionServiceModule,
            module(CommonServiceModule),
            module(trackingFilterServiceModule),
            dataTrackingServiceModule,
            module(environmentSettingsModule),
            module(hostAppAnalyticsServiceModule),
            module(LivestreamServiceModuleInit),
            module(UserAgentServiceModuleLambda),
            module(feedServiceModule),
            pipFeatureModule,
            module(MoreFeatureModuleInit),
            ctaFeatureModule,
            shoppingFeatureModule,
            questionFeatureModule,
            giveawayFeatureModule,
            pollFeatureModule,
            linkFeatureModule,
            module(ShowroomGatewayModuleSetup),
            livestreamPlayerFeatureModule,
        )
        // Each initializer contributes its livestreamPlayerModule, so an empty initializer list
        // adds nothing through this call.
        scope.modules(
            modules = torbeDexConfig.livestreamPlayerInitializers.map(
                transform = LivestreamPlayerInitializer::livestreamPlayerModule,
            ),
        )
        // with(FireworkIoc) puts FireworkIoc in scope as the receiver, so createExtendedModule can
        // be called on torbeDexConfig with the web socket string as its argument.
        scope.module(
            module = with(FireworkIoc) {
                torbeDexConfig.createExtendedModule(webSocket = webSocket)
            },
        )
    }
}
