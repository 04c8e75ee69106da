/*
 * Runs a serviceability check on the main thread. submit posts a runnable that creates a one-shot
 * LiveData, whose observer detaches itself on the first value. It hands that LiveData, with the
 * request's features and sku, to an EcomAsyncComponent tied to a lazily built LifecycleOwner that
 * is always resumed. The answer is reduced to a result array (null on failure) plus a serviceable
 * flag, and sent to every registered listener.
 */
package com.sec.android.milksdk.core.Mediators;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload;
import com.sec.android.milksdk.core.ecomm.CartRequest;
import com.sec.android.milksdk.core.net.ecom.EcomAsyncComponent;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sec.android.milksdk.core.net.ApiResponse;

/**
 * The old product page's delivery check: a request's products and postal code go to the ecom
 * serviceability service; its listeners (ServiceabilityListener) hear the answer (the delivery modes of
 * each product; serviceable when there is one) on the main thread.
 */
public class CarrierMediator {

    private static final CarrierMediator instance = new CarrierMediator();

    private final List<ServiceabilityListener> listeners = new CopyOnWriteArrayList<>();
    /** The checks run for the app's whole life (the async component observes its calls with it). */
    private LifecycleOwner appLifecycle;

    public static CarrierMediator getInstance() {
        return instance;
    }

    public void addListener(ServiceabilityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ServiceabilityListener listener) {
        listeners.remove(listener);
    }

    public void submit(CartRequest request) {
        // The work is posted to the main looper because LiveData's observeForever must be called
        // on the main thread. As a result, listeners are also called there.
        new Handler(Looper.getMainLooper()).post(() -> {
            MutableLiveData<ApiResponse<EcomServiceabilityResponsePayload[]>> answer = new MutableLiveData<>();
            answer.observeForever(new Observer<ApiResponse<EcomServiceabilityResponsePayload[]>>() {
                @Override
                public void onChanged(ApiResponse<EcomServiceabilityResponsePayload[]> response) {
                    // Detached on the first value, so each submit notifies its listeners once even
                    // if the LiveData is set again.
                    answer.removeObserver(this);
                    EcomServiceabilityResponsePayload[] results = response != null && response.isSuccessful() ? response.result : null;
                    // An empty array counts as not serviceable. A successful response with 0
                    // entries gives (results=[], false); a failed one gives (null, false).
                    boolean serviceable = results != null && results.length > 0;
                    for (ServiceabilityListener listener : listeners) {
                        listener.onServiceabilityResult(results, serviceable);
                    }
                }
            });
            new EcomAsyncComponent(appLifecycle()).getProductServiceabilityDetails(request.features, request.sku, answer);
        });
    }

    private LifecycleOwner appLifecycle() {
        // Built on first use and reused for every later submit; it is reached only from the
        // main-thread runnable above.
        if (appLifecycle == null) {
            // A stand-alone owner that is set to RESUMED once and never changes state, so
            // observers tied to it stay active.
            LifecycleOwner owner = new LifecycleOwner() {
                private final LifecycleRegistry registry = new LifecycleRegistry(this);

                {
                    registry.setCurrentState(Lifecycle.State.RESUMED);
                }

                @Override
                public Lifecycle getLifecycle() {
                    return registry;
                }
            };
            appLifecycle = owner;
        }
        return appLifecycle;
    }
}
