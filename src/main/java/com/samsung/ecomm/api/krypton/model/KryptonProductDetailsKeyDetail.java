/*
 * Key attributes of a product, mostly raw strings from JSON, with helpers that interpret stockFlag
 * and reviewRating. Stock state comes from comparing stockFlag with the STOCK_FLAG codes: "Y"
 * means in stock, "P" or "PO" means pre-order, and "R" means reserve now. Only the "PO" comparison
 * ignores case.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonProductDetailsKeyDetail 
{
	public static final String STOCK_FLAG_IN_STOCK = "Y".intern();
	public static final String STOCK_FLAG_PRE_ORDER = "P".intern();
	public static final String STOCK_FLAG_PRE_ORDER_OUT_OF_STOCK = "PO".intern();
	public static final String STOCK_FLAG_RESERVE_NOW = "R".intern();

	public String arModelBaseURL;
	public String businessUrl;
	public String consumerUrl;
	public String currentPrice;
	public String ecomFlag;
	public Boolean hasARModels;
	public Integer hitCount;
	public String isAccessory;
	
	public String mobileAppShareUrl;
	public String modelCode;
	public String modelName;
	public String numberOfReviews;
	public String productDisplayName;
	public String productLaunchDate;
	public Float reviewRating;
	
	public String smartSimulatorFlag;
	public String stockFlag;
	public String suggestedRetailPrice;
	public String supportUrl;
	public String uiFlag;
	public String warrantyFlag;
	public String warrantyUrl;
	
	public Integer supportHitCount;
	public String sUpFlag;
	
	public boolean isHAProduct;
	
	/**
	 * A null rating reads as 0.0; otherwise the Float widens to double.
	 */
	public double getReviewRating() {
		return reviewRating != null ? reviewRating : 0;
	}

	public boolean isInStock() {
		return STOCK_FLAG_IN_STOCK.equals(stockFlag);
	}

	public boolean isPreOrder() {
		// "po" therefore counts as pre-order, but "p" does not.
		return STOCK_FLAG_PRE_ORDER.equals(stockFlag)||STOCK_FLAG_PRE_ORDER_OUT_OF_STOCK.equalsIgnoreCase(stockFlag);
	}

	public boolean isReserveNow() {
		return STOCK_FLAG_RESERVE_NOW.equals(stockFlag);
	}
}
