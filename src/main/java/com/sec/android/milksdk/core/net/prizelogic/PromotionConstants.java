package com.sec.android.milksdk.core.net.prizelogic;

import com.samsung.ecom.net.promo.ByteDecoder;

/**
 * Constants shared by every promo call: the partner id and the secret.
 */
public interface PromotionConstants {
    static String partnerId = "YOUR_PARTNER_ID";

    // The secret is decoded from these two arrays.
    byte[] sA = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};

    byte[] sB = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * The secret is built once, from sA and sB, when the interface is initialized.
     */
    static String secret = new String(ByteDecoder.decode(sA, sB));
}
