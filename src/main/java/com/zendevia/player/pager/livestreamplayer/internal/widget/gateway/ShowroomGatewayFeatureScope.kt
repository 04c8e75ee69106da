package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway

import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope

/** An access-code gate view's own scope, holding the gate's view model factory. */
internal fun getShowroomGatewayFeatureScope(): DiScope = scope { module(ShowroomGatewayScopedModuleSetup) }
