/*
 * Shared stateless Guava Function that casts each input to PatternRecord and returns
 * CacheCleaner.CacheEntry.getMaskId of it. One instance serves every transform.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.template.PatternRecord;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class TemplateHashMapper implements Function {
    public static final TemplateHashMapper instance = new TemplateHashMapper();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(final Object object) {
        return CacheCleaner.CacheEntry.getMaskId((PatternRecord)object);
    }
}
