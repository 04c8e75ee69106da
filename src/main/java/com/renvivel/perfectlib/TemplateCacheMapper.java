/*
 * Shared stateless Guava Function that casts each input to TemplateEntry and returns
 * CacheCleaner.CacheEntry.getPatternId of it. One instance serves every transform.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.template.TemplateEntry;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class TemplateCacheMapper implements Function {
    public static final TemplateCacheMapper instance = new TemplateCacheMapper();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(final Object object) {
        return CacheCleaner.CacheEntry.getPatternId((TemplateEntry)object);
    }
}
