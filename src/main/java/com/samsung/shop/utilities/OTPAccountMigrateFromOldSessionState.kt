/*
 * States of migrating an account from an old session: started, completed or failed.
 */
package com.samsung.shop.utilities

enum class OTPAccountMigrateFromOldSessionState (private val state: String) {
    STARTED("started"),
    COMPLETED("completed"),
    FAILED("failed")
}
