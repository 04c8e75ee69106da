/*
 * Callbacks the hosting activity implements to receive AR scene events, relayed by
 * MarkerBasedARFragment's static methods. Session durations and tracked products arrive as strings
 * and are passed through unchanged.
 */
package com.samsung.ar.arStub.fragments;

public interface ARFragmentBridge {
    void onBackButtonPressed();

    void onDollarDetected();

    void onInstructionsDismissed(boolean firstTime);

    /**
     * isVertical is true for a vertical surface and false for a horizontal one, parsed from a
     * string.
     */
    void onSurfaceDetected(boolean isVertical);

    void onSKUSelected(String sku);

    void onWishListClicked(String sku, boolean selected);

    void onBuyNow(String sku);

    void onShare(String skuId, String skuName, String skuUrl, String imagePath);

    void arIsLaunched();

    void onCloseSession(String ar_session_duration);

    void onHelpPressed();

    void onHelpHintTapped();

    void onScreeShotCaptured(String path, String ar_session_duration);

    void onMarkerTracked(String products_tracked);

    void onMarkerTrackingLost(String ar_session_duration);

    void onTappedToSeeTV();

    void theARisNotSupported();

    void theARisSupportedNotInstalled();

    void isARCapable(boolean status);
}
