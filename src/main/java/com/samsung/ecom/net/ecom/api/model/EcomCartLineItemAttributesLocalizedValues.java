/*
 * Per-key localized display name and taxonomy path for a line item, used as the value type of
 * EcomCartLineItemAttributes.localizedValuesMap.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCartLineItemAttributesLocalizedValues {

    @SerializedName("display_name")
    public String displayName;

    @SerializedName("taxonomy_path")
    public String taxonomyPath;
}
