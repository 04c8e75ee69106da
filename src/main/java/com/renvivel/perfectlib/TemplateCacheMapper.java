package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.template.TemplateEntry;

/**
 * Stateless shared mapper that turns a template entry into its pattern id for cache cleanup.
 */
public final class TemplateCacheMapper implements Helpers.ConfigFunction {
    public static final TemplateCacheMapper instance = new TemplateCacheMapper();

    public static Helpers.ConfigFunction getInstance() {
        return instance;
    }

    @Override
    public final Object apply(final Object object) {
        return CacheCleaner.CacheEntry.getPatternId((TemplateEntry)object);
    }
}
