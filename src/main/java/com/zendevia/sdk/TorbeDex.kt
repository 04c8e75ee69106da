/*
 * Exposes the SDK's public entry point as a singleton object. Initialization, picture-in-picture
 * control and player settings are forwarded to FireworkIoc. The two startPlayer overloads check
 * share urls, start a coroutine that saves traffic sources for accepted ones, and hand off to a
 * PlayerLauncher. The livestream, shopping, player launcher and analytics handles are resolved
 * lazily from the global DI scope on first access, and reading one with no binding in that scope
 * throws IllegalStateException.
 */
package com.zendevia.sdk

import com.zendevia.bus.FwReadOnlyBus
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.locale.internal.LocaleHelper
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.error.player.PipEnterError
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.sdk.internal.PlayerLauncher
import com.zendevia.sdk.internal.SaveTrafficSourcesCoroutine
import com.zendevia.shopping.Shopping
import com.zendevia.viewoptions.ViewOptions
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.launch

object TorbeDex {

    @JvmStatic
    @JvmOverloads
    fun init(
        torbeDexConfig: TorbeDexConfig,
        onSuccess: (() -> Unit)? = null,
        onError: ((FireworkInitError) -> Unit)? = null,
    ) {
        FireworkIoc.init(
            torbeDexConfig = torbeDexConfig,
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    @JvmOverloads
    fun enterPip(
        onSuccess: ((enterPip: Boolean) -> Unit)? = null,
        onError: ((error: PipEnterError) -> Unit)? = null,
    ) {
        FireworkIoc.enterPip(
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    /**
     * Launches the player for options that already carry a feed resource, and fails at once when
     * there is none. A ShareUrl resource passes only when its url parses and its query contains
     * fw_video, so a query of fw_video=1 passes while a url with no query fails. Any other
     * resource kind goes straight to the launcher.
     */
    fun startPlayer(viewOptions: ViewOptions): PlayerLaunchResult {
        val playerLauncher = playerLauncher
        val launchMode = FireworkIoc.playerLauncherMode
        // unbindDi runs before any checks, so it happens even when this call then returns a
        // Failure.
        playerLauncher.unbindDi()

        val feedResource = viewOptions.baseOption.feedResource
            ?: return PlayerLaunchResult.Failure("Empty FeedResource")

        if (feedResource is FeedResource.ShareUrl) {
            val url = feedResource.url
            // An unparsable url fails like an unsupported one; query is null when the url
            // has none.
            val uri = try {
                URL(url).query
            } catch (e: MalformedURLException) {
                return PlayerLaunchResult.Failure("Url not supported: $url")
            }
            if (uri != null && uri.contains("fw_video")) {
                // The traffic-source save is launched in the launcher's scope and not awaited, so
                // launchPlayer runs right after it starts.
                playerLauncher.coroutineScope.launch(
                    block = SaveTrafficSourcesCoroutine(
                        playerLauncher = playerLauncher,
                        shareURL = url,
                    ),
                )
            } else {
                return PlayerLaunchResult.Failure("Url not supported: $url")
            }
        }
        return playerLauncher.launchPlayer(
            viewOptions = viewOptions,
            launchMode = launchMode,
        )
    }

    /**
     * Launches from a url given separately. It uses the same parse and fw_video query check, then
     * sets the url as a ShareUrl feed resource on viewOptions.baseOption before launching, so the
     * caller's options are changed in place.
     */
    fun startPlayer(viewOptions: ViewOptions, url: String): PlayerLaunchResult {
        val playerLauncher = playerLauncher
        val launchMode = FireworkIoc.playerLauncherMode

        // unbind di before processing any start parameters
        playerLauncher.unbindDi()

        // A malformed url returns a failure like an unsupported one.
        val uri = try {
            URL(url).query
        } catch (e: MalformedURLException) {
            return PlayerLaunchResult.Failure("Url not supported: $url")
        }

        val result = if (uri != null && uri.contains("fw_video")) {
            playerLauncher.coroutineScope.launch(
                block = SaveTrafficSourcesCoroutine(
                    playerLauncher = playerLauncher,
                    shareURL = url,
                ),
            )
            // This overwrites any feed resource the caller had put in the options.
            viewOptions.baseOption.feedResource = FeedResource.ShareUrl(url)

            playerLauncher.launchPlayer(
                viewOptions = viewOptions,
                launchMode = launchMode,
            )
        } else {
            PlayerLaunchResult.Failure("Url not supported: $url")
        }

        return result
    }

    fun closePip() {
        FireworkIoc.closePip()
    }

    fun isInPip(): Boolean {
        return FireworkIoc.isInPip()
    }

    fun setLivestreamPlayerVersion(playerVersion: FwLivestreamPlayerVersion) {
        FireworkIoc.playerVersion = playerVersion
    }

    fun setLocale(locale: Locale) {
        LocaleHelper.setLocale(locale)
    }

    /**
     * The value is stored in FireworkIoc.launchMode, while startPlayer reads
     * FireworkIoc.playerLauncherMode for each launch.
     */
    fun setPlayerLaunchMode(playerActivityLaunchMode: FwPlayerActivityLaunchMode) {
        FireworkIoc.launchMode = playerActivityLaunchMode
    }

    fun setTrackingLevel(trackingLevel: FwTrackingLevel) {
        FireworkIoc.trackingLevel = trackingLevel
    }

    /**
     * Resolved on first access under the empty qualifier, so a missing binding throws
     * IllegalStateException at that access and not at init.
     */
    @JvmStatic
    val livestream: Livestream by SynchronizedLazyImpl<Livestream>({
        GlobalDiScope.provide(createKey("", Livestream::class.java), ParametersHolder()) as Livestream?
            ?: throw IllegalStateException("No value found for type ${Livestream::class.java}")
    }, null)

    @JvmStatic
    val shopping: Shopping by SynchronizedLazyImpl<Shopping>({
        GlobalDiScope.provide(createKey("", Shopping::class.java), ParametersHolder()) as Shopping?
            ?: throw IllegalStateException("No value found for type ${Shopping::class.java}")
    }, null)

    /**
     * Private and shared by both startPlayer overloads; each call copies it into a local before
     * use.
     */
    private val playerLauncher: PlayerLauncher by SynchronizedLazyImpl<PlayerLauncher>({
        GlobalDiScope.provide(createKey("", PlayerLauncher::class.java), ParametersHolder()) as PlayerLauncher?
            ?: throw IllegalStateException("No value found for type ${PlayerLauncher::class.java}")
    }, null)

    val analytics: FwReadOnlyBus by SynchronizedLazyImpl<FwReadOnlyBus>({
        GlobalDiScope.provide(createKey("", FwReadOnlyBus::class.java), ParametersHolder()) as FwReadOnlyBus?
            ?: throw IllegalStateException("No value found for type ${FwReadOnlyBus::class.java}")
    }, null)
}
