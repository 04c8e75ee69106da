/*
 * Tests the path logic for a three-step trigger with no handler or scheduler involved. A path is
 * built from the trigger JSON, and events are marked against its primary and secondary nodes.
 * doesPathExistForCampaign is then asked whether the path is complete, either for an event or for
 * a scheduled job. The last test turns a marked path back into a trigger condition with a wait
 * time and rebuilds a path from it, checking that the matches survive the round trip.
 */
package campaign.trigger

import campaign.trigger.model.CampaignPathInfo
import campaign.trigger.model.TrackedEvent
import campaign.trigger.model.TriggerPoint
import core.InstanceMeta
import core.RemoteConfig
import core.SdkInstance
import initialization.InitConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CampaignPathManagerTest {

    private val manager = CampaignPathManager(
        SdkInstance(InstanceMeta("app1", true), InitConfig("app1"), RemoteConfig.defaultConfig())
    )

    // add_to_cart (category phone), then checkout, then no purchase.
    private val trigger = JSONObject(
        """{"primary_condition":{"included_filters":{"filters":[
             {"action_name":"add_to_cart","attributes":{"category":"phone"}}]}},
           "secondary_condition":{"included_filters":{"filter_operator":"and","filters":[
             {"action_name":"checkout"},
             {"action_name":"purchase","executed":false}]}}}"""
    )

    private fun event(name: String, attributes: String = "{}") = TrackedEvent(name, JSONObject(attributes))

    @Test
    fun pathIsCompleteOnlyAfterItsEventsAndTheScheduledHasNotCheck() {
        val path = manager.buildCampaignTriggeredPath(trigger)

        // Attributes must match: category tv does not satisfy the phone filter. On the next line,
        // the extra price attribute does not stop a match.
        assertFalse(manager.markMatchingPrimaryNodesForEvent(path, event("add_to_cart", """{"category":"tv"}""")))
        assertTrue(manager.markMatchingPrimaryNodesForEvent(path, event("add_to_cart", """{"category":"phone","price":5}""")))
        // Only the primary node is matched and checkout is still open, so the path is not
        // complete.
        assertFalse(manager.doesPathExistForCampaign(TriggerPoint.EVENT_PERFORMED, path))

        assertTrue(manager.markMatchingSecondaryNodesForEvent(path, event("checkout")))
        // The unmatched "has not" node counts only when the scheduled job evaluates.
        assertFalse(manager.doesPathExistForCampaign(TriggerPoint.EVENT_PERFORMED, path))
        // For a scheduled job, a "has not" node that is still unmatched counts as satisfied.
        assertTrue(manager.doesPathExistForCampaign(TriggerPoint.SCHEDULED_JOB, path))

        // Purchase matches the "has not" node, which now means the forbidden event happened, so
        // even the scheduled check fails.
        assertTrue(manager.markMatchingSecondaryNodesForEvent(path, event("purchase")))
        assertFalse(manager.doesPathExistForCampaign(TriggerPoint.SCHEDULED_JOB, path))
        // Still true after that node matched, so the check reports whether the node is present,
        // whatever its match state.
        assertTrue(manager.doesContainHasNotEvent(path))
    }

    @Test
    fun secondaryEventBeforeThePrimaryOneIsNotMarked() {
        val path = manager.buildCampaignTriggeredPath(trigger)

        // Secondary nodes are marked only after a primary match, so checkout on a fresh path
        // returns false.
        assertFalse(manager.markMatchingSecondaryNodesForEvent(path, event("checkout")))
    }

    @Test
    fun conditionBuiltFromAPathGivesThePathBackWithItsMatches() {
        val path = manager.buildCampaignTriggeredPath(trigger)
        manager.markMatchingPrimaryNodesForEvent(path, event("add_to_cart", """{"category":"phone"}"""))
        manager.markMatchingSecondaryNodesForEvent(path, event("checkout"))

        // 90 500 ms gives wait_period 90, so the 500 ms remainder is not rounded up to 91.
        val condition = manager.buildTriggerCondition(CampaignPathInfo(path, 90500L))

        assertEquals(90, condition.getJSONObject("trigger_wait_time").getLong("wait_period"))
        val rebuilt = manager.buildCampaignTriggeredPath(condition)
        // The rebuilt path keeps the add_to_cart and checkout matches: it is complete for a
        // scheduled job, while the open "has not" node still blocks completion on an event.
        assertTrue(manager.doesPathExistForCampaign(TriggerPoint.SCHEDULED_JOB, rebuilt))
        assertFalse(manager.doesPathExistForCampaign(TriggerPoint.EVENT_PERFORMED, rebuilt))
    }
}
