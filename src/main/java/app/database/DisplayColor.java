/*
 * Holds one JSON display-color entry; SkuItemContent stores the first entry's attr_color_list for
 * each item.
 */
package app.database;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class DisplayColor {

    public final String attr_item_guid;
    public final String attr_color_list;


    private DisplayColor() {
        attr_item_guid = "";
        attr_color_list = "";
    }
}
