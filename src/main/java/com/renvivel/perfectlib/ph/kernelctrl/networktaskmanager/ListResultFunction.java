/*
 * Turns a List emitted upstream into a look request by passing it, with the captured
 * TemplateDownloadTask, to the static createLookRequest.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ListResultFunction implements Function {
    public final MakeupDownloadTasks.TemplateDownloadTask owner;

    public ListResultFunction(final MakeupDownloadTasks.TemplateDownloadTask owner) {
        this.owner = owner;
    }

    public static Function create(final MakeupDownloadTasks.TemplateDownloadTask owner) {
        return new ListResultFunction(owner);
    }

    @Override
    public Object apply(Object arg) throws Exception {
        // The list is passed as a raw, unchecked List, so its element type is whatever
        // createLookRequest expects.
        return MakeupDownloadTasks.TemplateDownloadTask.createLookRequest(owner, (List) arg);
    }
}
