package com.samsung.ecomm.mediator;

import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.RecentlyViewed;
import com.sec.android.milksdk.core.db.model.greenDaoModel.RecentlyViewedDao;

import java.util.List;

/**
 * Keeps the products the user opened (recently viewed), in the app's database: a product viewed again
 * moves to the front (its time stamp is renewed). DbHelperFactory.getRecentlyViewedProducts reads them.
 */
public class RecentlyViewedMediator {

    private static final RecentlyViewedMediator instance = new RecentlyViewedMediator();

    public static RecentlyViewedMediator getInstance() {
        return instance;
    }

    public void addRecentlyViewed(String sku) {
        if (sku == null) {
            return;
        }
        RecentlyViewedDao dao = DatabaseHelper.getDaoSession().getRecentlyViewedDao();
        List<RecentlyViewed> stored = dao.queryBuilder()
                .where(RecentlyViewedDao.Properties.RecentlyViewedProductSku.eq(sku)).list();
        RecentlyViewed viewed = stored.isEmpty() ? new RecentlyViewed() : stored.get(0);
        viewed.setRecentlyViewedProductSku(sku);
        viewed.setRecentlyViewedTimeStamp(System.currentTimeMillis());
        dao.insertOrReplace(viewed);
    }
}
