package com.renvivel.perfectlib.persistence.database.ymk.makeup;

import java.lang.reflect.Type;

import app.template.makeup.MultiLangText;

import app.json.Config;
import app.json.ConfigBuilder;
import com.zendevia.gson.JsonElement;
import com.zendevia.gson.JsonDeserializationContext;
import com.zendevia.gson.JsonDeserializer;
import com.zendevia.gson.JsonObject;
import com.zendevia.gson.JsonParseException;

/**
 * Shared parser config that registers custom deserializers for color entries and multi-language
 * text.
 */
public final class MakeupGson {
    public static final Config gson = new ConfigBuilder()
            .b(Preset.PresetEffect.Palette.Layer.ColorList.ColorEntry.class, new ElementDeserializer())
            .b(MultiLangText.class, new MultiLangText.MultiLangTextDeserializer())
            .a();

    public static final class ElementDeserializer implements JsonDeserializer {
        @Override
        public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
            if (json.r()) {
                return new Preset.PresetEffect.Palette.Layer.ColorList.ColorEntry("", json.o());
            } else {
                JsonObject obj = json.l();
                return new Preset.PresetEffect.Palette.Layer.ColorList.ColorEntry(
                        obj.z("attr_guid") ? obj.y("attr_guid").o() : "",
                        obj.z("inner_text") ? obj.y("inner_text").o() : ""
                );
            }
        }
    }
}
