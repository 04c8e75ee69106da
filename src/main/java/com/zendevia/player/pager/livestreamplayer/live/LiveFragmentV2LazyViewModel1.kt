/*
 * Obtains the fragment's LiveViewModel through a factory supplied by the fragment's DI scope and
 * stores it in the fragment's ViewModelStore under a key that includes the scope id.
 */
package com.zendevia.player.pager.livestreamplayer.live

import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.player.pager.livestreamplayer.internal.live.LiveViewModel

internal class LiveFragmentV2LazyViewModel1(
    val fragment: ScopeAwareFragment,
    val qualifier: String?,
    val holder: ParametersHolder,
) : kotlin.jvm.functions.Function0<LiveViewModel> {
    override fun invoke(): LiveViewModel {
        val key = createKey(qualifier, LiveViewModel::class.java)
        // get returns the instance already stored under that key or has the factory create one,
        // and the cast throws ClassCastException if summonFactory returns something other than a
        // ViewModelProvider.Factory.
        return ViewModelProvider(fragment, fragment.summonFactory(key, holder) as ViewModelProvider.Factory).get(
                getViewModelKey(key, fragment.scope.scopeId), LiveViewModel::class.java)
    }
}
