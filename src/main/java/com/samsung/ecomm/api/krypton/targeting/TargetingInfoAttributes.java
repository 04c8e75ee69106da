package com.samsung.ecomm.api.krypton.targeting;

/**
 * Marks a request that carries targeting info.
 */
public interface TargetingInfoAttributes {
}
