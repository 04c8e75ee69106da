/*
 * A node of a campaign's trigger tree: an event name with optional attribute JSON, and, through
 * nextNodes, the nodes to match after it.
 */
package campaign.trigger.model

import org.json.JSONObject

/**
 * One event of a campaign's trigger path and the nodes that follow it. Nodes live in sets while
 * [matched] changes, so equality stays that of the object.
 */
class PathNode(
    val actionName: String,
    val attributes: JSONObject?,
    val executionStatus: ExecutionStatus,
    val nodeType: NodeType,
    var matched: Boolean,
    val nextNodes: MutableSet<PathNode>
) {
    /**
     * Prints nextNodes recursively, so the text holds the whole subtree below this node.
     */
    override fun toString(): String =
        "PathNode(actionName=$actionName, nodeType=$nodeType, executionStatus=$executionStatus, matched=$matched, nextNodes=$nextNodes)"
}
