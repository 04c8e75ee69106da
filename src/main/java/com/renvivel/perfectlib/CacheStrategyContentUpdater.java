/*
 * Refreshes content recorded in the CacheStrategyDao table. updateCacheRows updates each
 * downloaded row according to its type and then clears the table.
 * updateCacheFirstThenUpdateContent wraps an action built for the image source in a Completable
 * that has an error fallback. onUpdateFailed logs a failure and completes instead.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.CompletableSource;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.perfectlib.persistence.database.ymk.cachestrategy.CacheStrategyDao;

import java.util.List;
import app.prefs.Logger2;

@Keep
final class CacheStrategyContentUpdater {

    private static final String TAG = "CacheStrategyContentUpdater";

    @Keep
    public static Completable updateCacheFirstThenUpdateContent(final Configuration.ImageSource imageSource) {
        // A failure in the action does not reach subscribers directly; the Completable continues
        // with whatever source CacheUpdateErrorMapper supplies for that error.
        return Completable.fromAction(ImageSourceAction.create(imageSource))
                .onErrorResumeNext(CacheUpdateErrorMapper.getInstance());
    }

    public static void updateCacheRows(final Configuration.ImageSource imageSource) throws Exception {
        final List<CacheStrategyDao.CacheRow> downloadedRows = CacheStrategyDao.getAllRows();
        Logger2.info(TAG, "[updateCacheFirstThenUpdateContent] start update rows.size=" + downloadedRows.size());
        for (final CacheStrategyDao.CacheRow row : downloadedRows) {
            try {
                if (row.state == CacheStrategyDao.DownloadState.DOWNLOADED) {
                    switch (row.type) {
                        case LOOK:
                            ApplyEffectUtility.DownloadLoader.updateLookRow(row, imageSource);
                            break;
                        case SKU:
                            SkuCacheStrategyHelper.updateSkuOnSdkInit(row, imageSource);
                            break;
                        case SKU_SET:
                            SkuCacheStrategyHelper.updateSkuSetOnSdkInit(row);
                            break;
                        default:
                            // This throw is caught by the handler of the same iteration, so an
                            // unknown type is only logged and the loop goes on with the next row.
                            throw new UnsupportedOperationException("type '" + row.type + "' is not supported");
                    }
                }
            } catch (final Throwable e) {
                Logger2.error(TAG, "[updateCacheFirstThenUpdateContent] Error occurred while updating data. row=" + row, e);
            }
        }

        Logger2.info(TAG, "[updateCacheFirstThenUpdateContent] update finished");

        // Runs after the loop even when rows failed or were skipped for not being DOWNLOADED, so
        // every row that was read is removed; an exception from getAllRows escapes before the loop
        // and skips this.
        CacheStrategyDao.clear();
        Logger2.info(TAG, "[updateCacheFirstThenUpdateContent] CacheStrategyForCacheFirstThenUpdateDao.clear() done");
    }

    public static CompletableSource onUpdateFailed(final Throwable error) throws Exception {
        Logger2.error(TAG, "[updateCacheFirstThenUpdateContent] failed.", error);
        // Returning an empty completed source means the error ends as a normal completion, after
        // being logged above.
        return Completable.complete();
    }
}
