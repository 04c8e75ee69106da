package com.samsung.ecomm.api.krypton.model;

/**
 * Small image of a delivery mode; no field of it is read.
 */
public class KryptonPDPSmallImage {
}
