/*
 * Unchecked exception carrying only a message, passed to RuntimeException unchanged.
 */
package com.samsung.ecomm.report.exception;

public class UnexpectedStateLoggingException extends RuntimeException {
    public UnexpectedStateLoggingException(String message) {
        super(message);
    }
}
