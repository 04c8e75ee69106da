/*
 * An RxJava mapping step that turns each thumbnail record of a stream into its guid field; an
 * element of any other type throws ClassCastException.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Function;
import com.renvivel.perfectlib.persistence.template.ThumbnailRecord;

/**
 * The GUID of a thumbnail (texture) record.
 */
public final class ThumbnailGuidMapper implements Function {

    public ThumbnailGuidMapper() {
    }

    public static Function create() {
        return new ThumbnailGuidMapper();
    }

    @Override
    public Object apply(final Object arg) {
        return ((ThumbnailRecord) arg).guid;
    }
}
