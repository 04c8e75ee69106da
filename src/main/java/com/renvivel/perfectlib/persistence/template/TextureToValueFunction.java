/*
 * Adapts TemplateParser.textureToValue to the Mapper interface for EffectInfo inputs, through one
 * shared stateless instance.
 */
package com.renvivel.perfectlib.persistence.template;

import app.effect.EffectInfo;
import functional.Mapper;

public final class TextureToValueFunction implements Mapper {
    public static final TextureToValueFunction instance = new TextureToValueFunction();

    public static Mapper getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object o) {
        // Input that is not an EffectInfo fails the cast with ClassCastException.
        return TemplateParser.textureToValue((EffectInfo) o);
    }
}
