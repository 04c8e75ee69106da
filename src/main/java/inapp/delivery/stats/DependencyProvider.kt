/*
 * Builds three maps from every StatusCode to its name with a stage prefix. For example, PRIORITY
 * in the priority map becomes PRT_PRIORITY.
 */
package inapp.delivery.stats

import enums.StatusCode

/**
 * The delivery-stats reason recorded for a campaign dropped at each stage: the stage's prefix
 * (evaluation, impression, priority) and the status code.
 */
internal object DependencyProvider {
    /**
     * The maps are built once, when the object is first used.
     */
    val evaluationReasons: Map<StatusCode, String> = StatusCode.entries.associateWith { "EVL_${it.name}" }
    val impressionReasons: Map<StatusCode, String> = StatusCode.entries.associateWith { "IMP_${it.name}" }
    val priorityReasons: Map<StatusCode, String> = StatusCode.entries.associateWith { "PRT_${it.name}" }
}
