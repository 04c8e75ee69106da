/*
 * Names loading, success and failed UI phases, and @JvmField exposes state to Java as a plain
 * field with no getter.
 */
package com.samsung.shop.utilities

enum class UIState(@JvmField val state: String) {
    LOADING("loading"),
    SUCCESS("success"),
    FAILED("failed")
}
