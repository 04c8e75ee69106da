/*
 * How a pincode was obtained: detected automatically or entered by hand.
 */
package com.samsung.shop.utilities

enum class PincodeSource(val source: String) {
    PINCODE_SOURCE_AUTO_DETECT("auto detect"),
    PINCODE_SOURCE_MANUAL("manual");

    companion object {
        /**
         * Exact match on the source label; any other string, including one that differs only in
         * case, returns null.
         */
        fun fromSource(source: String): PincodeSource? {
            for (pincodeSource in values()) {
                if (pincodeSource.source == source) return pincodeSource
            }
            return null
        }
    }
}
