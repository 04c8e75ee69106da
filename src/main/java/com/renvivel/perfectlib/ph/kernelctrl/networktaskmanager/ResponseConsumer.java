/*
 * Adapter between an RxJava success stream and a TemplateDownloadTask. It holds one owner and, for
 * each emitted item, casts the item to Pair2.KeyFilePair and calls the static onResponse with the
 * owner and that pair.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.Pair2;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Success callback that forwards each downloaded KeyFilePair to the owner's onResponse.
 */
public final class ResponseConsumer implements Consumer {

    public final MakeupDownloadTasks.TemplateDownloadTask owner;

    public ResponseConsumer(final MakeupDownloadTasks.TemplateDownloadTask owner) {
        this.owner = owner;
    }

    public static Consumer create(final MakeupDownloadTasks.TemplateDownloadTask owner) {
        return new ResponseConsumer(owner);
    }

    @Override
    public void accept(Object arg) throws Exception {
        // A value of any other type makes the cast throw ClassCastException before onResponse
        // runs.
        MakeupDownloadTasks.TemplateDownloadTask.onResponse(owner, (Pair2.KeyFilePair) arg);
    }
}
