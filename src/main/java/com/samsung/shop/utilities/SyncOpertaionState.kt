/*
 * Names the started and completed phases of a sync, each with a string.
 */
package com.samsung.shop.utilities

enum class SyncOpertaionState(val state: String) {
    STARTED("started"),
    COMPLETED("completed")
}
