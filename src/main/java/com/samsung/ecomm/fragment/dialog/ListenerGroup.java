package com.samsung.ecomm.fragment.dialog;

import android.os.Bundle;

public class ListenerGroup {

    public interface Listener {}

    public interface ResultListener {
        void onFragmentResult(Bundle args);
    }

    public interface Callback {}
}
