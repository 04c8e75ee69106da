/*
 * Unchecked exception that wraps the load failure as its cause; its message is that cause's
 * toString.
 */
package com.renvivel.perfectlib.exceptions;

/** The hand-AR module (native libraries or model files) could not be loaded. */
public class ModuleLoadFailedException extends RuntimeException {
    public ModuleLoadFailedException(Throwable cause) {
        super(cause);
    }
}
