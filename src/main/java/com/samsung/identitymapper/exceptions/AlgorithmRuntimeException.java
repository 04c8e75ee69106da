package com.samsung.identitymapper.exceptions;

/**
 * The Class AlgorithmRuntimeException.
 */
public class AlgorithmRuntimeException extends Exception {
    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = -4888189591582743731L;

    /**
     * Instantiates a new algorithm runtime exception.
     *
     * @param msg             the msg
     * @param exceptionOrigin the exception origin
     */
    public AlgorithmRuntimeException(String msg, Exception exceptionOrigin) {
        // Keeps the underlying exception as the cause so its stack trace is preserved. This is a
        // checked exception despite its name.
        super(msg, exceptionOrigin);
    }
}
