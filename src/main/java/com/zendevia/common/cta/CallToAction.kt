/*
 * Holds one call-to-action read from the keys named in its SerializedName annotations, with the
 * "url" key stored as actionUrl. It implements java.io.Serializable, and equals, hashCode and
 * toString are written out over all four strings.
 */
package com.zendevia.common.cta

import com.zendevia.gson.annotations.SerializedName
import java.io.Serializable

data class CallToAction(
    @SerializedName("type")
    val type: String,
    @SerializedName("typeTranslation")
    val typeTranslation: String,
    @SerializedName("trackUrl")
    val trackUrl: String,
    @SerializedName("url")
    val actionUrl: String,
) : Serializable {
    companion object {
        /**
         * A fixed version id lets serialized instances keep deserializing as long as this value
         * stays unchanged.
         */
        private const val serialVersionUID = 1L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallToAction) return false
        if (type != other.type) return false
        if (typeTranslation != other.typeTranslation) return false
        if (trackUrl != other.trackUrl) return false
        if (actionUrl != other.actionUrl) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31, matching the fields compared
        // in equals.
        var result = type.hashCode()
        result = 31 * result + typeTranslation.hashCode()
        result = 31 * result + trackUrl.hashCode()
        result = 31 * result + actionUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallToAction(" +
                "type=$type, " +
                "typeTranslation=$typeTranslation, " +
                "trackUrl=$trackUrl, " +
                "actionUrl=$actionUrl)"
    }
}
