/*
 * Virtual-try-on object built from a pattern group. It keeps only the group's guid, and its name
 * and thumbnail are empty strings.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class VtoWearingStyle extends VtoObject {
    public VtoWearingStyle(app.sku.SkuMetadata.Item.ItemInfo.PatternGroup source) {
        super(source.guid, "", "");
    }
}
