/*
 * Gson-deserialized record of one named attribute: owning item and subitem GUIDs, a path and a
 * value, all strings.
 */
package app.database;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class ItemAttribute {
    public final String attr_item_guid;
    public final String attr_subitem_guid;
    public final String attr_name;
    public final String attr_path;
    public final String attr_value;

    // Real values are filled in by Gson through reflection.
    private ItemAttribute() {
        // Final fields must be assigned to compile. These empty strings remain for any key the
        // JSON omits.
        attr_item_guid = "";
        attr_subitem_guid = "";
        attr_name = "";
        attr_path = "";
        attr_value = "";
    }
}
