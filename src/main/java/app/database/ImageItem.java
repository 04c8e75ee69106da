/*
 * Holds one JSON image entry of SKU item content; SkuItemContent.getImage picks entries by name
 * and returns attr_path.
 */
package app.database;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class ImageItem {

    public final String attr_item_guid;
    public final String attr_name;
    public final String attr_path;


    private ImageItem() {
        attr_item_guid = "";
        attr_name = "";
        attr_path = "";
    }

}
