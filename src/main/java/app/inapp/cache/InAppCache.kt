/*
 * Keeps in-memory in-app campaign state: campaign lists read from a repository, references to the
 * current dialog and activity, and tracking of which campaigns are hidden or visible on each
 * screen. loadFromRepository swaps in every campaign list in one pass. The lists with private
 * setters are replaced whole rather than changed in place. The mutable collections are wrapped
 * with Collections.synchronized views, so each single add, remove or clear call is serialized.
 */
package app.inapp.cache

import campaign.InAppCampaign
import campaign.CampaignState
import inapp.delivery.stats.ImageLoader2
import inapp.delivery.stats.ScreenData
import inapp.listener.InAppActivity
import inapp.listener.InAppCallback
import inapp.listener.InAppDialog
import inapp.listener.InAppListener
import inapp.nudge.NudgePosition
import inapp.test.TestInAppEvent
import inapp.test.TestInAppMeta
import logger.Logger2
import java.lang.ref.WeakReference
import java.util.Collections
import org.json.JSONException

internal class InAppCache {

    private val tag = "InApp_8.6.0_InAppCache"

    // ── Campaign data ─────────────────────────────────────────────────────────

    var campaigns: List<InAppCampaign> = emptyList()
        private set

    var testCampaigns: List<InAppCampaign> = emptyList()
        private set

    /** Campaigns indexed by their [NudgePosition]. */
    var positionCampaigns: Map<NudgePosition, List<InAppCampaign>> = Collections.synchronizedMap(
        emptyMap()
    )
        private set

    var currentCampaign: InAppCampaign? = null

    var pendingCampaigns: List<InAppCampaign> = emptyList()
        private set

    var testMeta: TestInAppMeta? = null


    val callbacks = mutableListOf<InAppListener>()

    var callback: InAppCallback? = null

    var dialog: InAppDialog? = null

    /**
     * Weak references let the dialog and activity be garbage collected while still cached; they
     * start empty, so get() returns null until they are replaced.
     */
    var dialogReference: WeakReference<InAppDialog> = WeakReference<InAppDialog>(null)

    var activityReference: WeakReference<InAppActivity> = WeakReference<InAppActivity>(null)

    var dismissedCampaigns: Set<String> = emptySet()

    var screenData: ScreenData? = null
        private set

    val activeCampaigns: MutableMap<String, CampaignState> =
        Collections.synchronizedMap(mutableMapOf())

    val hiddenCampaignIds: MutableSet<String> =
        Collections.synchronizedSet(mutableSetOf())

    /**
     * Keys are activity names and values are the ids of nudges visible on that activity.
     */
    val visibleNudges: MutableMap<String, MutableSet<String>> =
        Collections.synchronizedMap(mutableMapOf())


    val pendingPositions: MutableList<NudgePosition> =
        Collections.synchronizedList(mutableListOf())


    var isReady: Boolean = false

    val testEvents: MutableList<TestInAppEvent> =
        Collections.synchronizedList(mutableListOf())


    fun hideCampaign(campaignId: String) {
        // The set ignores duplicates, so hiding an id twice needs only one unhide to undo it.
        hiddenCampaignIds.add(campaignId)
    }

    fun unhideCampaign(campaignId: String) {
        hiddenCampaignIds.remove(campaignId)
    }

    fun addTestEvent(event: TestInAppEvent) {
        testEvents.add(event)
    }

    fun removeVisibleNonIntrusiveNudge(campaignId: String, activityName: String) {
        Logger2.log(message = {
            "$tag removeVisibleNonIntrusiveNudge() : currentActivity: $activityName, campaignId: $campaignId"
        })
        // If the activity has no entry, the safe call makes this a no-op.
        visibleNudges[activityName]?.remove(campaignId)
    }

    fun addVisibleNudge(campaignId: String, currentActivityName: String) {
        // The first nudge on an activity creates its set. For example, adding "c1" and then "c2"
        // on "Main" gives {"Main": {"c1", "c2"}}.
        if (visibleNudges.containsKey(currentActivityName)) {
            visibleNudges[currentActivityName]?.add(campaignId)
        } else {
            visibleNudges[currentActivityName] = mutableSetOf(campaignId)
        }
    }

    fun addPendingPosition(position: NudgePosition) {
        pendingPositions.add(position)
    }

    fun clearPendingPositions() {
        pendingPositions.clear()
    }

    fun clearTestEvents() {
        testEvents.clear()
    }

    fun updateScreenData(screenData: ScreenData) {
        this.screenData = screenData
    }

    /**
     * A JSONException escapes midway, so fields assigned before the failing step keep their new
     * values and later ones keep their old values.
     */
    @Throws(JSONException::class)
    fun loadFromRepository(repository: InAppRepository) {
        val mapper = CampaignListMapper()
        campaigns = mapper.mapCampaigns(repository.getCampaignsList())
        testCampaigns = mapper.mapCampaigns(repository.getTestList())
        positionCampaigns = ImageLoader2.campaignsByPosition(mapper.mapCampaigns(repository.getPositionList()))
        // Must run before the next line, because getTestInAppCampaign is passed testMeta.
        loadTestMeta(repository)
        currentCampaign = ImageLoader2.getTestInAppCampaign(repository, testMeta, mapper)
        pendingCampaigns = mapper.mapCampaigns(repository.getPendingCampaignsJson())
    }

    fun loadTestMeta(inAppRepository: InAppRepository) {
        testMeta = ImageLoader2.getTestInAppMeta(inAppRepository)
    }
}
