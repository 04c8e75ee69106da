/*
 * Adapts NailLookHandler.resetCurrentSync to an RxJava Action, capturing the handler and a
 * DownloadTaskCancelable so the reset happens only when the Action is invoked.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class NailLookAction implements Action {

    public final NailLookHandler a;
    public final DownloadTaskCancelable b;

    public NailLookAction(NailLookHandler nailLookHandler, DownloadTaskCancelable downloadTaskCancelable) {
        this.a = nailLookHandler;
        this.b = downloadTaskCancelable;
    }

    public static Action create(NailLookHandler nailLookHandler, DownloadTaskCancelable downloadTaskCancelable) {
        return new NailLookAction(nailLookHandler, downloadTaskCancelable);
    }

    @Override // Action
    public final void run() throws Exception {
        // Declared to throw Exception, so a failure inside resetCurrentSync propagates to whatever
        // invoked the Action.
        NailLookHandler.resetCurrentSync(this.a, this.b);
    }
}
