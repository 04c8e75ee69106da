/*
 * RxJava function at the end of fetchIdSystemIds: it stores the fetched (info list, template
 * builder) pair unless it is null, then emits the fallbackId given at construction, so callers get
 * back the template name they passed in.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class InsertIdcResultMapper implements Function {
    public final String fallbackId;

    public InsertIdcResultMapper(String fallbackId) {
        this.fallbackId = fallbackId;
    }

    public static Function create(String fallbackId) {
        return new InsertIdcResultMapper(fallbackId);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return IdSystemDataHelper.insertIdcResult(this.fallbackId,(Pair) obj);
    }
}
