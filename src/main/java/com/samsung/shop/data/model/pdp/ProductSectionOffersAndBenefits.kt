/*
 * Turns a product's promo messages, plus the promotion and tag lookups in the expanded response,
 * into an offers section grouped by tag group. build walks each promo message and resolves its
 * promotion. It places the promotion in a group through its promotion_group tags, or in Others
 * when it has none, and collects promotion_badge tags as badges keyed by promotion id. It then
 * orders the items by group order, buckets them by group name and orders each bucket by promo
 * order. The section keeps one expansion flag per tab, read and written through selectedTabIndex,
 * so selectedTabIndex must be set before calling isExpanded or setExpanded.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductExpanded
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductLinear
import com.samsung.shop.utilities.ProductDetailSectionsType
import com.sec.android.milksdk.core.util.AppUtils
import com.samsung.ecom.net.util.EcomFlowGate

/*
* Offer and Benefits section combining offer badges and group tagging of promotions.
* Expansion state is kept per selected tab.
* */
data class ProductSectionOffersAndBenefits(
    override val sectionsType: ProductDetailSectionsType = ProductDetailSectionsType.SECTION_TYPE_PRODUCT_OFFERS_BENEFITS_CONTENT,
    override var isSectionEnabled: Boolean = true,
    var maxNoOfItems: Int = 3,
    var expandedTabSection: MutableMap<Int, Boolean> = mutableMapOf(),
    val offer: Map<String, MutableList<ProductOfferBenefits>>?,
    var selectedTabIndex: Int = 0,
) : ProductSection(sectionsType, isSectionEnabled) {

    // Expansion state of the currently selected tab
    fun isExpanded(): Boolean {
        // A tab that was never toggled has no entry in the map and reads as collapsed.
        return expandedTabSection[selectedTabIndex] ?: false
    }

    // Expansion state of the currently selected tab
    fun setExpanded(isExpanded: Boolean) {
        expandedTabSection[selectedTabIndex] = isExpanded
    }

    companion object {

        /**
         * Returns null when no promo message yields an item, so no section object exists without
         * offers.
         */
        fun build(
            productResponse: EcomSyndicateProductLinear,
            expanded: EcomSyndicateProductExpanded
        ): ProductSectionOffersAndBenefits? {

            val dataList: MutableList<ProductOfferBenefits> = mutableListOf()

            // Building offer items from promo messages that have a formatted message.

            productResponse.partnerAttributes?.promoMessages?.forEachIndexed { promoIndex, promotionMessage ->
                val promotionId = promotionMessage.id
                val formattedMessages = promotionMessage.formattedMessages
                // Messages without formatted text are skipped, and only the first formatted
                // message becomes the short text.
                if (formattedMessages == null || formattedMessages.isEmpty()) {
                    return@forEachIndexed
                }
                val shortMsg = formattedMessages[0]
                // The action text is the first plain message, or null when that list is empty.
                val actionMsg = promotionMessage.messages.takeIf { it.isNotEmpty() }?.get(0)

                if (EcomFlowGate.isBlank(shortMsg)) {
                    return@forEachIndexed
                }

                // A message whose id has no entry in the expanded promotions adds nothing, since
                // the let block below is then skipped.
                val promoData = expanded.promotions[promotionId]

                val groupTagList: MutableList<ProductOfferBenefits> = ArrayList()
                val promoBadge: HashMap<String, ArrayList<OfferBenefitBadge>> =
                    HashMap()


                promoData?.let {

                    // Mutates the shared promotion entry in expanded, storing the message position
                    // as a string, for example "2" for the third message.
                    it.uiOrder = promoIndex.toString()
                    val promoText = it.salesPitch.takeIf { s -> s.isNotEmpty() }?.get(0)

                    // Stays false unless some tag places the promotion in a named group; a
                    // promotion with two group tags yields two items, one per group.
                    var isPlacedInPromoGroup = false

                    if (it.productTags != null && it.productTags.size > 0) {

                        // Sorting the promotion into its tag group and collecting its badges.
                        it.productTags.forEach { promoTagId ->
                            val promoTagData = expanded.productTags[promoTagId]
                            promoTagData?.let { tag ->

                                when {
                                    // This is for just Tag-Group.
                                    tag.category == "promotion_group" -> {

                                        isPlacedInPromoGroup = true
                                        val groupTag = GroupTag(
                                            tag.displayName,
                                            tag.color,
                                            tag.image,
                                            promoIndex
                                        )
                                        groupTagList.add(
                                            ProductOfferBenefits.build(
                                                it, groupTag, shortMsg, promoText, actionMsg
                                            )
                                        )
                                    }

                                    tag.category == "promotion_badge" -> {

                                        val badge = OfferBenefitBadge(
                                            tag.displayName,
                                            tag.color
                                        )

                                        // Keying by promotion id lets several badge tags on one
                                        // promotion build up in a single list.
                                        if (promoBadge[it.id] != null) {
                                            promoBadge[it.id]?.add(badge)
                                        } else {
                                            promoBadge[it.id] = arrayListOf(badge)
                                        }



                                    }
                                }
                            }
                        }

                        // Promotions without a group tag go to "Others"
                        if (!isPlacedInPromoGroup) {
                            // Tagged promotions with no promotion_group tag fall back to a group
                            // named Others at the message's position.
                            val groupTag = GroupTag(
                                "Others",
                                groupUiOrder = promoIndex
                            )
                            groupTagList.add(ProductOfferBenefits.build(
                                it, groupTag, shortMsg, promoText, actionMsg
                            ))
                        }

                    } else {
                        val groupTag = GroupTag(
                            "Others",
                            groupUiOrder = promoIndex
                        )
                        groupTagList.add(ProductOfferBenefits.build(
                            it, groupTag, shortMsg, promoText, actionMsg
                        ))

                    }

                    // Each built item gets the badge list stored under its promoId, or null when
                    // nothing is stored under that key.
                    if (promoBadge.size > 0) {
                        groupTagList.forEach { promotion ->
                            val amount = promoBadge[promotion.promoId]
                            promotion.badge = amount
                        }
                    }

                    dataList.addAll(groupTagList)
                }
            }

            if (dataList.size > 0) {
                // Groups are ordered by the group's ui order.
                dataList.takeIf { it.size > 1 }?.let {
                    // sortBy is stable, so items with equal groupUiOrder keep the order in which
                    // they were collected.
                    dataList.sortBy { it.groupUiOrder }
                }

                // Items grouped by group name, keeping the group order.
                val groupTagHashMap: LinkedHashMap<String, MutableList<ProductOfferBenefits>> =
                    LinkedHashMap()

                // LinkedHashMap keeps first-seen key order, so group order follows the sort above;
                // a null groupName shares the empty-string bucket.
                dataList.forEach { promotion ->
                    val bucket =
                        groupTagHashMap.getOrPut(promotion.groupName.orEmpty()) {
                            mutableListOf()
                        }
                    bucket.add(promotion)
                }

                val sectionSet: LinkedHashMap<String, MutableList<ProductOfferBenefits>> =
                    LinkedHashMap()

                // Each bucket is copied into a new list before the per-group sort below.
                groupTagHashMap.forEach { (key, list) ->
                    sectionSet[key] = list.toMutableList()
                }

                // The mapped result is discarded; map is used only to sort, in place, each group
                // holding more than one item by promoUiOrder.
                sectionSet.values.map { sectionGroup ->
                    sectionGroup.takeIf { it.size > 1 }?.let {
                        sectionGroup.sortBy { it.promoUiOrder }
                    }
                }

                // The expansion map starts empty, so every tab begins collapsed, and maxNoOfItems
                // comes from the app default rather than the field default of 3.
                return ProductSectionOffersAndBenefits(
                    maxNoOfItems = AppUtils.defaultMaxNoOfItems(),
                    offer = sectionSet,
                    selectedTabIndex = 0
                )
            }
            return null

        }
    }
}
