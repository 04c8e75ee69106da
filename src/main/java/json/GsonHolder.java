/*
 * Shares one Gson built with default settings; the private constructor keeps the holder itself
 * from being instantiated.
 */
package json;

import com.zendevia.gson.Gson;

/**
 * One shared Gson instance for parsing the SDK's JSON (config files, stored JSON columns).
 */
public final class GsonHolder {
    public static final Gson gson = new Gson();

    private GsonHolder() {
    }
}
