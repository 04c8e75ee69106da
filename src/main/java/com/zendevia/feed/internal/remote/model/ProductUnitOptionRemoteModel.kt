/*
 * Gson-mapped unit option, with a fragment selecting its three fields.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

internal data class ProductUnitOptionRemoteModel(
    @SerializedName("category") val category: UnitOptionCategoryRemoteModel,
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String
) {
    companion object {
        val gqlFragment: GqlField = gqlFragment {
            // Category is a leaf field, not a fragment, so its response value must be a scalar
            // that Gson maps to UnitOptionCategoryRemoteModel.
            field("category")
            field("name")
            field("value")
        }
    }
}
