/*
 * A shared, stateless Runnable whose run calls NailLookHandler.clearLookHandlerCache. getInstance
 * returns the single instance created at class load, so scheduling it twice uses one object.
 */
package com.renvivel.perfectlib;

public final class NailLookRefreshRunnable implements Runnable {
    public static final NailLookRefreshRunnable INSTANCE;
    
    static {
        INSTANCE = new NailLookRefreshRunnable();
    }
    
    public NailLookRefreshRunnable() {
    }
    
    public static Runnable getInstance() {
        return NailLookRefreshRunnable.INSTANCE;
    }
    
    @Override
    public final void run() {
        NailLookHandler.clearLookHandlerCache();
    }
}
