/*
 * Corruption callback for the live database: it deletes the live SQLite file from the
 * application's database directory, then clears the SKU, SKU item, SKU set and palette live
 * caches.
 */
package app.database;

import app.live.LiveSkuCache;
import app.live.LiveSkuItemCache;
import app.live.LiveSkuSetCache;
import app.live.LivePaletteCache;
import app.sdkconfig.SdkApplication;

public final class LiveCorruptionHandler extends DatabaseOpenHelperBase.ErrorHandlerBase
{
    @Override
    public final void onCorrupted()
    {
        // delete broken database file
        DatabaseOpenHelperBase.deleteDatabase(SdkApplication.getInstance().getDatabasePath("youcammakeup-live.sqlite"));

        // reset caches
        LiveSkuCache.clear();
        LiveSkuItemCache.clear();
        LiveSkuSetCache.clear();
        LivePaletteCache.clear();
    }
}
