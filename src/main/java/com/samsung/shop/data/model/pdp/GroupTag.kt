/*
 * Display fields for a group tag; groupUiOrder has no default, so every constructor call must pass
 * it.
 */
package com.samsung.shop.data.model.pdp

data class GroupTag(
    var groupDisplayName: String? = null,
    var groupColor: String? = null,
    var groupIcon: String? = null,
    var groupUiOrder: Int?
)
