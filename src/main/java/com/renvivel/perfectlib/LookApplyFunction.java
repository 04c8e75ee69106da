/*
 * Rx mapping step that feeds each downloaded Look into PhotoMakeupInternal.applyLookTransform and
 * emits its result. The call also receives a PhotoMakeupInternal, an int and a GUID string
 * captured at construction. Because the static method takes the owner as an explicit first
 * argument, the owner must be supplied here.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData.Look;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class LookApplyFunction implements Function {
    public final PhotoMakeupInternal photoMakeup;
    public final int index;
    public final String guid;

    public LookApplyFunction(PhotoMakeupInternal photoMakeupInternal, int i, String str) {
        this.photoMakeup = photoMakeupInternal;
        this.index = i;
        this.guid = str;
    }

    public static Function create(PhotoMakeupInternal photoMakeupInternal, int i, String str) {
        return new LookApplyFunction(photoMakeupInternal, i, str);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return PhotoMakeupInternal.applyLookTransform(this.photoMakeup, this.index, this.guid, (Look) obj);
    }
}
