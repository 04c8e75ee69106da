/*
 * A stateless utility; shouldResetData is the constant false, so any reset path gated on it is
 * skipped.
 */
package com.renvivel.perfectlib;

/**
 * Stand-in: whether the cached look data must be reset before the next look sync (the look handlers then clear
 * their looks and report that an update is needed). The tree holds no record of the version the cached data was
 * written with, nor any writer of one, so no reset is ever pending: this always answers false.
 */
final class PlatformReleaser {

    private PlatformReleaser() {
    }

    static boolean shouldResetData() {
        return false;
    }
}
