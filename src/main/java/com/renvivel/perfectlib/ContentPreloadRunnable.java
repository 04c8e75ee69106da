/*
 * Deferred task that saves the captured template builder under the captured key by calling
 * ContentPreloader.saveTemplateToDatabase. Nothing is saved until run is called, so the caller
 * picks the thread the save runs on.
 */
package com.renvivel.perfectlib;

public final class ContentPreloadRunnable implements Runnable {
    public final com.renvivel.perfectlib.persistence.template.TemplateFactory.TemplateDataBuilder template;
    public final String key;

    public ContentPreloadRunnable(com.renvivel.perfectlib.persistence.template.TemplateFactory.TemplateDataBuilder template, String key) {
        this.template = template;
        this.key = key;
    }

    public static Runnable create(com.renvivel.perfectlib.persistence.template.TemplateFactory.TemplateDataBuilder template, String key) {
        return new ContentPreloadRunnable(template, key);
    }

    @Override
    public final void run() {
        ContentPreloader.saveTemplateToDatabase(template, key);
    }
}
