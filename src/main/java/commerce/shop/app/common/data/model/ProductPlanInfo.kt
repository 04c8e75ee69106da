package commerce.shop.app.common.data.model

/** A product of a plan family as read from the catalogue database: the product and its child. */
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
}
