/*
 * Keeps a shared connect timeout and read timeout that can only rise, and maps each onto a fixed
 * ladder of candidate values. Callers record a timeout with raiseConnectTimeout or
 * raiseReadTimeout. getConnectTimeout and getReadTimeout then return the first ladder step above
 * the recorded value. isAtMaxTimeout reports when either recorded value has reached its ladder's
 * last step.
 */
package com.renvivel.common.downloader;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import app.prefs.Logger2;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class TimeoutConfig {

    public static final TimeoutConfig instance = new TimeoutConfig();

    public TimeoutConfig() {
    }

    // first timeout above the current one, else the largest
    public static int selectTimeout(final List<Integer> timeouts, final int currentTimeoutMs) {
        // Example with the connect ladder 3000, 6000, 21000: a current value of 6000 skips 3000
        // and 6000 and returns 21000. A current value of 21000 finds no larger step and falls
        // through to the last one, 21000. An empty list throws IndexOutOfBoundsException.
        for (final Integer t : timeouts) {
            if (t > currentTimeoutMs) {
                return t;
            }
        }
        return timeouts.get(timeouts.size() - 1);
    }

    public final AtomicInteger connectTimeoutMs = new AtomicInteger(0);
    public final AtomicInteger readTimeoutMs = new AtomicInteger(0);

    public static final int megabyteInBytes = 1024 * 1024;
    public static final int halfMegabyteInBytes = megabyteInBytes >> 1;

    public volatile List<Integer> connectTimeouts = ImmutableList.of(3000, 6000, 21000);
    public volatile List<Integer> readTimeouts = ImmutableList.of(3000, 30000, 60000);

    public synchronized int getConnectTimeout() {
        return selectTimeout(connectTimeouts, connectTimeoutMs.get());
    }

    public void raiseConnectTimeout(final int timeoutMs) {
        if (timeoutMs > connectTimeoutMs.get()) {
            Logger2.info("Config", "timeoutMs:" + timeoutMs);
            // A smaller or equal value is ignored, so the recorded timeout never goes down.
            connectTimeoutMs.set(timeoutMs);
        }
    }

    public synchronized int getReadTimeout() {
        return selectTimeout(readTimeouts, readTimeoutMs.get());
    }

    public void raiseReadTimeout(final int timeoutMs) {
        if (timeoutMs > readTimeoutMs.get()) {
            Logger2.info("Config", "timeoutMs:" + timeoutMs);
            readTimeoutMs.set(timeoutMs);
        }
    }

    public boolean isAtMaxTimeout() {
        // Example: a recorded read timeout of 60000 equals the last read step and gives true,
        // whatever the connect value is.
        return connectTimeoutMs.get() >= connectTimeouts.get(connectTimeouts.size() - 1) || readTimeoutMs.get() >= readTimeouts.get(readTimeouts.size() - 1);
    }
}
