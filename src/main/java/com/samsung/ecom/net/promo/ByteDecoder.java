/*
 * Non-instantiable holder of one static decode method that takes two byte arrays and answers a
 * byte array.
 */
package com.samsung.ecom.net.promo;

/**
 * STAND-IN for the decoder of the promo-claims partner secret (PromotionConstants.sA/sB). The real
 * decoder is a hidden secret and is not reproduced: this one does not work and hands back nothing
 * (an empty array), whatever it is given.
 */
public final class ByteDecoder {

    /**
     * Private so the class is used only through decode.
     */
    private ByteDecoder() {
    }

    public static byte[] decode(byte[] a, byte[] b) {
        return new byte[0];
    }
}
