/*
 * Tests NewHomeViewModel directly. processFeedCards takes feed items and keeps the home decks that
 * are still live. It publishes them in homeDecks behind a header entry, then drops a deck by
 * itself once its end date passes. filterDecks is checked on its own for how end dates are parsed.
 * awaitCards polls homeDecks until the card ids match, so one helper checks both the first list
 * and the list after a timer has fired.
 */
package com.samsung.revamp.viewmodels

import android.os.Looper
import com.samsung.ecomm.di.ApplicationModule
import com.samsung.revamp.data.model.Deck
import com.samsung.revamp.data.model.MarketingMetadata
import com.samsung.revamp.data.model.MaxDate
import com.samsung.revamp.data.model.PersonalizedDataItem
import com.samsung.shop.di.DaggerShopComponent
import com.sec.android.milksdk.core.platform.ApplicationHolder
import com.sec.android.milksdk.core.util.ConfigStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/** The new home's decks as its fragment hands the personalised feed to the view model. */
@RunWith(RobolectricTestRunner::class)
class NewHomeViewModelTest {

    @Test
    fun expiredDecksAndEndedTimersAreLeftOutAndADeckGoesWhenItsTimeRunsOut() {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.initialize(app)
        ConfigStore.init(app)
        val viewModel = DaggerShopComponent.builder().applicationModule(ApplicationModule(app)).build()
            .viewModelFactory().create(NewHomeViewModel::class.java)
        // Dates are built with the view model's own dateFormat so they parse back whatever its
        // pattern; a positive offset lies in the future.
        fun at(millisFromNow: Long) = MaxDate(viewModel.dateFormat.format(Date(System.currentTimeMillis() + millisFromNow)))
        // The tenth argument is a date one minute ago in the same format, and the deck holding
        // this metadata is expected to be left out.
        val endedTimer = MarketingMetadata("", 1, 1, "", "image", "banner.png", "", "", "",
            viewModel.dateFormat.format(Date(System.currentTimeMillis() - 60000)), "", null, 1f, 0L)
        val decks = listOf(
            Deck(cardId = "always", templateSubType = "Banner", uiTemplateType = "Banner"),
            Deck(cardId = "over", templateSubType = "Banner", uiTemplateType = "Banner", maxDate = at(-60000)),
            Deck(cardId = "ending", templateSubType = "Banner", uiTemplateType = "Banner", maxDate = at(1500)),
            Deck(cardId = "timer-ended", templateSubType = "Banner", uiTemplateType = "Banner", marketingMetadata = listOf(endedTimer))
        )

        viewModel.processFeedCards(listOf(PersonalizedDataItem(decks, "home")))
        // The first entry, with an empty card id and uiTemplateType headerView, is a header placed
        // ahead of the decks; "over" and "timer-ended" are already gone.
        awaitCards(viewModel, listOf("", "always", "ending"))
        assertEquals("headerView", viewModel.homeDecks.value!![0].uiTemplateType)

        // Once the 1.5 seconds of "ending" pass, the view model removes it without another
        // processFeedCards call.
        awaitCards(viewModel, listOf("", "always"))
    }

    @Test
    fun deckDatesAreReadAsUtcAndADeckWithAMalformedDateIsLeftOut() {
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
        val decks = listOf(
            Deck(cardId = "next-hour", templateSubType = "Banner", uiTemplateType = "Banner",
                maxDate = MaxDate(utc.format(Date(System.currentTimeMillis() + 3600_000)))),
            Deck(cardId = "no-millis", templateSubType = "Banner", uiTemplateType = "Banner", maxDate = MaxDate("2030-01-01T00:00:00Z"))
        )

        // The second date lacks the .SSS millisecond part the pattern requires, so it fails to
        // parse and its deck is dropped. The first is written in UTC and lies an hour ahead, so it
        // is kept whatever the device's time zone.
        assertEquals(listOf("next-hour"), newViewModel().filterDecks(decks).map { it.cardId })
    }

    @Test
    fun aHomeDeckGoesWhenItsTimeRunsOutThoughTheOfferPageEndsLater() {
        val viewModel = newViewModel()
        fun at(millisFromNow: Long) = MaxDate(viewModel.dateFormat.format(Date(System.currentTimeMillis() + millisFromNow)))
        val home = listOf(Deck(cardId = "ending", templateSubType = "Banner", uiTemplateType = "Banner", maxDate = at(1500)))
        val offer = listOf(Deck(cardId = "offer", templateSubType = "Banner", uiTemplateType = "Banner", maxDate = at(2500)))

        // The offer deck ends a second after the home deck, and homeDecks must lose the home deck
        // at its own end time rather than at the later one.
        viewModel.processFeedCards(listOf(PersonalizedDataItem(home, "home"), PersonalizedDataItem(offer, "offer")))
        awaitCards(viewModel, listOf("", "ending"))

        awaitCards(viewModel, listOf(""))
    }

    private fun newViewModel(): NewHomeViewModel {
        val app = RuntimeEnvironment.getApplication()
        ApplicationHolder.initialize(app)
        ConfigStore.init(app)
        return DaggerShopComponent.builder().applicationModule(ApplicationModule(app)).build()
            .viewModelFactory().create(NewHomeViewModel::class.java)
    }

    /**
     * Polls for up to 10 seconds, idling the main looper between 20 ms sleeps, until the card ids
     * equal the expected list exactly. Lists seen along the way do not fail the test, and the
     * final assert reports the actual ids if they never matched.
     */
    private fun awaitCards(viewModel: NewHomeViewModel, cards: List<String>) {
        val deadline = System.currentTimeMillis() + 10000
        while (viewModel.homeDecks.value?.map { it.cardId } != cards && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(cards, viewModel.homeDecks.value?.map { it.cardId })
    }
}
