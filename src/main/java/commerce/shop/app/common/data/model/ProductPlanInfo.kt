/*
 * A mutable bean whose fields start null, except productParentId, which starts as an empty string.
 * title, imageUrl and productType are read-only views that read productName, productImageUrl and
 * productChildrenProductType on each access, so setting those fields changes them at once.
 */
package commerce.shop.app.common.data.model

/**
 * A product of a plan family as read from the catalogue database: the product and its child. The
 * category grids read it as a category item (title, image, type; tag, link and path when known).
 */
class ProductPlanInfo {
    var productName: String? = null
    var productId: String? = null
    var productImageUrl: String? = null
    var productChildrenProductType: String? = null
    var productChildrenCount: String? = null
    var productChildProductName: String? = null
    var productChildProductId: String? = null
    var productParentId: String = ""
    var productCategory: String? = null
    var productTag: String? = null
    var productLink: String? = null
    var productPath: String? = null

    val title: String? get() = productName
    val imageUrl: String? get() = productImageUrl
    val productType: String? get() = productChildrenProductType
}
