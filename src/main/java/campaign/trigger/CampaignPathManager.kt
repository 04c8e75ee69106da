/*
 * Turns a campaign's trigger JSON into a graph of PathNode objects, updates the nodes' matched
 * flags as tracked events arrive, decides whether a satisfied path exists, and writes the graph
 * back out as trigger JSON. Primary nodes form the top-level set and are alternatives to each
 * other. buildCampaignTriggeredPath links every primary node to the secondary roots through
 * appendTwoPathsWithAndOperator, so one secondary node can be the child of several parents. The
 * matched flags are the shared mutable state: the mark and reset methods change them in place, and
 * doesPathExistForCampaign reads them. getFilterObject saves them as has_condition_satisfied, so a
 * path rebuilt from saved JSON gets its flags back. Graph walks use an explicit stack, so a shared
 * node may be visited more than once.
 */
package campaign.trigger

import campaign.trigger.model.CampaignPathInfo
import campaign.trigger.model.ExecutionStatus
import campaign.trigger.model.NodeType
import campaign.trigger.model.PathNode
import campaign.trigger.model.TrackedEvent
import campaign.trigger.model.TriggerPoint
import org.json.JSONArray
import org.json.JSONObject
import core.SdkInstance
import java.util.Stack

class CampaignPathManager(val sdkInstance: SdkInstance) {

    private val logTag = "TriggerEvaluator_1.3.0_CampaignPathManager"
    /**
     * Every event comparison in this class goes through isMatchingEvent on this evaluator, with
     * the node's action name and attributes.
     */
    internal val eventMatcher = CampaignEvaluator(sdkInstance)

    /** Campaign path building **/

    /**
     * Builds paths for the campaigns.
     */
    internal fun buildCampaignTriggeredPath(campaignTrigger: JSONObject): Set<PathNode> {
        sdkInstance.logger.log {
            "$logTag buildCampaignTriggeredPath() : trigger = $campaignTrigger"
        }

        // The primary condition and its included_filters are required, and getJSONObject throws
        // JSONException when either is missing. The secondary condition below is optional.
        val triggerFilters = campaignTrigger.getJSONObject("primary_condition")
            .getJSONObject("included_filters")

        val pathNodes = buildPrimaryTriggeredPath(triggerFilters)

        if (!campaignTrigger.has("secondary_condition")) {
            sdkInstance.logger.log {
                "$logTag buildCampaignTriggeredPath() : no secondary condition available"
            }

            return pathNodes
        }

        // Each secondary root is appended as a child of every primary node. The primary set is
        // flat, so each primary node is a leaf. For example, primaries {A, B} and secondary {C}
        // give A.next = {C} and B.next = {C}.
        val secondaryNodeTriggerFilters = campaignTrigger.getJSONObject("secondary_condition").getJSONObject("included_filters")

        val secondaryPathNodes = buildSecondaryTriggeredPath(secondaryNodeTriggerFilters)

        return appendTwoPathsWithAndOperator(pathNodes, secondaryPathNodes)
    }

    /**
     * Returns the primary (single/or conditionally) path for a campaign.
     */
    internal fun buildPrimaryTriggeredPath(primaryTrigger: JSONObject): Set<PathNode> {
        sdkInstance.logger.log {
            "$logTag buildPrimaryTriggeredPath() : trigger = $primaryTrigger"
        }

        // Any operator in the input is ignored: each entry becomes its own PRIMARY node with no
        // children, and the nodes are treated as alternatives. buildPrimaryTriggeredCondition
        // writes "or" back out for this reason.
        val triggeredPrimaryActionFilters = primaryTrigger.getJSONArray("filters")

        val nodes = mutableSetOf<PathNode>()

        for (i in 0 until triggeredPrimaryActionFilters.length()) {
            val filters = triggeredPrimaryActionFilters.getJSONObject(i)
            val actionName = filters.getString("action_name")
            // Attributes are optional, and optJSONObject yields null when the key is absent.
            val attributes = filters.optJSONObject("attributes")

            val pathNode = PathNode(
                actionName = actionName,
                attributes = attributes,
                executionStatus = getExecutionStatus(filters),
                nodeType = NodeType.PRIMARY,
                matched = filters.optBoolean("has_condition_satisfied", false),
                nextNodes = mutableSetOf()
            )
            nodes.add(pathNode)
        }

        return nodes
    }

    /**
     * Returns the secondary (single/or conditional filters) path for a campaign.
     */
    internal fun buildSecondaryTriggeredPath(secondaryTrigger: JSONObject): Set<PathNode> {
        sdkInstance.logger.log {
            "$logTag buildSecondaryTriggeredPath() : trigger = $secondaryTrigger"
        }

        // An object without filter_operator is a single event filter and becomes one leaf
        // SECONDARY node. An object with the key is a group, and its entries are built
        // recursively.
        if (!secondaryTrigger.has("filter_operator")) {
            sdkInstance.logger.log {
                "$logTag buildSecondaryTriggeredPath() : trigger is of type event"
            }
            return setOf(
                PathNode(
                    actionName = secondaryTrigger.getString("action_name"),
                    attributes = secondaryTrigger.optJSONObject("attributes"),
                    executionStatus = getExecutionStatus(secondaryTrigger),
                    nodeType = NodeType.SECONDARY,
                    matched = secondaryTrigger.optBoolean("has_condition_satisfied", false),
                    nextNodes = mutableSetOf()
                )
            )
        } else {
            val filterOperator = secondaryTrigger.getString("filter_operator")
            val filters = secondaryTrigger.getJSONArray("filters")

            sdkInstance.logger.log {
                "$logTag buildSecondaryTriggeredPath() : filters = $filters, filterOperator = $filterOperator"
            }

            // Uses var because the and-branch replaces it with a copy of the set returned by
            // appendTwoPathsWithAndOperator. That set holds the same node objects, now with new
            // children.
            var paths = mutableSetOf<PathNode>()

            for (i in 0 until filters.length()) {
                val filter = filters.getJSONObject(i)
                val pathNodes = buildSecondaryTriggeredPath(filter)

                // An "or" group unions its members as sibling roots. Any other operator value is
                // handled as "and", chaining each member below the leaves built so far. For
                // example, and[A, or[B, C]] gives A.next = {B, C}, while and[or[A, B], C] gives
                // A.next = {C} and B.next = {C}.
                if (filterOperator == "or") {
                    paths.addAll(pathNodes)
                } else {
                    // The first member of an "and" group has nothing to chain onto, so its nodes
                    // become the starting roots.
                    if (paths.size == 0) {
                        paths.addAll(pathNodes)
                    } else {
                        paths = appendTwoPathsWithAndOperator(paths, pathNodes).toMutableSet()
                    }
                }
            }
            sdkInstance.logger.log {
                "$logTag buildSecondaryTriggeredPath() : path built $paths"
            }
            return paths
        }
    }

    /** Campaign trigger building **/

    /**
     * Returns the triggering condition json.
     */
    internal fun buildTriggerCondition(campaignPathInfo: CampaignPathInfo): JSONObject {
        val paths = campaignPathInfo.paths

        sdkInstance.logger.log {
            "$logTag buildTriggerCondition() : paths = $paths"
        }

        // With no primary nodes there is nothing to serialise. The caller gets an empty object
        // rather than a partial condition.
        if (paths.isEmpty()) {
            sdkInstance.logger.log {
                "$logTag buildTriggerCondition() : campaign path is empty returning empty object"
            }
            return JSONObject()
        }

        val condition = JSONObject().put(
            "primary_condition", JSONObject()
                .put("included_filters", buildPrimaryTriggeredCondition(paths))
        )

        sdkInstance.logger.log {
            "$logTag buildTriggerCondition() : primaryCondition = $condition"
        }

        //if campaign is not a single event path then add secondary condition
        if (paths.first().nextNodes.isNotEmpty()) {

            sdkInstance.logger.log {
                "$logTag buildTriggerCondition() : adding secondary condition"
            }

            // The wait time is written only when a secondary condition exists.
            condition.put("trigger_wait_time", buildWaitCondition(campaignPathInfo.waitTime))
                .put(
                    "secondary_condition",
                    JSONObject()
                        .put(
                            "included_filters",
                            buildSecondaryTriggeredCondition(paths.first().nextNodes)
                        )
                )
        }

        sdkInstance.logger.log {
            "$logTag buildTriggerCondition() : built condition $condition"
        }

        return condition
    }

    /**
     * Returns the primary event nodes filters
     */
    internal fun buildPrimaryTriggeredCondition(eventNodes: Set<PathNode>): JSONObject {
        sdkInstance.logger.log {
            "$logTag buildPrimaryTriggeredCondition() : "
        }

        val filters = JSONArray()

        eventNodes.forEach { eventNode ->
            filters.put(getFilterObject(eventNode))
        }

        sdkInstance.logger.log {
            "$logTag buildPrimaryTriggeredCondition() : filters = $filters"
        }

        // The primary nodes are always serialised as one flat "or" group, which matches how
        // buildPrimaryTriggeredPath reads them.
        return JSONObject().put("filter_operator", "or").put("filters", filters)
    }

    /**
     *Returns the secondary event nodes filters
     */
    internal fun buildSecondaryTriggeredCondition(eventNodes: Set<PathNode>): JSONObject {
        sdkInstance.logger.log {
            "$logTag buildSecondaryTriggeredCondition() : "
        }
        // A single secondary root is returned as it is when its subtree already produced a group.
        // A bare leaf is wrapped in a one-entry "or" group, so included_filters always carries a
        // filter_operator.
        if (eventNodes.size == 1) {
            sdkInstance.logger.log {
                "$logTag buildSecondaryTriggeredCondition() : returning single node filters"
            }

            val jsonObject = getSecondaryNodeFilters(eventNodes.first())

            if (jsonObject.has("filter_operator")) {
                return jsonObject
            } else {
                return JSONObject().put("filter_operator", "or").put(
                    "filters", JSONArray(
                        setOf(jsonObject)
                    )
                )
            }

        }
        // Several roots are alternatives to each other, so each root's subtree becomes one entry
        // of an "or" group.
        val filters = JSONArray()

        eventNodes.forEach { eventNode ->
            filters.put(getSecondaryNodeFilters(eventNode))
        }

        sdkInstance.logger.log {
            "$logTag buildSecondaryTriggeredCondition() : filters = $filters"
        }

        return JSONObject().put("filter_operator", "or").put("filters", filters)
    }

    /**
     * Recursively serialises a node and everything below it, reversing
     * buildSecondaryTriggeredPath. A leaf yields its plain filter object. One child is combined by
     * "and", merging into the child's group when the child is already a group. Several children
     * become and[current, or[children]]. For example, the chain A→B→C gives and[B, C] for B, then
     * and[A, B, C] for A.
     */
    internal fun getSecondaryNodeFilters(eventNode: PathNode): JSONObject {
        sdkInstance.logger.log {
            "$logTag getSecondaryNodeFilters() : "
        }

        if (eventNode.nextNodes.isEmpty()) {
            sdkInstance.logger.log {
                "$logTag getSecondaryNodeFilters() : next node is empty, returning filter object"
            }
            return getFilterObject(eventNode)
        }

        // Each child's subtree is serialised first, depth first, before the current node is
        // combined with the results.
        val list = mutableSetOf<JSONObject>()

        eventNode.nextNodes.forEach {
            sdkInstance.logger.log {
                "$logTag getSecondaryNodeFilters() : building next nodes filters"
            }

            list.add(getSecondaryNodeFilters(it))
        }

        // Built after the children are processed, so only the nesting below this node is present
        // at this point.
        val currentNode = getFilterObject(eventNode)

        if (list.size == 1) {
            sdkInstance.logger.log {
                "$logTag getSecondaryNodeFilters() : single next node"
            }

            var jsonObject = list.first()
            // When the only child is already a group, the current node is placed first in that
            // group's filters. The node then joins under the child's operator, and no new "and"
            // wrapper is built.
            if (jsonObject.has("filter_operator")) {
                sdkInstance.logger.log {
                    "$logTag getSecondaryNodeFilters() : directly appending to last filter operator"
                }

                // The current node is placed first in the new array, followed by the child's
                // existing filters, which keeps the chain order A, B, C in the output.
                val childFilters = jsonObject.getJSONArray("filters")
                val orderedFilters = JSONArray().put(currentNode)
                for (i in 0 until childFilters.length()) {
                    orderedFilters.put(childFilters.get(i))
                }
                jsonObject.put("filters", orderedFilters)
            } else {
                sdkInstance.logger.log {
                    "$logTag getSecondaryNodeFilters() : no filter operator available, building and operator"
                }

                // A leaf child has no group to join, so a two-entry "and" nested group [current,
                // child] is created instead.
                jsonObject = JSONObject()
                    .put("filter_operator", "and")
                    .put("filter_type", "nested_filters")
                    .put("filters", JSONArray(listOf(currentNode, jsonObject)))
            }

            return jsonObject
        } else {
            sdkInstance.logger.log {
                "$logTag getSecondaryNodeFilters() : multi next node, adding or operator"
            }

            // Several children mean the current node branches. They are grouped by "or" and then
            // placed under "and" with the current node, for example and[A, or[B, C]].
            val nextNodeOrFilter =
                JSONObject().put("filter_operator", "or").put("filter_type", "nested_filters")
                    .put("filters", JSONArray(list))

            return JSONObject().put("filter_operator", "and").put("filter_type", "nested_filters")
                .put("filters", JSONArray(listOf(currentNode, nextNodeOrFilter)))
        }
    }

    /**
     * Returns the trigger wait periods in json
     */
    internal fun buildWaitCondition(waitTime: Long): JSONObject {
        // Treats waitTime as milliseconds and uses integer division, so 90500 becomes 90 seconds
        // and any remainder under one second is dropped.
        return JSONObject().put("wait_period", waitTime / 1000)
            .put("unit", "seconds")
    }

    /** General tasks required in campaign node evaluation **/

    /**
     * Marks the respective primary nodes in the paths for which event has triggered
     * returns false if no primary node is matched for event in this path
     */
    internal fun markMatchingPrimaryNodesForEvent(
        campaignPathNodes: Set<PathNode>,
        event: TrackedEvent
    ): Boolean {
        sdkInstance.logger.log {
            "$logTag markMatchingPrimaryNodesForEvent() : event = $event"
        }

        var isNodeMarked = false

        // Only the top-level nodes are checked, without descending into children. A match sets the
        // flag to true and a non-match leaves it unchanged, so earlier matches are kept;
        // resetNonMatchingPrimaryEvent clears them.
        campaignPathNodes.forEach { eventNode ->
            if (eventNode.nodeType == NodeType.PRIMARY && eventMatcher.isMatchingEvent(
                    event,
                    eventNode.actionName,
                    eventNode.attributes
                )
            ) {
                sdkInstance.logger.log {
                    "$logTag markMatchingPrimaryNodesForEvent() : node matched"
                }

                eventNode.matched = true
                isNodeMarked = true
            }
        }
        sdkInstance.logger.log {
            "$logTag markMatchingPrimaryNodesForEvent() : isNodeMarked = $isNodeMarked"
        }

        return isNodeMarked
    }

    /**
     * Marks respective secondary node in the paths if matching to event
     * returns false if no secondary node is matched for event in this path
     */
    internal fun markMatchingSecondaryNodesForEvent(
        campaignPathNodes: Set<PathNode>,
        event: TrackedEvent
    ): Boolean {
        sdkInstance.logger.log {
            "$logTag markMatchingSecondaryNodesForEvent() : event = $event"
        }

        // An empty graph has nothing to mark, so the method returns false before the walk.
        if (campaignPathNodes.isEmpty()) {
            sdkInstance.logger.log {
                "$logTag markMatchingSecondaryNodesForEvent() : returning node is empty"
            }

            return false
        }
        var isNodeMarked = false
        val stack = Stack<PathNode>()
        // Depth-first walk from the roots. Children are pushed only past primary nodes that are
        // already matched, so secondary nodes are considered only under a primary event that has
        // occurred.
        stack.addAll(campaignPathNodes)

        while (stack.isNotEmpty()) {
            val node = stack.pop()

            when (node.nodeType) {
                NodeType.PRIMARY -> {
                    if (node.matched) {
                        // An unmatched primary node blocks its whole subtree. Other roots on the
                        // stack are still processed.
                        stack.addAll(node.nextNodes)
                        sdkInstance.logger.log {
                            "$logTag markMatchingSecondaryNodesForEvent() : calling for next nodes"
                        }
                    } else {
                        sdkInstance.logger.log {
                            "$logTag markMatchingSecondaryNodesForEvent() : primary node not marked, checking for other primary node if any"
                        }
                    }
                }

                NodeType.SECONDARY -> {
                    // Already-matched nodes are not evaluated again. Because of this check, a
                    // shared node reached from several parents is marked at most once, and
                    // isNodeMarked reflects only new matches.
                    if (!node.matched && eventMatcher.isMatchingEvent(event, node.actionName, node.attributes)) {
                        node.matched = true
                        isNodeMarked = true
                        sdkInstance.logger.log {
                            "$logTag markMatchingSecondaryNodesForEvent() : nodes matched"
                        }
                    }

                    sdkInstance.logger.log {
                        "$logTag markMatchingSecondaryNodesForEvent() : calling for next nodes"
                    }

                    // Children are pushed whether or not this node matched, so one event can mark
                    // secondary nodes at several depths in a single call.
                    stack.addAll(node.nextNodes)
                }
            }
        }

        sdkInstance.logger.log {
            "$logTag markMatchingSecondaryNodesForEvent() : isNodeMarked = $isNodeMarked"
        }

        return isNodeMarked
    }

    /**
     * returns true if there is any path available for campaign
     */
    internal fun doesPathExistForCampaign(
        triggerPoint: TriggerPoint,
        campaignPaths: Set<PathNode>
    ): Boolean {
        sdkInstance.logger.log {
            "$logTag doesPathExistForCampaign() : triggerPoint = $triggerPoint"
        }

        // Depth-first search that returns true at the first leaf reached through qualifying nodes.
        // A node qualifies when it is a matched primary, a matched HAS_EXECUTED secondary, or an
        // unmatched HAS_NOT_EXECUTED secondary during a scheduled job. It returns false only after
        // every branch has been explored.
        val stack = Stack<PathNode>()
        stack.addAll(campaignPaths)

        while (stack.isNotEmpty()) {
            val pathNode = stack.pop()

            when (pathNode.nodeType) {
                NodeType.PRIMARY -> {
                    sdkInstance.logger.log {
                        "$logTag doesPathExistForCampaign() : processing primary node"
                    }
                    if (pathNode.matched) {
                        sdkInstance.logger.log {
                            "$logTag doesPathExistForCampaign() : node matched, checking for next nodes"
                        }
                        if (pathNode.nextNodes.isEmpty()) {
                            // No further nodes to check, path exists
                            sdkInstance.logger.log {
                                "$logTag doesPathExistForCampaign() : path found with primary events only"
                            }
                            return true
                        } else {
                            // Add next nodes to the stack for further processing
                            stack.addAll(pathNode.nextNodes)
                        }
                    } else {
                        sdkInstance.logger.log {
                            "$logTag doesPathExistForCampaign() : node not matched, continue with next primary node"
                        }
                    }
                }

                NodeType.SECONDARY -> {
                    sdkInstance.logger.log {
                        "$logTag doesPathExistForCampaign() : processing secondary node"
                    }
                    when (pathNode.executionStatus) {

                        // The event was required to happen, so the branch continues only when the
                        // node has matched.
                        ExecutionStatus.HAS_EXECUTED -> {

                            sdkInstance.logger.log {
                                "$logTag doesPathExistForCampaign() : eventType hasExecuted"
                            }

                            if (pathNode.matched) {
                                sdkInstance.logger.log {
                                    "$logTag doesPathExistForCampaign() : node matched, checking for next nodes"
                                }
                                if (pathNode.nextNodes.isEmpty()) {
                                    // No further nodes to check, path exists
                                    sdkInstance.logger.log {
                                        "$logTag doesPathExistForCampaign() : path found for secondary events"
                                    }
                                    return true
                                } else {
                                    // Add next nodes to the stack for further processing
                                    stack.addAll(pathNode.nextNodes)
                                }
                            } else {
                                sdkInstance.logger.log {
                                    "$logTag doesPathExistForCampaign() : node not matched checking for other path"
                                }
                            }
                        }

                        // The inverse of HAS_EXECUTED: a matched node means the event occurred,
                        // which ends this branch.
                        ExecutionStatus.HAS_NOT_EXECUTED -> {

                            sdkInstance.logger.log {
                                "$logTag doesPathExistForCampaign() : eventType hasNotExecuted"
                            }

                            if (pathNode.matched) {
                                sdkInstance.logger.log {
                                    "$logTag doesPathExistForCampaign() : node matched, checking for other path if any"
                                }
                            } else {

                                // An unmatched hasNot node only counts when evaluating from a scheduled job
                                if (triggerPoint == TriggerPoint.SCHEDULED_JOB) {
                                    sdkInstance.logger.log {
                                        "$logTag doesPathExistForCampaign() : proceeding with next nodes as trigger point is scheduled job"
                                    }
                                    if (pathNode.nextNodes.isEmpty()) {
                                        sdkInstance.logger.log {
                                            "$logTag doesPathExistForCampaign() : path found for secondary events"
                                        }
                                        return true
                                    } else {
                                        stack.addAll(pathNode.nextNodes)
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }

        sdkInstance.logger.log {
            "$logTag doesPathExistForCampaign() : no path exist"
        }

        return false
    }

    /**
     * Walks the whole graph, primary nodes included, and returns true as soon as any node has
     * HAS_NOT_EXECUTED status. It returns false for an empty set, or when every reachable node has
     * another status.
     */
    internal fun doesContainHasNotEvent(campaignPathNodes: Set<PathNode>): Boolean {
        sdkInstance.logger.log {
            "$logTag doesContainHasNotEvent() : "
        }

        if (campaignPathNodes.isEmpty()) {
            sdkInstance.logger.log {
                "$logTag doesContainHasNotEvent() : no nodes available, returning false"
            }
            return false
        }

        val stack = Stack<PathNode>()
        stack.addAll(campaignPathNodes)

        while (stack.isNotEmpty()) {
            val node = stack.pop()

            if (node.executionStatus == ExecutionStatus.HAS_NOT_EXECUTED) {
                sdkInstance.logger.log {
                    "$logTag doesContainHasNotEvent() : event type hasNot, returning true"
                }
                return true
            } else {
                stack.addAll(node.nextNodes)
            }
        }

        sdkInstance.logger.log {
            "$logTag doesContainHasNotEvent() : no hasNot event found"
        }
        return false
    }

    /**
     * Joins two graphs by "and", in place: every leaf of the first graph gets all roots of the
     * second as children, and the first set is returned. The second set's nodes become shared
     * between leaves, so later changes to them affect every path. The empty checks return the
     * non-empty side unchanged.
     */
    internal fun appendTwoPathsWithAndOperator(
        pathNodes1: Set<PathNode>,
        pathNodes2: Set<PathNode>
    ): Set<PathNode> {
        sdkInstance.logger.log {
            "$logTag appendTwoPathsWithAndOperator() : "
        }

        if (pathNodes2.isEmpty()) {
            sdkInstance.logger.log {
                "$logTag appendTwoPathsWithAndOperator() : second path is empty"
            }

            return pathNodes1
        } else if (pathNodes1.isEmpty()) {
            sdkInstance.logger.log {
                "$logTag appendTwoPathsWithAndOperator() : first path is empty"
            }

            return pathNodes2
        }

        val lastNodes = getLastNodesForPath(pathNodes1)
        lastNodes.forEach { lastNode ->
            pathNodes2.forEach { firstNode ->
                lastNode.nextNodes.add(firstNode)
            }
        }

        return pathNodes1
    }

    /**
     * Returns the last nodes for campaign path.
     */
    internal fun getLastNodesForPath(pathNodes: Set<PathNode>): Set<PathNode> {
        sdkInstance.logger.log {
            "$logTag getLastNodesForPath() : pathNode size = ${pathNodes.size}"
        }

        // Finds leaves by descending until a node has no children. Because nodes can be shared, a
        // leaf may be reached through several parents, and the result set holds the leaves that
        // appendTwoPathsWithAndOperator extends.
        val stack = Stack<PathNode>()
        stack.addAll(pathNodes)

        val lastNodes = mutableSetOf<PathNode>()

        while (stack.isNotEmpty()) {
            val node = stack.pop()

            if (node.nextNodes.isEmpty()) {
                lastNodes.add(node)
            } else {
                stack.addAll(node.nextNodes)
            }
        }
        sdkInstance.logger.log {
            "$logTag getLastNodesForPath() : last size = ${lastNodes.size}"
        }

        return lastNodes
    }

    /**
     * Builds the filter object required in trigger condition building.
     */
    internal fun getFilterObject(node: PathNode): JSONObject {
        sdkInstance.logger.log {
            "$logTag getFilterObject() : "
        }
        // Writes the same keys that the path builders read back. With org.json, putting a null
        // attributes value removes the key instead of writing null. "executed" is true only for
        // HAS_EXECUTED.
        return JSONObject()
            .put("action_name", node.actionName)
            .put("attributes", node.attributes)
            .put("executed", node.executionStatus == ExecutionStatus.HAS_EXECUTED)
            .put("has_condition_satisfied", node.matched)
    }

    /**
     * Clears the match status of all campaign nodes.
     */
    internal fun resetCampaignNodes(eventNodes: Set<PathNode>) {
        sdkInstance.logger.log {
            "$logTag resetCampaignNodes() : "
        }

        // Clears matched on every reachable node, primary and secondary. A shared node can be
        // pushed once for each parent, which is harmless because the update only writes false.
        val stack = Stack<PathNode>()
        stack.addAll(eventNodes)

        while (stack.isNotEmpty()) {
            val pathNode = stack.pop()

            pathNode.matched = false
            stack.addAll(pathNode.nextNodes)
        }
    }

    /**
     * Checks only the top-level primary nodes. A node whose criteria do not match the event has
     * its flag cleared, and a matching node keeps its current flag; the flag is not set to true
     * here.
     */
    internal fun resetNonMatchingPrimaryEvent(
        campaignPathNodes: Set<PathNode>,
        event: TrackedEvent
    ) {
        sdkInstance.logger.log {
            "$logTag resetNonMatchingPrimaryEvent() : event = $event"
        }

        campaignPathNodes.forEach { eventNode ->
            if (eventNode.nodeType == NodeType.PRIMARY && !eventMatcher.isMatchingEvent(
                    event,
                    eventNode.actionName,
                    eventNode.attributes
                )
            ) {
                sdkInstance.logger.log {
                    "$logTag resetNonMatchingPrimaryEvent() : node matched"
                }

                eventNode.matched = false
            }
        }
    }
}
