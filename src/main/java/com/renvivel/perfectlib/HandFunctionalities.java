package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.MoreObjects;
import sdk.settings.SdkPreferences;

/**
 * <p> A collection of enables for hand functionalities (Nail, ring, watch etc) </p>
 */
@SuppressWarnings("WeakerAccess")
public final class HandFunctionalities {

    /**
     * Indicates whether Nail-Live functionality is enabled
     */
    public final boolean isNailLiveEnabled;

    /**
     * Indicates whether Nail-Photo functionality is enabled
     */
    public final boolean isNailPhotoEnabled;

    /**
     * Indicates whether Ring-Live functionality is enabled
     */
    public final boolean isRingLiveEnabled;

    /**
     * Indicates whether Ring-Photo functionality is enabled
     */
    public final boolean isRingPhotoEnabled;

    /**
     * Indicates whether Watch-Live functionality is enabled
     */
    public final boolean isWatchLiveEnabled;

    /**
     * Indicates whether Watch-Photo functionality is enabled
     */
    public final boolean isWatchPhotoEnabled;

    /**
     * Indicates whether Bracelet-Live functionality is enabled
     */
    public final boolean isBraceletLiveEnabled;

    /**
     * Indicates whether Bracelet-Photo functionality is enabled
     */
    public final boolean isBraceletPhotoEnabled;

    /**
     * Indicates whether jewelry-Live functionality is enabled
     */
    public final boolean isJewelryLiveEnabled;

    /**
     * Indicates whether jewelry-Photo functionality is enabled
     */
    public final boolean isJewelryPhotoEnabled;

    /**
     * Builds a HandFunctionalities object with every functionality disabled
     */
    public HandFunctionalities() {
        this.isNailLiveEnabled = false;
        this.isNailPhotoEnabled = false;
        this.isRingLiveEnabled = false;
        this.isRingPhotoEnabled = false;
        this.isWatchLiveEnabled = false;
        this.isWatchPhotoEnabled = false;
        this.isBraceletLiveEnabled = false;
        this.isBraceletPhotoEnabled = false;
        this.isJewelryLiveEnabled = false;
        this.isJewelryPhotoEnabled = false;
    }

    /**
     * Reads each flag from the preferences under a fixed key, and every flag defaults to true when
     * its key is absent.
     */
    public HandFunctionalities(SdkPreferences preferences) {
        // Each key must stay exactly as it is; changing one resets that flag to its default of
        // true.
        this.isNailLiveEnabled = preferences.getBoolean("4dc308f1-eada-4e49-aa1e-0b3bfd3d509e", true);
        this.isNailPhotoEnabled = preferences.getBoolean("25f91c6e-7522-4294-8a86-c2349ecfa982", true);

        // Each functionality has its own Live and Photo key, so the two can be enabled separately.
        this.isRingLiveEnabled = preferences.getBoolean("adbd8b48-5bcb-465b-9079-c0ad816007b5", true);
        this.isRingPhotoEnabled = preferences.getBoolean("ca796e8e-5512-43a9-baa7-8cfafb16051c", true);

        this.isWatchLiveEnabled = preferences.getBoolean("9fb8b2f9-c36b-4bdf-ae05-ba0ac6a4eeea", true);
        this.isWatchPhotoEnabled = preferences.getBoolean("05b09271-4b74-40f1-8281-752cee3036c2", true);

        this.isBraceletLiveEnabled = preferences.getBoolean("6e526351-5032-48d2-8f3e-961c82d8af39", true);
        this.isBraceletPhotoEnabled = preferences.getBoolean("8a4482f9-6238-4c9d-a238-14fca3e7abab", true);

        this.isJewelryLiveEnabled = preferences.getBoolean("46b597e9-62f2-4b6b-9503-f8166528db97", true);
        this.isJewelryPhotoEnabled = preferences.getBoolean("772a8c80-37ad-4fec-81d0-30da76c322e2", true);
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("HandFunctionalities")
                .add("isNailLiveEnabled", this.isNailLiveEnabled)
                .add("isNailPhotoEnabled", this.isNailPhotoEnabled)
                .add("isRingLiveEnabled", this.isRingLiveEnabled)
                .add("isRingPhotoEnabled", this.isRingPhotoEnabled)
                .add("isWatchLiveEnabled", this.isWatchLiveEnabled)
                .add("isWatchPhotoEnabled", this.isWatchPhotoEnabled)
                .add("isBraceletLiveEnabled", this.isBraceletLiveEnabled)
                .add("isBraceletPhotoEnabled", this.isBraceletPhotoEnabled)
                .add("isJewelryLiveEnabled", this.isJewelryLiveEnabled)
                .add("isJewelryPhotoEnabled", this.isJewelryPhotoEnabled)
                .toString();
    }
}
