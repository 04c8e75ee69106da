/*
 * Price model whose fragment requests exactly its two properties.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

internal data class MoneyRemoteModel(
    @SerializedName("amount") val amount: Double,
    @SerializedName("currencyCode") val currencyCode: CurrencyCodeRemoteModel,
) {
    companion object {
        /**
         * A property added to the class needs a field here too, or the response will not carry it.
         */
        val gqlFragment: GqlField = gqlFragment {
            field("amount")
            field("currencyCode")
        }
    }
}
