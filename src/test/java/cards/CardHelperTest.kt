/*
 * Runs the card inbox against a server held by a class rule. Cards are published to the server,
 * and the helper syncs when the inbox opens and on pull to refresh. Each sync's outcome reaches a
 * blocking queue through a listener. The test checks the stored categories, the new and unclicked
 * counts and the click event recorded for the instance. It also checks that local state, a click
 * and then a deletion, outlives later syncs. The sync URL is passed in a system property, which
 * tearDown clears.
 */
package cards

import android.content.Context
import com.sec.android.milksdk.StubServerRule
import core.InstanceMeta
import core.RemoteConfig
import core.SdkInstance
import core.analytics.AnalyticsHelper
import initialization.InitConfig
import listener.SyncCompleteListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CardHelperTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServerRule("stubs/server/EngageServer.java")
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private val helper = CardHelper()
    /**
     * The queue holds at most 4 results; put blocks the listener's thread if more arrive unread.
     */
    private val syncs = ArrayBlockingQueue<Boolean>(4)
    private val listener = SyncCompleteListener { syncs.put(it) }

    @After
    fun tearDown() {
        // System properties are process-wide, so it is cleared to keep it out of later tests.
        System.clearProperty("engage.cards.url")
    }

    /**
     * POSTs a card's JSON to the server, with updated_at taken from the clock at publish time and
     * the card id repeated as meta_data cid.
     */
    private fun publish(id: String, category: String) = server.call(
        "POST", "/stub/cards",
        """{"card_id":"$id","category":"$category","updated_at":${System.currentTimeMillis()},""" +
            """"meta_data":{"cid":"$id"},"template_data":{"type":"basic"}}""", null
    )

    @Test
    fun inboxSyncStoresPublishedCardsAndDropsWithdrawnOnes() {
        System.setProperty("engage.cards.url", server.url("/v2/cards/sync"))
        val sdkInstance = SdkInstance(InstanceMeta("cards-1", true), InitConfig("cards-1"), RemoteConfig.defaultConfig())
        publish("c1", "offers")
        publish("c2", "news")

        helper.onInboxOpen(context, sdkInstance, listener)
        // poll returns null after 10 s without a result, and null fails this check just as false
        // would.
        assertEquals(true, syncs.poll(10, TimeUnit.SECONDS))

        assertEquals(setOf("offers", "news"), helper.getCardCategories(context, sdkInstance).toSet())
        val offer = helper.getCardsForCategory(context, sdkInstance, "offers").cards.single()
        assertEquals("c1", offer.cardId)
        assertEquals(2, helper.getNewCardCount(context, sdkInstance).newCardCount)

        helper.trackCardClicked(context, sdkInstance, offer, -1)
        // Clicking c1 leaves only c2 unclicked, hence a count of 1.
        assertEquals(1L, helper.getUnClickedCardCount(context, sdkInstance).count)
        val clicked = AnalyticsHelper.getTrackedEvents("cards-1").last()
        assertEquals("MOE_CARD_CLICKED", clicked.name)
        assertEquals("offers", clicked.attributes.getString("moe_card_category"))

        // Withdrawing c2 on the server means the next sync drops it, and with it the news
        // category.
        server.call("DELETE", "/stub/cards?id=c2", null, null)
        helper.onPullToRefresh(context, sdkInstance, listener)
        assertEquals(true, syncs.poll(10, TimeUnit.SECONDS))

        val summary = helper.getCardSummary(context, sdkInstance)
        assertEquals(listOf("offers"), summary.categories)
        // The click made on this device survives the sync.
        assertTrue(helper.getCardsForCategory(context, sdkInstance, "offers").cards.single().cardMeta.campaignState.isClicked)

        // A card the user dismissed stays gone after the next sync.
        helper.deleteCards(context, sdkInstance, helper.getCardsForCategory(context, sdkInstance, "offers").cards)
        helper.onPullToRefresh(context, sdkInstance, listener)
        // After the local deletion this sync reports false, yet the deleted card is not brought
        // back.
        assertEquals(false, syncs.poll(10, TimeUnit.SECONDS))
        assertEquals(0, helper.getCardSummary(context, sdkInstance).categories.size)
    }
}
