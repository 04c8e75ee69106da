/*
 * Rx mapper that casts each emission to a List and passes it with the captured
 * DownloadTaskCancelable to LookHandler.passThroughList, emitting that call's result; the
 * cancelable is fixed at creation and shared by every emission through this instance.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class LookListMapper implements Function {
    public final DownloadTaskCancelable owner;

    public LookListMapper(DownloadTaskCancelable owner) {
        this.owner = owner;
    }

    public static Function create(DownloadTaskCancelable owner) {
        return new LookListMapper(owner);
    }

    @Override
    public final Object apply(Object input) throws Exception {
        return LookHandler.passThroughList(owner, (List) input);
    }
}
