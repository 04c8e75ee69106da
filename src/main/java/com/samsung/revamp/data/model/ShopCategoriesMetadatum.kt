/*
 * A mutable holder for an icon path, a title and an action string, all nullable and null until
 * set.
 */
package com.samsung.revamp.data.model

import androidx.annotation.Keep

@Keep
class ShopCategoriesMetadatum {
    var iconPath: String? = null

    var title: String? = null

    var action: String? = null

}
