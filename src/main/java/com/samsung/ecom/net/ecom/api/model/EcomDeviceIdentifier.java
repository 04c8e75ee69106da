package com.samsung.ecom.net.ecom.api.model;

/**
 * Device id of a line item or subscriber, given as IMEI, ESN or MEID.
 */
public class EcomDeviceIdentifier extends EcomImeiEsnMeidModel {
}
