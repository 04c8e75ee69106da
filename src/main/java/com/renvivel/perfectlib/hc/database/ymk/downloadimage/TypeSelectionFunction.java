/*
 * Adapts DownloadImageDao.typeClause to a Function, letting sumSize map each requested type to a
 * clause such as "type = 'sku'" before joining them with OR.
 */
package com.renvivel.perfectlib.hc.database.ymk.downloadimage;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class TypeSelectionFunction implements Function<DownloadImageDao.DownloadImageType, String> {
    public static final TypeSelectionFunction INSTANCE = new TypeSelectionFunction();

    public static Function<DownloadImageDao.DownloadImageType, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String apply(DownloadImageDao.DownloadImageType type) {
        return DownloadImageDao.typeClause(type);
    }
}
