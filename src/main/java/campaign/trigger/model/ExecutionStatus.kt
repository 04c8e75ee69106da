/*
 * Carried by each PathNode; paths with HAS_NOT_EXECUTED nodes are the ones the scheduled
 * evaluation job checks again.
 */
package campaign.trigger.model

/** Whether a node asks for its event to have happened or not to have happened. */
enum class ExecutionStatus {
    HAS_EXECUTED,
    HAS_NOT_EXECUTED
}
