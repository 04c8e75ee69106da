/*
 * Kinds of child items inside a product detail section, numbered one to seven in declaration
 * order. The number is private, so callers compare the constants.
 */
package com.samsung.shop.utilities

enum class ProductDetailSectionsChildItemType(private val childItemType:Int)
{
    CHILD_ITEM_TYPE_VARIANT_GROUP(1),
    CHILD_ITEM_TYPE_VARIANT_COLOR(2),
    CHILD_ITEM_TYPE_VARIANT_OTHER(3),
    CHILD_ITEM_TYPE_SAMSUNG_CARE_PLUS(4),
    CHILD_ITEM_TYPE_ADD_ON_ITEM(5),
    CHILD_ITEM_TYPE_ADD_ON_VARIANT_COLOR(6),
    CHILD_ITEM_TYPE_ADD_ON_VARIANT_OTHER(7)
}
