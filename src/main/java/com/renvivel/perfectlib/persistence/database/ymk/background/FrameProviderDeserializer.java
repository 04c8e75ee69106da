/*
 * Rebuilds a FrameProvider from a JSON object with className, backgroundSticker, rootFolder and
 * index keys, and hands the sticker to the Gson context. Only StickerFrameProvider's canonical
 * name is recognised; any other className raises IllegalArgumentException.
 */
package com.renvivel.perfectlib.persistence.database.ymk.background;

import java.lang.reflect.Type;

import com.zendevia.gson.JsonDeserializationContext;
import com.zendevia.gson.JsonDeserializer;
import com.zendevia.gson.JsonElement;
import com.zendevia.gson.JsonObject;
import com.zendevia.gson.JsonParseException;
import sticker.BackgroundPayload;

public final class FrameProviderDeserializer implements JsonDeserializer {

    public FrameProviderDeserializer() {
    }

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject obj = json.getAsJsonObject();

        // A missing key makes obj.get return null, so the getAs call throws NullPointerException
        // rather than JsonParseException.
        String className = obj.get("className").getAsString();
        BackgroundPayload.StickerInfo sticker = context.deserialize(obj.get("backgroundSticker"), BackgroundPayload.StickerInfo.class);
        String rootFolder = obj.get("rootFolder").getAsString();
        int index = obj.get("index").getAsInt();

        if (StickerFrameProvider.class.getCanonicalName().equals(className))
            return new StickerFrameProvider(sticker, rootFolder, index);

        throw new IllegalArgumentException("Unknown class: " + className);
    }
}
