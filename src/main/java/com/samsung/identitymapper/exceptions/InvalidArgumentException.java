package com.samsung.identitymapper.exceptions;

/**
 * The Class InvalidArgumentException.
 */
public class InvalidArgumentException extends Exception {
    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = -4888189591582743731L;

    /**
     * Instantiates a new invalid argument exception.
     *
     * @param msg the msg
     */
    public InvalidArgumentException(String msg) {
        // A checked exception; callers must declare or catch it.
        super(msg);
    }
}
