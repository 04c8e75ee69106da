/*
 * Holds one text entry of a SkuTemplate (item and subitem guids, name, path and value); the
 * private constructor sets every field to "", so fields left unset read as "" rather than null.
 */
package com.renvivel.perfectlib.persistence.template;

import com.renvivel.common.gson.Gsonlizable;

@SuppressWarnings({"WeakerAccess", "unused"})
@Gsonlizable
public final class TextAttr {
    public final String attr_item_guid;
    public final String attr_subitem_guid;
    public final String attr_name;
    public final String attr_path;
    public final String attr_value;

    private TextAttr() {
        attr_item_guid = "";
        attr_subitem_guid = "";
        attr_name = "";
        attr_path = "";
        attr_value = "";
    }
}
