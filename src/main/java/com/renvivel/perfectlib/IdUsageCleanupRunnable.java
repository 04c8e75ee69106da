/*
 * Runnable that holds a cache cleanup by type until it runs, then calls CacheCleaner.deleteByType
 * with the IdUsageDao.IdUsageType fixed at creation, so the type cannot change between scheduling
 * and running.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;

/**
 * Handler for cleaning up ID usage.
 */
public final class IdUsageCleanupRunnable implements Runnable {

    public final IdUsageDao.IdUsageType idUsage;

    public IdUsageCleanupRunnable(IdUsageDao.IdUsageType idUsage) {
        this.idUsage = idUsage;
    }

    public static Runnable create(IdUsageDao.IdUsageType idUsage) {
        return new IdUsageCleanupRunnable(idUsage);
    }

    @Override
    public final void run() {
        CacheCleaner.deleteByType(idUsage);
    }
}
