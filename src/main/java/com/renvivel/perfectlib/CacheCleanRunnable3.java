/*
 * Defers a call to CacheCleaner.deleteRecordsAndReferences until run is invoked. It holds the flag
 * and the record collection given at construction, so the deletion can be handed to an executor
 * and run later on another thread.
 */
package com.renvivel.perfectlib;

import java.util.Collection;

public final class CacheCleanRunnable3 implements Runnable
{
    public final boolean includeReferences;
    public final Collection records;

    public CacheCleanRunnable3(boolean includeReferences, Collection records)
    {
        this.includeReferences = includeReferences;
        this.records = records;
    }

    public static Runnable create(boolean includeReferences, Collection records)
    {
        return new CacheCleanRunnable3(includeReferences, records);
    }

    @Override
    public void run()
    {
        CacheCleaner.deleteRecordsAndReferences(this.includeReferences, this.records);
    }
}
