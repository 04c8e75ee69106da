/*
 * isNewCard is the only var here, so marking a card seen changes this object in place while the
 * other fields stay fixed.
 */
package campaign.model

/**
 * The campaign data of a card: the attributes sent with its events, its state on this device and
 * whether the user has not seen it yet.
 */
class CardMeta(
    val metadata: Map<String, Any>,
    val campaignState: CardState,
    var isNewCard: Boolean,
    val updatedTime: Long
) {
    override fun toString(): String =
        "CardMeta(metadata=$metadata, campaignState=$campaignState, isNewCard=$isNewCard, updatedTime=$updatedTime)"
}
