package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.common.network.KeyValuePair;

import callback.Consumer;

/**
 * Success callback that forwards each downloaded KeyFilePair to the owner's onResponseSuccess.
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
        MakeupDownloadTasks.TemplateDownloadTask.onResponseSuccess(owner, (KeyValuePair.KeyFilePair) arg);
    }
}
