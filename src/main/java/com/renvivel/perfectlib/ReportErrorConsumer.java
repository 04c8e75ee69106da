/*
 * RxJava Consumer bound to one SkuMetadata. accept casts its item to Throwable and calls
 * SkuCacheStrategyHelper.onSkuDownloadFailed with the metadata and that error, so one instance
 * reports failures against one metadata object.
 */
package com.renvivel.perfectlib;

import app.sku.SkuMetadata;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final
class ReportErrorConsumer implements Consumer {
    public final SkuMetadata report;

    public ReportErrorConsumer(final SkuMetadata report) {
        this.report = report;
    }

    public static Consumer create(final SkuMetadata actionResult) {
        return new ReportErrorConsumer(actionResult);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        SkuCacheStrategyHelper.onSkuDownloadFailed(this.report, (Throwable)o);
    }
}
