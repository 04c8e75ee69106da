package com.amazonaws.ivs.player;

/**
 * Stand-in for the native IVS player library's (not served) interface of objects that hold native
 * resources until release() is called.
 */
public interface Releasable {
    void release();
}
