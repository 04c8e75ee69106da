/*
 * Start and completion markers for two app-start phases: pricing and catalog loading, and user
 * sync tasks.
 */
package com.samsung.shop.utilities

enum class AppStartTasksSyncState(private val state: String) {
    PRICING_AND_CATALOG_STARTED("pricing_and_catalog_started"),
    PRICING_AND_CATALOG_COMPLETED("pricing_and_catalog_completed"),
    USER_SYNC_TASKS_STARTED("user_sync_tasks_started"),
    USER_SYNC_TASKS_COMPLETED("user_sync_tasks_completed")
}
