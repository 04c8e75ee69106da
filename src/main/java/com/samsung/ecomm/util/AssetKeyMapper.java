package com.samsung.ecomm.util;

import android.content.Context;

/** Maps an entry of the web app's assets list ("js/app.js?versionKey=42") to the key its file is kept under ("app.js"). */
public final class AssetKeyMapper {
    private static final AssetKeyMapper INSTANCE = new AssetKeyMapper();

    private AssetKeyMapper() {
    }

    public static AssetKeyMapper getInstance(Context context) {
        return INSTANCE;
    }

    public String getKey(String file) {
        String name = file.trim();
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
