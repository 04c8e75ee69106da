/*
 * Holds one JSON input entry of SKU item content; SkuItemContent.getInput picks entries by name
 * and returns attr_hidden.
 */
package app.database;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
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
