/*
 * Holds one campaign's trigger path, given as a set of PathNode roots. Module, campaignId, the
 * nodes and duration stay fixed, while lastUpdated, jobId, expiryTime and event are changed in
 * place as the evaluation moves on.
 */
package campaign.trigger.model

import evaluator.Module
import sdk.Event

/**
 * A campaign's trigger path and its evaluation state: when the primary condition last matched
 * ([lastUpdated], -1 for not yet), how long its secondary condition may take ([duration], millis),
 * the scheduled "has not" job ([jobId], -1 for none) and the event that matched the primary
 * condition.
 */
class CampaignPathInfo(
    val module: Module,
    val campaignId: String,
    var expiryTime: Long,
    val pathNodes: Set<PathNode>,
    var lastUpdated: Long,
    val duration: Long,
    var jobId: Int
) {
    /**
     * Set by neither constructor, so every instance starts without a matched event.
     */
    var event: Event? = null

    /** Just a path and its wait time, as the trigger-condition builder takes them. */
    constructor(paths: Set<PathNode>, waitTime: Long) : this(Module.IN_APP, "", -1L, paths, -1L, waitTime, -1)

    /**
     * paths and waitTime only mirror pathNodes and duration, for callers that use those names.
     */
    val paths: Set<PathNode>
        get() = pathNodes

    val waitTime: Long
        get() = duration

    override fun toString(): String =
        "CampaignPathInfo(module=$module, campaignId=$campaignId, expiryTime=$expiryTime, lastUpdated=$lastUpdated, duration=$duration, jobId=$jobId, event=$event, pathNodes=$pathNodes)"
}
