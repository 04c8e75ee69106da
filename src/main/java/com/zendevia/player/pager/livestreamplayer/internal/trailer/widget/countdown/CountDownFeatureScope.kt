package com.zendevia.player.pager.livestreamplayer.internal.trailer.widget.countdown

import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope

/** The one scope shared by every countdown view, holding the countdown view model factory. */
internal val countDownFeatureScope: DiScope = scope(CountDownFeatureScopeInit)
