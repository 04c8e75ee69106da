/*
 * A reward entry that also holds child reward entries. The children are built as plain
 * EcomCartLineItemRewards, so a line_items array nested inside a child is not kept.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomCartCompositeLineItemRewards extends EcomCartLineItemRewards {
    @SerializedName("line_items")
    public List<EcomCartLineItemRewards> lineItems;
}
