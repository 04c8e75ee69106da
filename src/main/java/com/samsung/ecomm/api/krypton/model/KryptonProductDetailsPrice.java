/*
 * Four string price fields, keyed by their own names and left unparsed.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonProductDetailsPrice {
	public String prdMdlCd;
	public String prdPriceInf;
	public String prdPromoPriceInf;
	public String prdSavePriceInf;
}
