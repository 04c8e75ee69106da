package com.samsung.ecom.net.ssoapi.exception;

/**
 * Custom exception thrown if there is an error in generating signature
 *
 */
public class SignatureGenerationException extends Exception {

    /**
     * Carries only a message; callers must supply the whole description because no cause is
     * chained.
     */
    public SignatureGenerationException(String msg) {
        super(msg);
    }
}
