/*
 * Holds the room part of a SKU's JSON info; SkuRow writes it back out as JSON text in the Sku info
 * column.
 */
package app.database;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class RoomConfig {

    public final String attr_version;
    public final List<Object> skus;


    public RoomConfig() {
        attr_version = "";
        skus = Collections.emptyList();
    }
}
