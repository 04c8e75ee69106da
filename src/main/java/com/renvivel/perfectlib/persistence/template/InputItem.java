/*
 * Holds one input entry of a SkuTemplate; the private constructor sets every field to an empty
 * string, so an instance filled with no data reads as "" rather than null.
 */
package com.renvivel.perfectlib.persistence.template;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
@SuppressWarnings({"WeakerAccess", "unused"})
public final class InputItem {

    public final String attr_item_guid;
    public final String attr_name;
    public final String attr_hidden;

    private InputItem() {
        attr_item_guid = "";
        attr_name = "";
        attr_hidden = "";
    }
}
