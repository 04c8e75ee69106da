/*
 * Forwards a download-and-apply failure from a reactive stream to
 * PhotoMakeupInternal.notifyDownloadError, together with the callback captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadErrorConsumer3 implements Consumer {

    /**
     * Passed unchanged as the first argument of notifyDownloadError on every error this consumer
     * receives.
     */
    public final String str;

    public final VtoApplier.DownloadAndApplyCallback callback;

    public static Consumer create(String str, VtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadErrorConsumer3(str, callback);
    }

    public DownloadErrorConsumer3(String str, VtoApplier.DownloadAndApplyCallback callback) {
        this.str = str;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        PhotoMakeupInternal.notifyDownloadError(this.str, this.callback, (Throwable) obj);
    }
}
