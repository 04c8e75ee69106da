package com.renvivel.perfectlib.persistence.template;

import java.util.concurrent.Callable;

/**
 * Defers TemplateParser.load of the entry, so it can be submitted as a task; exceptions from load
 * reach the caller of call.
 */
public final class LoadCallable implements Callable {
    public final TemplateParser.TemplateDataBuilder entry;

    public LoadCallable(TemplateParser.TemplateDataBuilder entry) {
        this.entry = entry;
    }

    public static Callable of(TemplateParser.TemplateDataBuilder entry) {
        return new LoadCallable(entry);
    }

    @Override
    public Object call() throws Exception {
        return TemplateParser.load(entry);
    }
}
