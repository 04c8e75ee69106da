/*
 * Gson model of one promotion offer: identifiers, a validity window, fee and discount amounts,
 * sales pitches, images, discount descriptions and finance info, each mapped from a snake_case
 * key. Outside Gson, the private fields are read and written through plain getters and setters
 * that store and return values unchanged. getLoanAvailable is the exception: it turns a missing
 * flag into false. Several fields are typed Object because this class fixes no shape for their
 * JSON.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Promotion {

	@Expose
	@SerializedName("id")
	private String id;
	@Expose
	@SerializedName("offer_id")
	private String offerId;
	/**
	 * Dates stay raw strings; no parsing or range check is done here.
	 */
	@Expose
	@SerializedName("start_date")
	private String startDate;
	@Expose
	@SerializedName("end_date")
	private String endDate;
	@Expose
	@SerializedName("type")
	private String type;
	/**
	 * Typed as Object, so Gson fills it with whatever JSON arrives: maps, lists, numbers as
	 * Double, strings or booleans. Callers must check the runtime type before use.
	 */
	@Expose
	@SerializedName("default_exchange_device")
	private Object defaultExchangeDevice;
	@Expose
	@SerializedName("offer_type")
	private String offerType;
	/**
	 * Fee, down payment and discount amounts are kept as strings, so any arithmetic requires the
	 * caller to parse them.
	 */
	@Expose
	@SerializedName("processing_fee")
	private String processingFee;
	@Expose
	@SerializedName("abb_program_fee")
	private String abbProgramFee;
	@Expose
	@SerializedName("total_down_payment")
	private String totalDownPayment;
	@Expose
	@SerializedName("sales_pitch_1")
	private String salesPitch1;
	@Expose
	@SerializedName("sales_pitch_2")
	private String salesPitch2;
	@Expose
	@SerializedName("offer_discount")
	private String offerDiscount;
	/**
	 * A boxed Boolean, so a missing key leaves null rather than false; getLoanAvailable resolves
	 * that.
	 */
	@Expose
	@SerializedName("loan_available")
	private Boolean loanAvailable;
	@Expose
	@SerializedName("channel")
	private String channel;
	@Expose
	@SerializedName("payment_category")
	private Object paymentCategory;
	@Expose
	@SerializedName("pre_purchase_apply")
	private Object prePurchaseApply;
	@Expose
	@SerializedName("ui_order")
	private Object uiOrder;
	@Expose
	@SerializedName("terms_and_condition_ids")
	private Object termsAndConditionIds;
	@Expose
	@SerializedName("product_tag_order")
	private Object productTagOrder;
	@Expose
	@SerializedName("localized_values")
	private Object localizedValues;
	/**
	 * Unlike the other fields it has no Expose annotation, so a Gson built to require Expose skips
	 * it when reading and writing, while a default Gson handles it.
	 */
	@SerializedName("finance_info")
	private EcomSyndicatePromotionFinanceInfo financeInfo;
	/**
	 * The explicit null matches the default; when the key is absent these lists stay null, not
	 * empty.
	 */
	@Expose
	@SerializedName("sales_pitch")
	private List<String> salesPitch = null;
	@Expose
	@SerializedName("formatted_sales_pitch")
	private List<String> formattedSalesPitch = null;
	@Expose
	@SerializedName("images")
	private List<String> images = null;
	@Expose
	@SerializedName("discount_description")
	private List<DiscountDescription> discountDescription = null;
	@Expose
	@SerializedName("localized_fields")
	private List<Object> localizedFields = null;

	public String getAbbProgramFee() {
		return abbProgramFee;
	}

	public String getChannel() {
		return channel;
	}

	public Object getDefaultExchangeDevice() {
		return defaultExchangeDevice;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it show up in this object, and the
	 * result can be null.
	 */
	public List<DiscountDescription> getDiscountDescription() {
		return discountDescription;
	}

	public String getEndDate() {
		return endDate;
	}

	public EcomSyndicatePromotionFinanceInfo getFinanceInfo() {
		return financeInfo;
	}

	public List<String> getFormattedSalesPitch() {
		return formattedSalesPitch;
	}

	public String getId() {
		return id;
	}

	public List<String> getImages() {
		return images;
	}

	/**
	 * Maps null to false, so an offer without loan_available reads as no loan. For example, JSON
	 * lacking the key, or setLoanAvailable(null), both make this return false.
	 */
	public Boolean getLoanAvailable() {
		if (loanAvailable != null) return loanAvailable;
		else return false;
	}

	public List<Object> getLocalizedFields() {
		return localizedFields;
	}

	public Object getLocalizedValues() {
		return localizedValues;
	}

	public String getOfferDiscount() {
		return offerDiscount;
	}

	public String getOfferId() {
		return offerId;
	}

	public String getOfferType() {
		return offerType;
	}

	public Object getPaymentCategory() {
		return paymentCategory;
	}

	public Object getPrePurchaseApply() {
		return prePurchaseApply;
	}

	public String getProcessingFee() {
		return processingFee;
	}

	public Object getProductTagOrder() {
		return productTagOrder;
	}

	public List<String> getSalesPitch() {
		return salesPitch;
	}

	public String getSalesPitch1() {
		return salesPitch1;
	}

	public String getSalesPitch2() {
		return salesPitch2;
	}

	public String getStartDate() {
		return startDate;
	}

	public Object getTermsAndConditionIds() {
		return termsAndConditionIds;
	}

	public String getTotalDownPayment() {
		return totalDownPayment;
	}

	public String getType() {
		return type;
	}

	public Object getUiOrder() {
		return uiOrder;
	}

	public void setAbbProgramFee(String abbProgramFee) {
		this.abbProgramFee = abbProgramFee;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setDefaultExchangeDevice(Object defaultExchangeDevice) {
		this.defaultExchangeDevice = defaultExchangeDevice;
	}

	public void setDiscountDescription(List<DiscountDescription> discountDescription) {
		this.discountDescription = discountDescription;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setFinanceInfo(EcomSyndicatePromotionFinanceInfo financeInfo) {
		this.financeInfo = financeInfo;
	}

	public void setFormattedSalesPitch(List<String> formattedSalesPitch) {
		this.formattedSalesPitch = formattedSalesPitch;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	/**
	 * Accepts null; getLoanAvailable still reports false in that case.
	 */
	public void setLoanAvailable(Boolean loanAvailable) {
		this.loanAvailable = loanAvailable;
	}

	public void setLocalizedFields(List<Object> localizedFields) {
		this.localizedFields = localizedFields;
	}

	public void setLocalizedValues(Object localizedValues) {
		this.localizedValues = localizedValues;
	}

	public void setOfferDiscount(String offerDiscount) {
		this.offerDiscount = offerDiscount;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public void setOfferType(String offerType) {
		this.offerType = offerType;
	}

	public void setPaymentCategory(Object paymentCategory) {
		this.paymentCategory = paymentCategory;
	}

	public void setPrePurchaseApply(Object prePurchaseApply) {
		this.prePurchaseApply = prePurchaseApply;
	}

	public void setProcessingFee(String processingFee) {
		this.processingFee = processingFee;
	}

	public void setProductTagOrder(Object productTagOrder) {
		this.productTagOrder = productTagOrder;
	}

	public void setSalesPitch(List<String> salesPitch) {
		this.salesPitch = salesPitch;
	}

	public void setSalesPitch1(String salesPitch1) {
		this.salesPitch1 = salesPitch1;
	}

	public void setSalesPitch2(String salesPitch2) {
		this.salesPitch2 = salesPitch2;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setTermsAndConditionIds(Object termsAndConditionIds) {
		this.termsAndConditionIds = termsAndConditionIds;
	}

	public void setTotalDownPayment(String totalDownPayment) {
		this.totalDownPayment = totalDownPayment;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUiOrder(Object uiOrder) {
		this.uiOrder = uiOrder;
	}

}
