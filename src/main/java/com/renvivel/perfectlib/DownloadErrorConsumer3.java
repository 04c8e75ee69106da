package com.renvivel.perfectlib;

/**
 * Reports a download failure for the captured string to the captured callback.
 */
public final class DownloadErrorConsumer3 implements RxFunctions.RxConsumer {

    public final String str;

    public final VtoApplier.DownloadAndApplyCallback callback;

    public static RxFunctions.RxConsumer create(String str, VtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadErrorConsumer3(str, callback);
    }

    public DownloadErrorConsumer3(String str, VtoApplier.DownloadAndApplyCallback callback) {
        this.str = str;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The error value is cast to Throwable, so this fits only error slots.
        PhotoMakeupInternal.notifyDownloadError(this.str, this.callback, (Throwable) obj);
    }
}
