/*
 * Carried by each PathNode as its nodeType, next to its ExecutionStatus.
 */
package campaign.trigger.model

/** Whether a path node comes from a campaign's primary or secondary trigger condition. */
enum class NodeType {
    PRIMARY,
    SECONDARY
}
