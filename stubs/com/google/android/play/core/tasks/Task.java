/*
 * Stand-in for the app store's in-app update service (the old play-core library, not served):
 * a task of the update service, complete and successful as soon as it is made; a success
 * listener hears its result at once.
 */
package com.google.android.play.core.tasks;

public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        // Runs at once on this thread; the library posts it to the main thread.
        listener.onSuccess(result);
        return this;
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return true;
    }

    public T getResult() {
        return result;
    }
}
