/*
 * Builds the home and offer deck lists from personalized feed data and publishes them through
 * LiveData. It drops decks ruled out by ended timers, date windows, missing SKUs or missing
 * products. processFeedCards stores the feed in feedItems and reloads pages as needed, while
 * refreshFeedCards reloads only the current page from that stored feed. Each load takes the first
 * feed item of its deckType, schedules a reload Timer for the nearest upcoming deck date, filters
 * the decks and posts them, and the home list also gets a header deck. When the timer fires it
 * reloads both pages from feedItems, and the companion holds separate view sizing and image
 * helpers.
 */
package com.samsung.revamp.viewmodels

import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.samsung.ecomm.commons.ui.util.EcommPicasso
import com.samsung.revamp.data.model.Deck
import com.samsung.revamp.data.model.PersonalizedDataItem
import com.samsung.shop.repositories.UserAccountSyncRepository
import com.samsung.shop.utilities.AccountStateHelper
import com.sec.android.milksdk.core.db.helpers.DbHelperFactory
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product
import com.sec.android.milksdk.core.util.AndroidUtils
import com.samsung.ecom.net.util.ServerClock
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

class NewHomeViewModel(userAccountSyncRepository: UserAccountSyncRepository) :
    ViewModel() {
    /**
     * Account id seen on the last processFeedCards call, with a missing id stored as "0"; a change
     * in it clears both deck lists.
     */
    private var countryCode = ""
    /**
     * Compared with "home" and "offer" to pick which page to reload; any other value makes
     * refreshFeedCards do nothing.
     */
    var currentPage = "home"
    var homeDecks = MutableLiveData<List<Deck>>()
        private set
    var offerDecks = MutableLiveData<List<Deck>>()
        private set
    private var expiryTimer: Timer? = null
    /**
     * Date string the current expiryTimer targets; it stays empty until the first timer is
     * scheduled.
     */
    private var scheduledExpiry: String = ""

    /**
     * Shared by every date check, so each deck and timer date must match this UTC pattern, or
     * parse throws.
     */
    val dateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }


    fun processFeedCards(dataList: List<PersonalizedDataItem>) {

        // When the account id differs from the stored one, both lists are emptied so the checks
        // below rebuild both pages.
        if (countryCode != (AccountStateHelper.currentAccountId() ?: "0")
        ) {
            countryCode = AccountStateHelper.currentAccountId() ?: "0"
            homeDecks.value = emptyList()
            offerDecks.value = emptyList()
        }


        // Kept for refreshFeedCards and the expiry timer, which both reload from this copy later.
        feedItems.clear()
        feedItems.addAll(dataList)
        Log.d(TAG, "processFeedCards: $currentPage")

        viewModelScope.launch {
            // A page is rebuilt when it is current or has nothing loaded, e.g. with currentPage
            // "home" and offers already shown, only home is rebuilt.
            if ((homeDecks.value.isNullOrEmpty() || currentPage == "home")) {
                loadHomeCards(dataList)
            }
            if (offerDecks.value.isNullOrEmpty() || currentPage == "offer") {
                loadOfferCards(dataList)
            }
        }

    }

    val feedItems = mutableListOf<PersonalizedDataItem>()

    fun refreshFeedCards() {
        Log.d(TAG, "refreshFeedCards  current Page : $currentPage")
        viewModelScope.launch {
            if (currentPage == "home") {
                loadHomeCards(feedItems)
            } else if (currentPage == "offer") {
                loadOfferCards(feedItems)
            }
        }
    }

    /**
     * Passes run in order: timer pruning, the SKU and date-window check, then a product lookup for
     * ProductCarousel decks. marketingMetadata on the kept deck objects is rewritten in place.
     */
    fun filterDecks(decks: List<Deck>): List<Deck> {
        // Drop a deck only when every timer has ended and none has media to show afterwards
        val activeTimerDecks = decks.filter { deck ->
            val metaList = deck.marketingMetadata
            // A deck with no timer metadata is always kept at this step.
            if (metaList.isNullOrEmpty()) return@filter true


            // Example: one timer ended without postTimerMediaURL and one still running keeps the
            // deck; if both had ended without media, it is dropped.
            !metaList.all { meta ->
                secondsUntil(meta.timerEndDate) <= 0 && meta.postTimerMediaURL.isNullOrEmpty()
            }
        }

        // Strip the ended timers from the kept decks
        activeTimerDecks.map { deck ->

            val metaList = deck.marketingMetadata

            if (!metaList.isNullOrEmpty()) {
                val validMetaList = metaList.filter { meta ->
                    val seconds = secondsUntil(meta.timerEndDate)
                    !(seconds <= 0 && meta.postTimerMediaURL.isNullOrEmpty())
                }
                deck.marketingMetadata = validMetaList
            }

            return@map deck
        }

        // Only the first deck of each subtype is checked, and recently viewed SKUs are read from
        // the database only when such a deck exists.
        val recentlyViewedDeck = activeTimerDecks.firstOrNull { it.templateSubType == "RecentlyViewedProducts" }

        val recentlyViewedSkuList = if (recentlyViewedDeck != null) {
            DbHelperFactory.getInstance().recentlyViewedProducts
        } else null

        val wishlistDeck = activeTimerDecks.firstOrNull { it.templateSubType == "Wishlist" }

        // Wishlist SKUs come from the deck itself, not from storage.
        val wishlistSkuList = wishlistDeck?.skuList

        // A RecentlyViewedProducts or Wishlist deck with no SKUs is dropped, along with decks
        // outside their date window. When both lists have entries, only the date window is checked.
        val filteredDecks = when {
            recentlyViewedSkuList.isNullOrEmpty() && wishlistSkuList.isNullOrEmpty() -> {
                activeTimerDecks.filter {
                    shouldShowDeck(
                        it.templateSubType != "RecentlyViewedProducts" && it.templateSubType != "Wishlist",
                        it
                    )
                }
            }

            // Here the wishlist has SKUs, so only RecentlyViewedProducts decks are dropped
            // outright; the rest still need an active date window.
            recentlyViewedSkuList.isNullOrEmpty() -> {
                activeTimerDecks.filter {
                    shouldShowDeck(it.templateSubType != "RecentlyViewedProducts", it)
                }
            }

            wishlistSkuList.isNullOrEmpty() -> {
                activeTimerDecks.filter {
                    shouldShowDeck(it.templateSubType != "Wishlist", it)
                }
            }

            else -> {
                activeTimerDecks.filter { shouldShowDeck(true, it) }
            }
        }

        // A ProductCarousel deck is kept whenever the lookup returns a non-null list, even an
        // empty one.
        val finalDecks = filteredDecks.filter { deck ->
            if (deck.uiTemplateType != "ProductCarousel") {
                return@filter true
            }

            val products = fetchProductsBySku(deck.skuList)
            products != null
        }

        return finalDecks
    }

    fun loadHomeCards(dataList: List<PersonalizedDataItem>) {
        viewModelScope.launch {
            // deckType matches case-insensitively; with no home item or a null deck nothing is
            // posted and the previous list stays.
            val homeDeckItem = dataList.firstOrNull { it.deckType.equals("home", true) }
            if (homeDeckItem != null) {
                homeDeckItem.deck?.let {
                    // The timer is set from the unfiltered decks, so a deck not yet in its window
                    // still sets the next reload time.
                    startExpiryTimer(it)
                    // A loaded home list always starts with the header deck at index 0.
                    val filteredList = filterDecks(it) as ArrayList<Deck>
                    addHeaderDeck(filteredList)
                    homeDecks.postValue(filteredList)
                }
            }
        }
    }


    fun loadOfferCards(dataList: List<PersonalizedDataItem>) {
        viewModelScope.launch {
            // Same flow as the home load, without a header deck.
            val offerDeckItem = dataList.firstOrNull { it.deckType.equals("offer", true) }
            if (offerDeckItem != null) {
                offerDeckItem.deck?.let {
                    startExpiryTimer(it)
                    val filteredList = filterDecks(it)
                    offerDecks.postValue(filteredList)
                }
            }
        }
    }



    /**
     * Returns the deck whose minDate is the earliest still in the future, the next one to appear;
     * any parse failure makes the search return null.
     */
    private fun findNearestMinDeck(decks: List<Deck>): Deck? {
        return try {
            decks.filter {
                !it.minDate?.time.isNullOrEmpty() &&
                        dateFormat.parse(it.minDate?.time).time > Calendar.getInstance().timeInMillis
            }.minByOrNull { dateFormat.parse(it.minDate?.time).time }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Inserts into and returns the same list it was given.
     */
    fun addHeaderDeck(deckList: ArrayList<Deck>): List<Deck> {
        deckList.add(
            0, Deck(
                uiTemplateType = "headerView",
                templateSubType = "headerView"
            )
        )
        return deckList
    }

    /**
     * Takes the earlier of the next future maxDate and the next future minDate, the next moment a
     * deck appears or disappears, and schedules one reload then. Example: maxDate 2 hours ahead
     * and minDate 30 minutes ahead give a 30-minute timer.
     */
    private fun startExpiryTimer(decks: List<Deck>) {
        val nearestDeck = findNearestMaxDeck(decks)
        val nearestMinDeck = findNearestMinDeck(decks)

        var nearestDeckTimer: String? = null

        val dateList = mutableListOf<String>()

        nearestDeck?.maxDate?.time?.let { dateList.add(it) }
        nearestMinDeck?.minDate?.time?.let { dateList.add(it) }

        try {
            nearestDeckTimer = dateList.minByOrNull {
                dateFormat.parse(it).time
            }

            // With no future dates, no timer is scheduled and any existing one is left running.
            if (nearestDeckTimer.isNullOrEmpty()) return


            val targetTime = dateFormat.parse(nearestDeckTimer).time
            val now = Calendar.getInstance().timeInMillis
            val delay = targetTime - now

            // A running timer is replaced only when the new date is earlier or its own date has
            // passed. If the target is the same, the existing timer is kept, so repeated loads do
            // not stack timers.
            if (expiryTimer != null && scheduledExpiry != nearestDeckTimer &&
                dateFormat.parse(scheduledExpiry).time.let { it <= now || targetTime < it }
            ) {
                // Example: a timer due in 30 minutes is replaced when a deck now expires in 10,
                // but kept when the new target is an hour away.
                expiryTimer?.cancel()
                expiryTimer = null
                Log.d(TAG, "startExpiryTimer: cancelled $delay")

            }
            if (expiryTimer == null) {
                // Recorded so later calls can compare their target with this timer's.
                scheduledExpiry = nearestDeckTimer

                expiryTimer = Timer()
                // The task runs on the Timer's own thread and reloads both pages. The
                // load methods launch a coroutine and publish with postValue.
                expiryTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        loadHomeCards(feedItems)
                        loadOfferCards(feedItems)
                    }
                }, delay)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A parse error in a deck's dates hides that deck rather than failing the whole filter.
     */
    private fun shouldShowDeck(condition: Boolean, deck: Deck): Boolean {
        return condition && try {
            isDeckActive(deck)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Same search over maxDate, giving the next deck to expire.
     */
    private fun findNearestMaxDeck(decks: List<Deck>): Deck? {
        return try {
            decks.filter {
                !it.maxDate?.time.isNullOrEmpty() &&
                        dateFormat.parse(it.maxDate?.time).time > Calendar.getInstance().timeInMillis
            }.minByOrNull { dateFormat.parse(it.maxDate?.time).time }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * May return null, which filterDecks treats as no products.
     */
    private fun fetchProductsBySku(skuList: List<String>?): List<Product>? {
        return ProductDbHelper.getInstance().getProductsBySku(skuList)
    }

    /**
     * Seconds left until [dateStr] by the server clock.
     * Returns 1 when no date is given and 0 when the date has passed or cannot be parsed.
     */
    private fun secondsUntil(dateStr: String?): Long {
        if (dateStr.isNullOrEmpty()) return 1L

        return try {
            val targetTimeMillis = dateFormat.parse(dateStr).time

            // Uses server time, unlike isDeckActive and the timer, which use the device clock.
            // Example: a target 90.5 s ahead gives 90, since the division truncates.
            if (targetTimeMillis > 0L && targetTimeMillis > ServerClock.getServerTimeMillis()) {
                (targetTimeMillis - ServerClock.getServerTimeMillis()) / 1000
            } else {
                0L
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * Both bounds are exclusive, so a deck is hidden at exactly its minDate or maxDate. A missing
     * bound is open, and no dates means shown; parse errors reach shouldShowDeck.
     */
    private fun isDeckActive(deck: Deck): Boolean {
        val now = Calendar.getInstance().time
        val minDate = deck.minDate?.time
        val maxDate = deck.maxDate?.time

        return when {
            !minDate.isNullOrEmpty() && !maxDate.isNullOrEmpty() -> {
                val min = dateFormat.parse(minDate)
                val max = dateFormat.parse(maxDate)
                now.after(min) && now.before(max)
            }

            !minDate.isNullOrEmpty() -> {
                val min = dateFormat.parse(minDate)
                now.after(min)
            }

            !maxDate.isNullOrEmpty() -> {
                val max = dateFormat.parse(maxDate)
                now.before(max)
            }

            else -> true
        }
    }


    companion object {
        private const val TAG = "NewHomeViewModel"

        /**
         * Pixel values are computed once, when the companion is initialised.
         */
        val sideMargin = AndroidUtils.dpToPx(40)

        val maxCardWidth = AndroidUtils.dpToPx(312)

        /**
         * Sizes the card to the screen width minus the side margin, capped at [maxCardWidth].
         *
         * @param view The card view
         * @param aspectRatio Height/Width ratio (defines card aspect ratio)
         */
        @JvmStatic
        fun setCardSize(view: View, aspectRatio: Float) {
            val params = view.layoutParams

            // Calculate remaining full screen width after applying side margin
            val remainingScreenWidth = view.resources.displayMetrics.widthPixels - sideMargin
            var finalWidth = remainingScreenWidth

            // Example: a 1080 px screen at 3x density loses 120 px of margin, leaving 960 px,
            // capped at 936 px; aspect 0.5 then gives a 468 px height.
            if (finalWidth > maxCardWidth) {
                finalWidth = maxCardWidth
            }


            val height = Math.round(finalWidth * aspectRatio)

            params.width = finalWidth
            params.height = height
            view.layoutParams = params
        }

        /**
         * Sets only the width of the view to the screen width minus the side margin,
         * without affecting its height.
         *
         * @param view The card view
         * @param marginWidth Not used
         */
        @JvmStatic
        fun setMarginWidth(view: View, marginWidth: Int) {
            val params = view.layoutParams
            // Unlike setCardSize, no maxCardWidth cap applies here.
            params.width = view.resources.displayMetrics.widthPixels - sideMargin
            view.layoutParams = params
        }

        /**
         * Uses the full screen width with no margin; height is width times ratio, rounded, e.g.
         * 1080 px at 0.5 gives 540.
         */
        @JvmStatic
        fun setFullWidthSize(view: View, ratio: Float) {
            val params = view.layoutParams
            val width = view.resources.displayMetrics.widthPixels
            val height = Math.round(width * ratio)
            params.width = width
            params.height = height
            view.layoutParams = params
        }

        @JvmStatic
        fun loadImage(imageView: ImageView, url: String?) {
            // A null or empty URL leaves the ImageView's current image unchanged.
            if (!url.isNullOrEmpty()) {
                EcommPicasso.load2(imageView.context, url).into(imageView)
            }
        }

        // Does nothing with the value
        @JvmStatic
        fun noOp(value: Int) {
        }
    }
}
