/*
 * Abstract base for per-sticker frame data: a sticker, the folder its files live under, a frame
 * index, and the concrete class name that FrameProviderDeserializer reads to pick the subclass
 * when rebuilding from JSON.
 */
package com.renvivel.perfectlib.persistence.database.ymk.background;

import com.renvivel.common.gson.Gsonlizable;

import sticker.BackgroundPayload;

@Gsonlizable
public abstract class FrameProvider {

    static {
        new FrameProviderDeserializer();
    }

    final String className;
    final BackgroundPayload.StickerInfo backgroundSticker;
    final String rootFolder;
    final int index;

    public FrameProvider(String className, BackgroundPayload.StickerInfo sticker, String rootFolder, int index) {
        this.className = className;
        this.backgroundSticker = sticker;
        this.rootFolder = rootFolder;
        this.index = index;
    }

}
