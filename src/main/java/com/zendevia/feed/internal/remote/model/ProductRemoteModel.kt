/*
 * Holds a product as returned by the GraphQL feed API, deserialized by Gson through the
 * SerializedName keys. Its companion builds the query selection. Scalars are listed as plain
 * fields, and the images, units, business store and custom CTA objects are pulled in through each
 * child model's own fragment. A schema change therefore means editing both the constructor and the
 * matching fragment.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.zendevia.gson.annotations.SerializedName

internal data class ProductRemoteModel(
    @SerializedName("currency") val currency: String,
    @SerializedName("description") val description: String?,
    @SerializedName("externalId") val externalId: String?,
    @SerializedName("hidePrice") val hidePrice: Boolean,
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("options") val options: List<String>,
    @SerializedName("images") val images: List<ProductImageRemoteModel>,
    @SerializedName("units") val units: List<ProductUnitRemoteModel>,
    @SerializedName("businessStore") val businessStore: BusinessStoreRemoteModel,
    @SerializedName("customCta") val customCTA: CustomCallToActionRemoteModel?,
    @SerializedName("hidden") val hidden: Boolean?
) {
    companion object {
        val gqlFragment: GqlField = gqlFragment {
            field("currency")
            field("description")
            field("externalId")
            field("hidePrice")
            field("id")
            field("name")
            field("options")
            field("hidden")
            // Child fragments keep each nested type's field list in its own model, so the product
            // query follows any change to them.
            fragment("images", ProductImageRemoteModel.gqlFragment)
            fragment("units", ProductUnitRemoteModel.gqlFragment)
            fragment("businessStore", BusinessStoreRemoteModel.gqlFragment)
            // The response key is customCta, while the property is customCTA; only the
            // SerializedName links them.
            fragment("customCta", CustomCallToActionRemoteModel.gqlFragment)
        }

        /**
         * A standalone selection of call-to-action fields, separate from the customCta fragment
         * above, which comes from CustomCallToActionRemoteModel.
         */
        val productCustomCTAgqlFragment: GqlField = gqlFragment {
            field("target")
            field("title")
            field("titleTranslation")
            field("url")
            field("hidePrimary")
        }
    }
}
