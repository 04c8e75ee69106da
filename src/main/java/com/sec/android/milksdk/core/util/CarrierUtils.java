/*
 * Holds one shared snapshot of the carrier-activation content and answers lookups against it. load
 * or setCarrierActivationData replaces the snapshot, and every lookup scans the snapshot's lists
 * with case-insensitive matching. Until a snapshot is set, every lookup answers null or false.
 * load makes a blocking catalogue call, so it should run before the lookups are needed and off the
 * main thread.
 */
package com.sec.android.milksdk.core.util;

import com.samsung.ecomm.api.krypton.CarrierActivationData;
import com.samsung.ecomm.api.krypton.CarrierActivationItem;
import com.samsung.ecomm.api.krypton.KryptonApi;
import com.samsung.ecomm.api.krypton.event.KryptonResponse;
import com.samsung.ecomm.api.krypton.CarrierActivationResponse;

/**
 * The carriers of the carrier-activation content (the catalogue's CarrierActivation.json): which carrier a SIM
 * sku activates with, and which carriers take several phones on one SIM sku.
 */
public final class CarrierUtils {
    /**
     * The field is volatile so a snapshot set on a loader thread is seen by readers on other
     * threads. Each lookup reads it once into a local, so the null checks and the loop use the
     * same snapshot even if load replaces it partway through.
     */
    private static volatile CarrierActivationData data;

    private CarrierUtils() {
    }

    /** Reads the carrier-activation content from the catalogue (a network call: not on the main thread). */
    public static void load(KryptonApi api) {
        KryptonResponse<CarrierActivationResponse> response = api.getCarrierActivationData();
        if (response != null && response.result != null) {
            // When the response or its result is missing, the previous snapshot is kept rather
            // than cleared.
            data = response.result.data;
        }
    }

    public static void setCarrierActivationData(CarrierActivationData activationData) {
        data = activationData;
    }

    /** The carrier of the SIM sku, or null when the sku is no SIM of the content. */
    public static String getCarrierForSku(String sku) {
        CarrierActivationData current = data;
        if (sku == null || current == null || current.eligiblesims == null) {
            return null;
        }
        // The first matching entry wins, and null entries are skipped. For example, "abc123"
        // matches an item whose sku is "ABC123" and gives that item's carrier.
        for (CarrierActivationItem item : current.eligiblesims) {
            if (item != null && sku.equalsIgnoreCase(item.sku)) {
                return item.carrier;
            }
        }
        return null;
    }

    /** The carrier the phone (model code) is locked to, or null when it is no locked phone of the content. */
    public static String getCarrierForPhone(String modelCode) {
        CarrierActivationData current = data;
        if (modelCode == null || current == null || current.eligiblephones == null) {
            return null;
        }
        for (CarrierActivationItem item : current.eligiblephones) {
            // Phones are matched by their model code against each item's sku field, in the same
            // way as SIMs.
            if (item != null && modelCode.equalsIgnoreCase(item.sku)) {
                return item.carrier;
            }
        }
        return null;
    }

    /** Whether the carrier activates several phones with a single SIM sku. */
    public static boolean isSupportedCarrier(String carrier) {
        CarrierActivationData current = data;
        if (carrier == null || current == null || current.multiquant_singlesku_eligible_carrier_list == null) {
            return false;
        }
        // This is a case-insensitive membership test, so a carrier listed as "X" also matches "x".
        for (String name : current.multiquant_singlesku_eligible_carrier_list) {
            if (carrier.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }
}
