/*
 * Frame provider for background stickers; it records its own canonical name so
 * FrameProviderDeserializer can recreate it, and stores bestFrameIndex as the inherited index
 * field.
 */
package com.renvivel.perfectlib.persistence.database.ymk.background;

import com.renvivel.common.gson.Gsonlizable;

import sticker.BackgroundPayload;

@Gsonlizable
public class StickerFrameProvider extends FrameProvider {

    public StickerFrameProvider (BackgroundPayload.StickerInfo backgroundSticker, String rootFolder, int bestFrameIndex) {
        super(StickerFrameProvider.class.getCanonicalName(), backgroundSticker, rootFolder, bestFrameIndex);
    }
}
