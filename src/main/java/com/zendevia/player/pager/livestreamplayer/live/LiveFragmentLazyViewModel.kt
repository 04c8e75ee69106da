package com.zendevia.player.pager.livestreamplayer.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveViewModel

// Builds the LiveViewModel through the scope's factory, keyed by the scope id.
internal fun ScopeAwareFragment.provideLiveViewModel(
    qualifier: String,
    paramsHolder: ParametersHolder,
): () -> ViewModel = {
    val key = createKey(qualifier, LiveViewModel::class.java)
    val factory = summonFactory(key, paramsHolder) as ViewModelProvider.Factory
    ViewModelProvider(this, factory)
        .get(getViewModelKey(key, scope.scopeId), LiveViewModel::class.java)
}
