/*
 * Builds one shared Gson instance with custom deserializers for palette color entries and
 * multi-language text. MakeupItem uses it to parse its zipInfo string into a Preset.
 */
package com.renvivel.perfectlib.persistence.database.ymk.makeup;

import java.lang.reflect.Type;

import app.template.makeup.MultiLangText;

import com.zendevia.gson.Gson;
import com.zendevia.gson.GsonBuilder;
import com.zendevia.gson.JsonElement;
import com.zendevia.gson.JsonDeserializationContext;
import com.zendevia.gson.JsonDeserializer;
import com.zendevia.gson.JsonObject;
import com.zendevia.gson.JsonParseException;

public final class MakeupGson {
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Preset.PresetEffect.Palette.Layer.ColorList.ColorEntry.class, new ElementDeserializer())
            .registerTypeAdapter(MultiLangText.class, new MultiLangText.MultiLangTextDeserializer())
            .create();

    /**
     * Accepts a color entry either as a bare JSON string or as an object with optional attr_guid
     * and inner_text fields.
     */
    public static final class ElementDeserializer implements JsonDeserializer {
        @Override
        public Object deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
            if (json.isJsonPrimitive()) {
                // A bare value such as "abc" becomes ColorEntry("", "abc"), so the string fills
                // the second argument.
                return new Preset.PresetEffect.Palette.Layer.ColorList.ColorEntry("", json.getAsString());
            } else {
                JsonObject obj = json.getAsJsonObject();
                // Each missing key becomes an empty string, so {"attr_guid":"g"} gives
                // ColorEntry("g", "").
                return new Preset.PresetEffect.Palette.Layer.ColorList.ColorEntry(
                        obj.has("attr_guid") ? obj.get("attr_guid").getAsString() : "",
                        obj.has("inner_text") ? obj.get("inner_text").getAsString() : ""
                );
            }
        }
    }
}
