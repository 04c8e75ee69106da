/*
 * Holds one home page top-categories section: nullable title, type and template fields plus an
 * ordered list of shop category entries.
 */
package com.samsung.revamp.data.model

import androidx.annotation.Keep
import java.util.LinkedList

@Keep
class HomePageTopCategories {

    var title: String? = null
    var type: String? = null
    var uiTemplateType: String? = null
    var metadata: String? = null

    var shopCategoriesMetadata: LinkedList<ShopCategoriesMetadatum>? = null


}
