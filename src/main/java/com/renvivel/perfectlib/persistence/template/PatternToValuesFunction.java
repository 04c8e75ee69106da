/*
 * Adapts TemplateParser.patternToValues to the Mapper interface for PatternRecord inputs, through
 * one shared stateless instance.
 */
package com.renvivel.perfectlib.persistence.template;

import functional.Mapper;

@SuppressWarnings("unused")
public final class PatternToValuesFunction implements Mapper {
    public static final PatternToValuesFunction instance = new PatternToValuesFunction();

    public static Mapper getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object o) {
        // Input that is not a PatternRecord fails the cast with ClassCastException.
        return TemplateParser.patternToValues(((PatternRecord) o));
    }
}
