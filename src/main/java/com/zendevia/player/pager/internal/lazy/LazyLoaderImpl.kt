/*
 * Hands out feed elements one at a time for a pager, interleaving regular elements from
 * FeedRepository with between-video ads according to the effective in-video pager ad settings.
 * loadFirstFeedElements places the position at a chosen element and then calls loadNextFeedElement
 * for the next batch. loadNextFeedElement does its work under a mutex and fetches more elements
 * when few remain past the position. currentIndex tracks the position, while
 * lastRegularElementsInserted and firstAdWasInserted decide when the next ad is due.
 */
package com.zendevia.player.pager.internal.lazy

import com.zendevia.ads.AdSettingsRepository
import com.zendevia.ads.AdsRepository
import com.zendevia.common.ad.InVideoPagerAdSettings
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.isAd
import com.zendevia.feed.FeedRepository
import com.zendevia.feed.FeedResult
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class LazyLoaderImpl(
    private val firstNextItemSize: Int,
    private val feedRepository: FeedRepository,
    private val adsRepository: AdsRepository,
    private val adSettingsRepository: AdSettingsRepository,
) : LazyLoader {

    companion object {
        /**
         * With currentIndex 10 and 15 elements loaded, 10 + 5 >= 15, so more elements are fetched.
         */
        private const val LOAD_MORE_THRESHOLD = 5
    }

    private val mutex = Mutex()

    /**
     * Makes interval() return the offset while false and the interval once an ad has been created.
     */
    private val firstAdWasInserted: AtomicBoolean = AtomicBoolean(false)

    /**
     * Starts at -1 so the first getNext reads index 0.
     */
    private val currentIndex = AtomicInteger(-1)

    /**
     * Collects every element returned by loadNextFeedElement, ads included.
     */
    private val entireFeed: MutableList<FeedElement> = mutableListOf()

    /**
     * Counts regular elements since the last ad. It is reset to 0 when an ad is created and to 1
     * when the origin element is placed.
     */
    private val lastRegularElementsInserted: AtomicInteger = AtomicInteger(-1)

    private val regularFeeds: List<FeedElement>
        get() = feedRepository.feedElements.value

    /**
     * @return ad settings for in video pager Ads if present
     */
    private suspend fun adSettings(): InVideoPagerAdSettings? {
        return adSettingsRepository.getEffectiveAdSettings()?.inVideoPagerAdSettings
    }

    /**
     * Repeats while a Success yields no new element and stops on Error or EndOfFeed. Only
     * EndOfFeed makes it return true.
     */
    private suspend fun fetchMoreFeedElements(): Boolean {
        var endReached = false
        var result = feedRepository.getMoreFeedElements()
        while(true) {
            val feed = when(result) {
                is FeedResult.EndOfFeed -> {
                    endReached = true
                    emptyList()
                }
                is FeedResult.Error -> emptyList()
                is FeedResult.Success -> notRepeatedFeedElements()
            }
            if(result !is FeedResult.Success || feed.isNotEmpty()) break
            result = feedRepository.getMoreFeedElements()
        }
        return endReached
    }

    /**
     * Work with referenced feeds
     */
    private suspend fun nextFeedElement(
        interstitialAdSettings: InVideoPagerAdSettings.Interstitial
    ): FeedElement? {
        return when (interstitialAdSettings) {
            is InVideoPagerAdSettings.Interstitial.Fwai -> {
                // If the ad is not created, a regular element is returned and the count still
                // rises, so the next call tries again.
                if (shouldInsertAd()) {
                    adsRepository.createBetweenVideoAdFrom(interstitialAdSettings.adTag)
                        ?.also {
                            lastRegularElementsInserted.set(0)
                            firstAdWasInserted.set(true)
                        } ?: getNext()
                } else {
                    getNext()
                }
            }
        }
    }

    /**
     * Elements whose IDs occur only once across the repository feed and the non-ad elements already loaded.
     */
    private fun notRepeatedFeedElements(): List<FeedElement> {
        // Ids present in both lists form groups of two and drop out. Repository ids a, b, c with a
        // already loaded give b and c.
        return feedRepository.feedElements.value
            .plus(entireFeed.filterNot { it.isAd() })
            .groupBy { it.id }
            .filterValues { it.size == 1 }
            .values
            .flatten()
    }

    /**
     * @return original feed element
     */
    private fun originalFeedElement(): FeedElement? {
        lastRegularElementsInserted.set(1)
        return getCurrent()
    }

    /**
     * Increment current and get value referenced by new current
     */
    private fun getNext(): FeedElement? {
        // Returns null without moving the position when no element follows it.
        val next = regularFeeds.getOrNull(currentIndex.get() + 1) ?: return null
        currentIndex.incrementAndGet()
        lastRegularElementsInserted.incrementAndGet()
        return next
    }

    /**
     * Get value referenced by current
     */
    private fun getCurrent(): FeedElement? {
        return regularFeeds.getOrNull(currentIndex.get())
    }

    /**
     * @return true if an advertisement should be inserted next based on the ad settings.
     */
    private suspend fun shouldInsertAd(): Boolean {
        // With offset 3, the count is 1 after the origin element and two regular elements raise it
        // to 3. The third call then creates an ad.
        return lastRegularElementsInserted.get() >= interval()
    }

    /**
     * Reads settings ([InVideoPagerAdSettings]) and returns offset (before the first ad is inserted)
     * or interval (after the first ad is inserted);
     */
    private suspend fun interval(): Int {
        val wasFirstAdInserted = firstAdWasInserted.get()
        val adSettings: InVideoPagerAdSettings? = adSettingsRepository.getEffectiveAdSettings()?.inVideoPagerAdSettings
        return if(wasFirstAdInserted) {
            // A missing value counts as 0, so shouldInsertAd passes on every call.
            adSettings?.interval ?: 0
        } else {
            adSettings?.offset ?: 0
        }
    }

    override suspend fun loadFirstFeedElements(originIndex: Int): List<FeedElement> {
        // An index outside the list returns an empty list and leaves all state unchanged.
        if (originIndex !in regularFeeds.indices) return emptyList()

        currentIndex.set(originIndex)
        //The original feeds without Ads
        val startFeed = regularFeeds.subList(0, originIndex)

        // Each of the firstNextItemSize calls may yield an ad or null. Nulls are dropped below.
        val topFeedWithAds = listOf(originalFeedElement()).plus(
            (0..firstNextItemSize - 1).map { loadNextFeedElement() }
        )

        return startFeed.plus(topFeedWithAds).filterNotNull()
    }

    override suspend fun loadNextFeedElement(): FeedElement? {
        mutex.withLock {
            val nearTheEnd = currentIndex.get() + LOAD_MORE_THRESHOLD >= regularFeeds.size
            val endIsReached = if(nearTheEnd) {
                fetchMoreFeedElements()
            } else {
                false
            }
            // Null comes from here only after EndOfFeed with nothing past the position. getNext
            // can still return null otherwise.
            if(endIsReached && currentIndex.get() >= regularFeeds.lastIndex) {
                return null
            }
            val result: FeedElement? = when(val settings = adSettings()) {
                is InVideoPagerAdSettings.Interstitial.Fwai -> {
                    nextFeedElement(settings)
                }
                is InVideoPagerAdSettings.PreRollIma -> {
                    // PreRollIma settings lead to ads only when they carry interstitial settings.
                    settings.interstitialAdSettings?.let { nextFeedElement(it) }
                        ?: getNext()
                }
                null -> getNext()
            }
            result?.let {
                entireFeed.add(it)
            }
            return result
        }
    }
}
