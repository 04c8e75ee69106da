/*
 * Gives the Msrp price node its own type; all fields are inherited from KryptonPrice.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonPricingPricingMsrpPrice extends KryptonPrice {}
