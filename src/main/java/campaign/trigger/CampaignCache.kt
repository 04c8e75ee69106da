/*
 * Every public method is @Synchronized on the cache, and per-module maps are created on first use.
 * Reads for an unknown module therefore give null or empty results. Trigger evaluation stores
 * paths with addCampaignPath and asks which campaigns an event starts or advances. It parks
 * trigger points and events as pending while a module is not initialised, and
 * clearPendingEvaluations drops both pending lists at once. Fired and expired campaigns collect in
 * their own maps, and the getters return copies, so callers can iterate while other threads write.
 */
package campaign.trigger

import campaign.trigger.model.CampaignPathInfo
import campaign.trigger.model.NodeType
import campaign.trigger.model.PathNode
import campaign.trigger.model.TriggerPoint
import evaluator.Module
import model.ExpiryReason
import sdk.Event
import java.util.Stack

/**
 * The trigger evaluation's in-memory state of one instance, per module: the campaign paths, whether
 * the module is initialised, the evaluations waiting for that, and the campaigns whose triggers
 * fired or expired (for the module to pick up).
 */
internal class CampaignCache {
    /**
     * Maps module to campaignId to path, one path per campaign, so adding a path for an existing
     * id replaces it.
     */
    private val paths = mutableMapOf<Module, MutableMap<String, CampaignPathInfo>>()
    private val initialisedModules = mutableSetOf<Module>()
    /**
     * One trigger point per campaign: a later addPendingCampaign for the same id keeps only the
     * latest one.
     */
    private val pendingCampaigns = mutableMapOf<Module, MutableMap<String, TriggerPoint>>()
    /**
     * Events are kept in arrival order, duplicates included.
     */
    private val pendingEvents = mutableMapOf<Module, MutableList<Event>>()
    /**
     * Maps each triggered campaign to the event that fired it; saving the same id again keeps the
     * newer event.
     */
    private val triggeredCampaigns = mutableMapOf<Module, MutableMap<String, Event>>()
    /**
     * Maps each expired campaign to its reason; a later trackExpiredCampaigns call overwrites the
     * reason for the same id.
     */
    private val expiredCampaigns = mutableMapOf<Module, MutableMap<String, ExpiryReason>>()

    /**
     * Not synchronized itself. It is called only from synchronized members, which keeps getOrPut
     * on the shared map under the lock.
     */
    private fun pathsOf(module: Module) = paths.getOrPut(module) { mutableMapOf() }

    /**
     * Gives null when the campaign has no path in this module, including a campaign stored under
     * another module.
     */
    @Synchronized
    fun getCampaignPath(module: Module, campaignId: String): CampaignPathInfo? = pathsOf(module)[campaignId]

    @Synchronized
    fun addCampaignPath(campaignPathInfo: CampaignPathInfo) {
        pathsOf(campaignPathInfo.module)[campaignPathInfo.campaignId] = campaignPathInfo
    }

    /** A copy, so paths can be deleted while it is walked. */
    @Synchronized
    fun getAllCampaignPaths(module: Module): Map<String, CampaignPathInfo> = pathsOf(module).toMap()

    @Synchronized
    fun deleteCampaignPath(module: Module, campaignId: String) {
        pathsOf(module).remove(campaignId)
    }

    @Synchronized
    fun deleteAllCampaignPaths(module: Module) {
        pathsOf(module).clear()
    }

    @Synchronized
    fun setModuleInitialised(module: Module, isInitialised: Boolean) {
        if (isInitialised) initialisedModules.add(module) else initialisedModules.remove(module)
    }

    @Synchronized
    fun isModuleInitialised(module: Module): Boolean = module in initialisedModules

    /** Campaigns with a primary node for [eventName]. */
    @Synchronized
    fun getPrimaryCampaignIds(module: Module, eventName: String): Set<String> =
        pathsOf(module).filterValues { info ->
            info.pathNodes.any { it.nodeType == NodeType.PRIMARY && it.actionName == eventName }
        }.keys.toSet()

    /** Campaigns with a secondary node for [eventName] anywhere on their path. */
    @Synchronized
    fun getSecondaryCampaignIds(module: Module, eventName: String): Set<String> =
        pathsOf(module).filterValues { info -> hasSecondaryNode(info.pathNodes, eventName) }.keys.toSet()

    /**
     * getPrimaryCampaignIds checks only the top-level nodes, while this walks depth-first through
     * nextNodes. The seen set stops a node reached twice, through a shared branch or a cycle, from
     * being expanded again. For example, roots A and B that both lead to C visit C once.
     */
    private fun hasSecondaryNode(nodes: Set<PathNode>, eventName: String): Boolean {
        val stack = Stack<PathNode>()
        stack.addAll(nodes)
        val seen = mutableSetOf<PathNode>()
        while (stack.isNotEmpty()) {
            val node = stack.pop()
            if (!seen.add(node)) continue
            if (node.nodeType == NodeType.SECONDARY && node.actionName == eventName) return true
            stack.addAll(node.nextNodes)
        }
        return false
    }

    @Synchronized
    fun addPendingCampaign(module: Module, campaignId: String, triggerPoint: TriggerPoint) {
        pendingCampaigns.getOrPut(module) { mutableMapOf() }[campaignId] = triggerPoint
    }

    /**
     * This getter and the ones for events, triggered and expired campaigns return copies, or empty
     * collections for a module never written.
     */
    @Synchronized
    fun getPendingCampaigns(module: Module): Map<String, TriggerPoint> = pendingCampaigns[module]?.toMap() ?: emptyMap()

    @Synchronized
    fun addPendingEvent(module: Module, event: Event) {
        pendingEvents.getOrPut(module) { mutableListOf() }.add(event)
    }

    @Synchronized
    fun getPendingEvents(module: Module): List<Event> = pendingEvents[module]?.toList() ?: emptyList()

    @Synchronized
    fun clearPendingEvaluations(module: Module) {
        // Removes the module's entries entirely, and the next add creates fresh ones.
        pendingCampaigns.remove(module)
        pendingEvents.remove(module)
    }

    /** Campaigns whose triggers fired, with the event that started each; the module shows them. */
    @Synchronized
    fun savePendingCampaigns(module: Module, campaigns: Map<String, Event>) {
        // putAll merges with earlier saves rather than replacing them.
        triggeredCampaigns.getOrPut(module) { mutableMapOf() }.putAll(campaigns)
    }

    @Synchronized
    fun getTriggeredCampaigns(module: Module): Map<String, Event> = triggeredCampaigns[module]?.toMap() ?: emptyMap()

    @Synchronized
    fun trackExpiredCampaigns(module: Module, reason: ExpiryReason, campaignIds: Set<String>) {
        val expired = expiredCampaigns.getOrPut(module) { mutableMapOf() }
        // Every id in the set gets the same reason; an empty set only creates the module's map.
        campaignIds.forEach { expired[it] = reason }
    }

    @Synchronized
    fun getExpiredCampaigns(module: Module): Map<String, ExpiryReason> = expiredCampaigns[module]?.toMap() ?: emptyMap()
}
