package com.renvivel.perfectlib;

/**
 * Completion action that calls onReleased on the captured ReleaseCallback.
 */
public final class SessionReleaseAction implements RxFunctions.RxAction {

    public final HandCam.ReleaseCallback a;

    public SessionReleaseAction(HandCam.ReleaseCallback releaseCallback) {
        this.a = releaseCallback;
    }

    public static RxFunctions.RxAction create(HandCam.ReleaseCallback releaseCallback) {
        return new SessionReleaseAction(releaseCallback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxAction
    public final void run() {
        this.a.onReleased();
    }
}
