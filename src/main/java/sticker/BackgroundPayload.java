/*
 * Non-instantiable holder of Gson payload types, used only as a namespace for its nested classes.
 */
package sticker;

import com.renvivel.common.gson.Gsonlizable;

/**
 * Payload types of a downloaded background template. Written from its callers
 * (persistence/database/ymk/background): they only carry a sticker through Gson and hand it on,
 * so StickerInfo has no members yet.
 */
public final class BackgroundPayload {

    /**
     * Private, so the outer class is never instantiated.
     */
    private BackgroundPayload() {
    }

    /** One foreground or background sticker of a background template. */
    @Gsonlizable
    public static final class StickerInfo {
    }
}
