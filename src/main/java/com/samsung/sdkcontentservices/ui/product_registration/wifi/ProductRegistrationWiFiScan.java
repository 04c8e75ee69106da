/*
 * Runs a timed network discovery slide inside the product registration flow. When the view is
 * created, it clears the shared device provider and asks the discovery service to refresh. Each
 * time the fragment resumes, it schedules a check for ten seconds later. That check stops the
 * service and then takes one of three paths: it shows a no-products dialog when nothing was found,
 * completes the slide at once when no devices are pending, or registers as an observer so update()
 * can complete the slide once pending devices settle. serviceEnded records that the timed check
 * has run.
 */
package com.samsung.sdkcontentservices.ui.product_registration.wifi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.R;
import com.samsung.sdkcontentservices.analytics.AnalyticsHandler;
import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;
import com.samsung.sdkcontentservices.core.services.DeviceDetectService;
import com.samsung.sdkcontentservices.core.services.dlna.DLNADeviceDetectService;
import com.samsung.sdkcontentservices.ui.framework.BaseDialog;
import com.samsung.sdkcontentservices.ui.product_registration.ProductRegistrationDialog;
import com.samsung.sdkcontentservices.ui.product_registration.ProductSlide;
import com.samsung.sdkcontentservices.ui.widgets.CustomFontTextView;
import com.samsung.sdkcontentservices.ui.widgets.WiFiScanWidget;
import com.samsung.sdkcontentservices.utils.Logger;

import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class ProductRegistrationWiFiScan extends ProductSlide implements Observer, BaseDialog.DialogButtonClickedObserver {
    /**
     * Delay before the scheduled check runs, in milliseconds: 10000 ms, or ten seconds after each
     * onResume.
     */
    private  static final int DLNA_SCAN_DURATION = 10000;

    /**
     * The pending timed check. It is kept so onPause and onResume can remove it before it fires or
     * before it is replaced.
     */
    Runnable checkDevicesRunnable;
    /**
     * Created with the fragment, so posted runnables run on the looper of the thread that built
     * it. stopDLNAScan clears every callback and message on this handler, including a queued
     * completeScan.
     */
    protected Handler handler = new Handler();
    @Inject
    NetworkDeviceProvider networkDeviceProvider;
    /**
     * Set true only by the timed check and never reset in this class. Once it is true, update()
     * may complete the scan, and a later isVisibleToUser sends the user back one slide.
     */
    protected boolean serviceEnded = false;
    protected WiFiScanWidget scanWidget;
    protected CustomFontTextView btnCancel;

    public ProductRegistrationWiFiScan() {
        CoreApplication.INJECTOR.inject(this);
    }

    /**
     * Records a success event carrying the origin mode, then passes the current arguments to
     * finishSlide to move past this slide. Both callers reach it through a handler post, never
     * directly.
     */
    protected void completeScan() {
        Logger.d("Completing scan");
        AnalyticsHandler analyticsHandler = new AnalyticsHandler("wifi_scan");
        analyticsHandler
                .addProperty("status", "success")
                .addProperty("product_registration_origin_mode", originMode)
                .trackEvent();

        finishSlide(slideManager, getArguments());
    }

    @Override
    protected int getLayout() {
        return R.layout.product_registration_wifi_scan;
    }

    @Override
    protected void isVisibleToUser() {
        super.isVisibleToUser();
        // Coming back to this slide after the timed check has run does not restart scanning; it
        // moves back to the previous slide instead.
        if (serviceEnded) {
            slideManager.prevSlide();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is handled. Stopping the scan before prevSlide cancels the
        // pending check, so it cannot fire after the user has left.
        if (v.getId() == R.id.btn_cancel) {
            AnalyticsHandler analyticsHandler = new AnalyticsHandler("product_registration_cta");
            analyticsHandler
                    .addProperty("item", "cancel")
                    .addProperty("product_registration_origin_mode", originMode)
                    .trackEvent();

            stopDLNAScan();
            slideManager.prevSlide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the observer that was added while devices were pending, so update() cannot
        // complete a slide whose view is gone. It then stops the service and clears any queued
        // callbacks.
        networkDeviceProvider.deleteObserver(this);
        Logger.d("Stopping DLNA service onDestroyView");
        stopDLNAScan();
    }

    /**
     * Both a dialog button press and a dismissal restart the whole slide flow; buttonId and
     * dialogId are ignored.
     */
    @Override
    public void onDialogButtonClicked(int buttonId, int dialogId) {
        slideManager.restart();
    }

    public void onDismissed() { slideManager.restart(); }

    @Override
    public void onPause() {
        super.onPause();

        // Removing the check on pause means the ten-second countdown starts again from zero on the
        // next resume rather than continuing.
        if (checkDevicesRunnable != null) {
            handler.removeCallbacks(checkDevicesRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes any earlier check so that at most one is queued at a time.
        if (checkDevicesRunnable != null) {
            handler.removeCallbacks(checkDevicesRunnable);
        }

        checkDevicesRunnable = new Runnable() {
            @Override
            public void run() {
                // If the check fires while the fragment is not resumed, nothing else in the check
                // runs: serviceEnded stays false and the service is not stopped here.
                if (!isResumed()) {
                    Logger.w("Fragment not visible. Will not show dialog");
                    return;
                }

                serviceEnded = true;

                Logger.d("Stopping DLNA service");

                // Sends the same stop request as stopDLNAScan but does not clear the handler's
                // queue.
                Intent detectIntent = new Intent(getActivity(), DLNADeviceDetectService.class);
                detectIntent.setAction(DeviceDetectService.ACTION_STOP);
                getActivity().startService(detectIntent);

                // When no devices were found, it shows the no-products dialog with this fragment
                // as its button observer and logs an error event.
                if (networkDeviceProvider.count() == 0) {
                    ProductRegistrationDialog dialog = instantiateDialog(ProductRegistrationDialog.class);
                    dialog.setParams(0, BaseDialog.createArguments(getString(R.string.no_products_found),
                            getString(R.string.no_products_found_msg),
                            getString(R.string.ok),
                            null,
                            null, false), ProductRegistrationWiFiScan.this);
                    dialog.show(getChildFragmentManager(), "no_products");
                    AnalyticsHandler analyticsHandler = new AnalyticsHandler("product_registration_error");
                    analyticsHandler
                            .addProperty("message", "no_products_found")
                            .addProperty("product_registration_origin_mode", originMode)
                            .trackEvent();
                } else {
                    // When devices were found, it completes now if none are pending. Otherwise it
                    // waits as an observer, and update() finishes the slide once the provider
                    // reports nothing pending.
                    if (!networkDeviceProvider.hasPendingDevices()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                completeScan();
                            }
                        });
                    } else {
                        // Wait for pending devices; update() completes the scan
                        networkDeviceProvider.addObserver(ProductRegistrationWiFiScan.this);
                    }
                }

                // Runs on every path that passed the isResumed guard, so the widget stops whether
                // a dialog was shown or completion was queued.
                scanWidget.stopScanning();
            }
        };
        handler.postDelayed(checkDevicesRunnable, DLNA_SCAN_DURATION);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clearing the shared provider first means the count the timed check reads covers only
        // this scan.
        networkDeviceProvider.clear();

        scanWidget = (WiFiScanWidget) findViewById(view, R.id.scan_widget);

        Intent detectIntent = new Intent(getActivity(), DLNADeviceDetectService.class);
        // The refresh action starts discovery; the timed check later sends ACTION_STOP to the same
        // service.
        detectIntent.setAction(DeviceDetectService.ACTION_REFRESH);

        getActivity().startService(detectIntent);

        btnCancel = (CustomFontTextView) findViewById(view, R.id.btn_cancel);
        btnCancel.setOnClickListener(this);

    }

    protected void stopDLNAScan() {
        // Passing null removes every callback and message on the handler, not only the timed
        // check.
        handler.removeCallbacksAndMessages(null);

        Intent detectIntent = new Intent(getActivity(), DLNADeviceDetectService.class);
        detectIntent.setAction(DeviceDetectService.ACTION_STOP);

        getActivity().startService(detectIntent);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Acts only after the timed check has set serviceEnded and the provider reports nothing
        // pending. Notifications that arrive earlier are ignored, and the observer stays
        // registered.
        if (o instanceof  NetworkDeviceProvider && serviceEnded && !networkDeviceProvider.hasPendingDevices()) {
            // Unregistering before posting stops repeated notifications from queuing completeScan
            // more than once.
            networkDeviceProvider.deleteObserver(this);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.d("Completing scan after update");
                    completeScan();
                }
            });

        }
    }

    @Override
    public String getPageNameForAnalytics() {
        return "product_wifi_scan";
    }
}
