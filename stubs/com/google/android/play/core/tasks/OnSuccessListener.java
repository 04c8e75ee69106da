/*
 * Stand-in for the app store's in-app update service (the old play-core library, not served):
 * hears a task's result.
 */
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
