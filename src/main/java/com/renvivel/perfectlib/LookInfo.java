/*
 * Immutable holder that pairs a look's server metadata item with its parsed look, the handler's
 * look map and the handler's image source. Both accessors read only from item.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;

import java.util.Map;

/**
 * A look as the look handlers hand it out: the server metadata of the look, the look parsed from its downloaded
 * content (null while it is not available locally), the handler's map of cached looks it belongs to, and the image
 * source the handler was set up with.
 */
@Keep
@KeepPublicClassMembers
public final class LookInfo {

    /**
     * Stored exactly as passed in, so later changes the handler makes to this map are visible
     * through the field.
     */
    public final Map<String, YMKPrimitiveData.Look> looks;
    public final MakeupItem item;
    public final YMKPrimitiveData.Look look;
    public final Configuration.ImageSource imageSource;

    public LookInfo(final Map<String, YMKPrimitiveData.Look> looks, final MakeupItem item,
                    final YMKPrimitiveData.Look look, final Configuration.ImageSource imageSource) {
        this.looks = looks;
        this.item = item;
        this.look = look;
        this.imageSource = imageSource;
    }

    /**
     * Reads the GUID from item, so it works while look is null; a null item throws
     * NullPointerException here.
     */
    public String getGuid() {
        return item.getGuid();
    }

    /** The metadata that the download of this look starts from. */
    public MakeupItem toDownloadInfo() {
        // Returns the same item object that was passed to the constructor.
        return item;
    }
}
