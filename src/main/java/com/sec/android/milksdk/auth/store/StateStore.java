/*
 * Holds one state reference; volatile makes a setState visible to other threads, but there is no
 * compare-and-set, so concurrent writers simply overwrite each other.
 */
package com.sec.android.milksdk.auth.store;

/** A store kept on the platform bus (EventBus2.get(StoreClass)) holding the latest state. */
public class StateStore<S> {

    private volatile S state;

    public StateStore(S state) {
        this.state = state;
    }

    public S getState() {
        return state;
    }

    public void setState(S state) {
        this.state = state;
    }
}
