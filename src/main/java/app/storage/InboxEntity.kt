/*
 * Holds one inbox message row, with value equality over all seven fields.
 */
package app.storage

class InboxEntity(
    val id: Long,
    val campaignId: String,
    var isClicked: Int,
    val tag: String,
    val receivedTime: Long,
    val expiry: Long,
    val payload: String,
) {

    /**
     * Two entities are equal only when every field matches, including the mutable isClicked.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InboxEntity) return false

        if (id != other.id) return false
        if (campaignId != other.campaignId) return false
        if (isClicked != other.isClicked) return false
        if (tag != other.tag) return false
        if (receivedTime != other.receivedTime) return false
        if (expiry != other.expiry) return false
        if (payload != other.payload) return false

        return true
    }

    /**
     * Combines the same fields equals compares with the usual 31 multiplier, so equal entities
     * hash alike; changing isClicked changes the hash, so an entity used as a HashSet element or
     * HashMap key must not be modified.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + campaignId.hashCode()
        result = 31 * result + isClicked.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + receivedTime.hashCode()
        result = 31 * result + expiry.hashCode()
        result = 31 * result + payload.hashCode()
        return result
    }

    override fun toString(): String {
        return "InboxEntity(id=$id, campaignId=$campaignId, isClicked=$isClicked, tag=$tag, receivedTime=$receivedTime, expiry=$expiry, payload=$payload)"
    }
}
