/*
 * Reactive consumer that, once a value arrives, calls MakeupCamInternal.onLookAppliedNotify with
 * the look guid and download-and-apply callback captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadAndApplyConsumer2 implements Consumer
{
    public final String guid;
    public final VtoApplier.DownloadAndApplyCallback callback;
    public DownloadAndApplyConsumer2(String guid, VtoApplier.DownloadAndApplyCallback callback)
    {
        this.guid = guid;
        this.callback = callback;
    }

    public static Consumer create(String guid, VtoApplier.DownloadAndApplyCallback callback)
    {
        return new DownloadAndApplyConsumer2(guid, callback);
    }

    @Override
    public final void accept(Object arg) throws Exception
    {
        // The emitted value is not used, so the same guid and callback are reported whatever the
        // upstream produced.
        MakeupCamInternal.onLookAppliedNotify(guid, callback);
    }
}
