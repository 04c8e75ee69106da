/*
 * Unchecked exception for content items that cannot be used; it is built either from a message or
 * from a cause.
 */
package com.renvivel.perfectlib.exceptions;

/**
 * A content item (a SKU or look) whose metadata or files are not usable, for example a SKU none of whose items
 * yields a palette, pattern or color; the message names the item.
 */
public final class ContentIssueException extends RuntimeException {
    public ContentIssueException(String message) {
        super(message);
    }

    /** A failure while preloading the item; the cause is kept. */
    public ContentIssueException(Throwable cause) {
        // With only a cause, the message becomes the cause's toString, as Throwable defines.
        super(cause);
    }
}
