package com.samsung.ecomm.util;

/**
 * Keys the app keeps encrypted. The video player's developer key is a hidden secret that stays out of this tree:
 * its parts are empty, so it decrypts to an empty key (which the player refuses).
 * The product page's video tap (VideoClickListener) decrypts it as it starts the player.
 */
public final class ApiKeys {
    public static final byte[] encryptedYouTubeKey = new byte[]{};
    public static final byte[] youTubeKeySecret = new byte[]{};

    private ApiKeys() {
    }
}
