/*
 * Binds the viewer-count feature into a DI scope: a repository that wraps the livestream
 * viewer-count data source, and a factory entry keyed by the view model class that yields a
 * ViewModelProvider.Factory. The view model gets the repository through the same provide lookup,
 * so it uses the repository registered here.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.channelconn.viewercount.LivestreamViewerCountDataSource
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.TypeFactory
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.data.ViewerCountRepositoryImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.domain.ViewerCountRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.presentation.ViewerCountViewModel

internal val viewerCountFeatureScope: DiScope.() -> Unit = {
    module {
        singleProvide(ViewerCountRepository::class.java, "") {
            ViewerCountRepositoryImpl(
                provide(createKey("", LivestreamViewerCountDataSource::class.java), ParametersHolder())
            )
        }

        // The entry stores a ViewModelProvider.Factory under the view model's class key, not the
        // view model itself.
        factories[createKey("", ViewerCountViewModel::class.java)] =
            object : TypeFactory<ViewModelProvider.Factory> {
                // The view model factory is created once and reused for every later build.
                private var factory: ViewModelProvider.Factory? = null

                override fun build(paramsHolder: ParametersHolder): ViewModelProvider.Factory {
                    // Every build after the first returns the cached factory; paramsHolder is
                    // never read.
                    factory?.let { return it }
                    val created = object : ViewModelProvider.Factory {
                        // Each create call resolves the locale provider and repository again and
                        // builds a new view model, cast to T whatever modelClass was requested.
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            ViewerCountViewModel(
                                provide(createKey("", LocaleProvider::class.java), ParametersHolder()),
                                provide(createKey("", ViewerCountRepository::class.java), ParametersHolder())
                            ) as T
                    }
                    factory = created
                    return created
                }
            }
    }
}
