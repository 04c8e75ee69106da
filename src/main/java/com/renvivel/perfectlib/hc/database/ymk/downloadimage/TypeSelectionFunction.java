package com.renvivel.perfectlib.hc.database.ymk.downloadimage;

/**
 * Maps each type to its SQL equality clause so sumSize can join them with " OR ".
 */
public final class TypeSelectionFunction implements qi.a_2<DownloadImageDao.DownloadImageType, String> {
    public static final TypeSelectionFunction INSTANCE = new TypeSelectionFunction();

    public static qi.a_2<DownloadImageDao.DownloadImageType, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String apply(DownloadImageDao.DownloadImageType type) {
        return DownloadImageDao.typeClause(type);
    }
}
