/*
 * Plain value holder for one finance plan attached to a cart line item, linked to it through
 * cartLineItemCompositeCardId. It stores every amount, rate and tenure as an unparsed String, so
 * no field is checked or converted here. It is filled either by the positional constructor or
 * field by field through the setters.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

public class CartFinancePlan {

    /**
     * Protected, unlike the other fields, so subclasses in this package or elsewhere can read it
     * directly.
     */
    protected Long id;

    private String planId;

    private String planName;

    private String installmentAmount;

    private String downPayment;

    private String interestRate;

    private String totalAmount;

    /**
     * Being a primitive, it defaults to false when the no-argument constructor is used and can
     * never be null.
     */
    private boolean isNoCost;

    private String monthlyPayment;

    private String assuredBuyBack;

    private String tenureUnit;

    private String tenureValue;

    /**
     * Holds the id of the owning cart line item entry; it is stored as-is and is not checked here.
     */
    private Long cartLineItemCompositeCardId;

    public CartFinancePlan(){}

    /**
     * The parameter order differs from the field order: the line item id comes second, and
     * planName comes before planId. Callers passing arguments by position must follow this order,
     * or the two names will be swapped.
     */
    public CartFinancePlan(Long id, Long cartLineItemCompositeCardId, String planName, String planId,
			String installmentAmount, String downPayment, String interestRate,
			String totalAmount, boolean isNoCost, String monthlyPayment,
			String assuredBuyBack, String tenureUnit, String tenureValue) {
		super();
		this.id = id;
		this.cartLineItemCompositeCardId = cartLineItemCompositeCardId;
		this.planName = planName;
		this.planId = planId;
		this.installmentAmount = installmentAmount;
		this.downPayment = downPayment;
		this.interestRate = interestRate;
		this.totalAmount = totalAmount;
		this.isNoCost = isNoCost;
		this.monthlyPayment = monthlyPayment;
		this.assuredBuyBack = assuredBuyBack;
		this.tenureUnit = tenureUnit;
		this.tenureValue = tenureValue;
	}

	public String getAssuredBuyBack() {
		return assuredBuyBack;
	}

	public Long getCartLineItemCompositeCardId() {
		return cartLineItemCompositeCardId;
	}

	public String getDownPayment() {
		return downPayment;
	}

	public Long getId() {
		return id;
	}

	public String getInstallmentAmount() {
		return installmentAmount;
	}

	public String getInterestRate() {
		return interestRate;
	}

	/**
	 * The getter keeps the "getIs" prefix, so it pairs by name with setIsNoCost.
	 */
	public boolean getIsNoCost() {
		return isNoCost;
	}

	public String getMonthlyPayment() {
		return monthlyPayment;
	}

	public String getPlanId() {
		return planId;
	}

	public String getPlanName() {
		return planName;
	}

	public String getTenureUnit() {
		return tenureUnit;
	}

	public String getTenureValue() {
		return tenureValue;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setAssuredBuyBack(String assuredBuyBack) {
		this.assuredBuyBack = assuredBuyBack;
	}

	public void setCartLineItemCompositeCardId(Long cartLineItemCompositeCardId) {
		this.cartLineItemCompositeCardId = cartLineItemCompositeCardId;
	}

	public void setDownPayment(String downPayment) {
		this.downPayment = downPayment;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInstallmentAmount(String installmentAmount) {
		this.installmentAmount = installmentAmount;
	}

	public void setInterestRate(String interestRate) {
		this.interestRate = interestRate;
	}

	public void setIsNoCost(boolean isNoCost) {
		this.isNoCost = isNoCost;
	}

	public void setMonthlyPayment(String monthlyPayment) {
		this.monthlyPayment = monthlyPayment;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public void setTenureUnit(String tenureUnit) {
		this.tenureUnit = tenureUnit;
	}

	public void setTenureValue(String tenureValue) {
		this.tenureValue = tenureValue;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

}
