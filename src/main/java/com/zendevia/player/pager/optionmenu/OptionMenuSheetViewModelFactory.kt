/*
 * Builds the option menu sheet's view model from the dependency module and a per-request
 * parameters holder. The holder supplies only the feed element and the share URL; every other
 * input is resolved from the module with a fresh, empty ParametersHolder. The caption flag is not
 * looked up on its own but read from the resolved PlayerUiOption, so PlayerUiOption must resolve
 * before it.
 */
package com.zendevia.player.pager.optionmenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.player.PlayerUiOption
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.share.ShareCurrentContentUseCase
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.pager.optionmenu.internal.OptionMenuSheetViewModel
import com.zendevia.viewoptions.LogoConfig

/**
 * Keeps the ParametersHolder it was built with, so every view model it creates gets the same feed
 * element and share URL.
 */
internal class OptionMenuSheetViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup keys here use an empty qualifier, except the three Boolean flags, which use
        // named qualifiers to tell them apart.
        val playerUiOption: PlayerUiOption =
            module.provide(createKey("", PlayerUiOption::class.java), ParametersHolder())
        // A missing feed element fails fast with IllegalStateException instead of building a view
        // model without content.
        val feedElement = (paramsHolder.getOrNull(FeedElement::class.java, "")
            ?: throw IllegalStateException("No value found for type ${FeedElement::class.java}")) as FeedElement
        // The key is built from Boolean::class.javaObjectType, the boxed java.lang.Boolean class,
        // rather than the primitive boolean class that Boolean::class.java gives.
        val showFireworkLogo: Boolean = module.provide(
            createKey("SHOW_FIREWORK_LOGO_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder()
        )
        val showShareButton: Boolean = module.provide(
            createKey("SHARE_BUTTON_VISIBILITY_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder()
        )
        val showCaption = playerUiOption.videoDetailsOption.showCaption
        val logoConfig: LogoConfig = module.provide(createKey("", LogoConfig::class.java), ParametersHolder())
        val sharedViewModel: PlayerSharedViewModel =
            module.provide(createKey("", PlayerSharedViewModel::class.java), ParametersHolder())
        // Looked up by type String with an empty qualifier, so the first String stored under that
        // qualifier in the holder becomes the share URL.
        val shareUrl = (paramsHolder.getOrNull(String::class.java, "")
            ?: throw IllegalStateException("No value found for type ${String::class.java}")) as String
        val shareContentUseCase: ShareCurrentContentUseCase =
            module.provide(createKey("", ShareCurrentContentUseCase::class.java), ParametersHolder())

        val playerOrchestrator: PlayerOrchestrator =
            module.provide(createKey("", PlayerOrchestrator::class.java), ParametersHolder())
        val subtitleHelper: SubtitleHelper =
            module.provide(createKey("", SubtitleHelper::class.java), ParametersHolder())
        val pipObservable: PipObservable =
            module.provide(createKey("", PipObservable::class.java), ParametersHolder())
        val showSubtitle: Boolean = module.provide(
            createKey("PLAYER_SHOW_SUBTITLE_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder()
        )
        // modelClass is never consulted and the result is cast to T without a check. The cast is
        // erased at runtime, so asking for an unrelated class only fails with ClassCastException
        // where the caller uses the result. The constructor arguments are positional, so their
        // order must match OptionMenuSheetViewModel's parameter list.
        @Suppress("UNCHECKED_CAST")
        return OptionMenuSheetViewModel(
            feedElement,
            showFireworkLogo,
            showShareButton,
            showCaption,
            logoConfig,
            sharedViewModel,
            shareUrl,
            shareContentUseCase,
            playerOrchestrator,
            subtitleHelper,
            pipObservable,
            showSubtitle
        ) as T
    }

}
