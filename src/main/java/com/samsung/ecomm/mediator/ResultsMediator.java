package com.samsung.ecomm.mediator;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the results of the activities the app started on to the parts that wait for them. */
public class ResultsMediator {

    public interface Listener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Listener listener : listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
