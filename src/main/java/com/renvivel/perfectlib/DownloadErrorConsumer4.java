package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Error consumer that reports a failed product-GUID lookup through ContentLoader with the captured
 * target and callback.
 */
public final class DownloadErrorConsumer4 implements Consumer {
    public final ContentLoader owner;
    public final ApplySessions.VtoTarget source;
    public final ContentLoader.DownloadCallback callback;

    public DownloadErrorConsumer4(final ContentLoader owner, final ApplySessions.VtoTarget vt, final ContentLoader.DownloadCallback downloadCallback) {
        this.owner = owner;
        this.source = vt;
        this.callback = downloadCallback;
    }

    public static Consumer create(final ContentLoader owner, final ApplySessions.VtoTarget vt, final ContentLoader.DownloadCallback downloadCallback) {
        return new DownloadErrorConsumer4(owner, vt, downloadCallback);
    }

    @Override
    public final void accept(final Object obj) throws Exception {
        // Expects a Throwable; other values fail the cast and never reach the callback.
        ContentLoader.findProductGuidsFailure(this.owner, this.source, this.callback, (Throwable) obj);
    }
}
