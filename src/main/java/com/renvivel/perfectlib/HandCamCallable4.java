/*
 * Stateless Callable shared through one static instance; each call runs HandCam.createWithInternal
 * and returns what it creates.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class HandCamCallable4 implements Callable {
    public static final HandCamCallable4 INSTANCE = new HandCamCallable4();

    public HandCamCallable4() {
    }

    public static Callable getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call() throws Exception {
        return HandCam.createWithInternal();
    }
}
