package com.renvivel.perfectlib.persistence.template;

import java.util.concurrent.Callable;

/**
 * Defers TemplateFactory.load of the entry, so it can be submitted as a task; exceptions from load
 * reach the caller of call.
 */
public final class LoadCallable implements Callable {
    public final TemplateFactory.TemplateDataBuilder entry;

    public LoadCallable(TemplateFactory.TemplateDataBuilder entry) {
        this.entry = entry;
    }

    public static Callable of(TemplateFactory.TemplateDataBuilder entry) {
        return new LoadCallable(entry);
    }

    @Override
    public Object call() throws Exception {
        return TemplateFactory.load(entry);
    }
}
