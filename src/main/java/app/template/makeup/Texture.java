package app.template.makeup;

import com.renvivel.common.gson.Gsonlizable;

/**
 * Gson model of a texture entry in a template payload: its guid and thumbnail file.
 * {@link #instance} is the shared default that marks an absent texture.
 */
@Gsonlizable
public final class Texture {
    public static final Texture instance = new Texture();

    public final String attr_guid;
    public final String attr_thumbnail;

    private Texture() {
        attr_guid = "";
        attr_thumbnail = "";
    }
}
