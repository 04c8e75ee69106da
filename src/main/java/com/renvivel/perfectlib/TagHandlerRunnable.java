/*
 * Shared, stateless Runnable that calls the static TagHandler.clearAllData each time it runs.
 */
package com.renvivel.perfectlib;

public final class TagHandlerRunnable implements Runnable {
    public static final TagHandlerRunnable INSTANCE = new TagHandlerRunnable();

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() {
        TagHandler.clearAllData();
    }
}
