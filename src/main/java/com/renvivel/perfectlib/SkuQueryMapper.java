/*
 * Reactive mapping step that turns a network RequestTask.Response into the result of
 * SkuHandler.querySkus. It adds the download session, guid, locale and parameter map captured at
 * construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

public final class SkuQueryMapper implements Function {

    public final DownloadTaskCancelable session;
    public final String guid;
    public final String locale;
    public final Map params;

    public SkuQueryMapper(DownloadTaskCancelable session, String guid, String locale, Map params) {
        this.session = session;
        this.guid = guid;
        this.locale = locale;
        this.params = params;
    }

    public static Function create(DownloadTaskCancelable session, String guid, String locale, Map params) {
        return new SkuQueryMapper(session, guid, locale, params);
    }

    @Override
    public Object apply(Object response) throws Exception {
        // The same params Map object is passed on every emission and is not copied here, so any
        // change made to it is visible to later calls.
        return SkuHandler.querySkus(session, guid, locale, params, (RequestTask.Response) response);
    }
}
