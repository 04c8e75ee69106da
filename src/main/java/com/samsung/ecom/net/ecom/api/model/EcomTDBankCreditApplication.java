/*
 * Holds a credit application's applicant details and builds the payload that wraps them. The
 * conversion method creates a fresh EcomCreditApplicationPayload, nests a new
 * EcomCreditApplicationData in it and a new instance of this class inside that. It then copies
 * this object's fields across one by one, so the returned payload shares no object with this one
 * beyond String references.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Value object.
 *
 */
public class EcomTDBankCreditApplication {

    @SerializedName("address1")
    public String address1;

    @SerializedName("address2")
    public String address2;

    @SerializedName("city")
    public String city;

    @SerializedName("state")
    public String state;

    @SerializedName("postal_code")
    public String postalCode;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("middle_initial")
    public String middleInitial;

    @SerializedName("date_of_birth")
    public String dateOfBirth;

    @SerializedName("email")
    public String email;

    @SerializedName("home_phone_area_code")
    public String homePhoneAreaCode;

    @SerializedName("home_phone_number")
    public String homePhoneNumber;

    @SerializedName("is_rent")
    public boolean isRented;

    /**
     * Floats, so a missing key reads as 0.0 and amounts in cents may round under float precision.
     */
    @SerializedName("monthly_income")
    public float monthlyIncome;

    @SerializedName("monthly_rent_or_mortgage")
    public float monthlyRentOrMortgage;

    @SerializedName("occupation")
    public String occupation;

    @SerializedName("ssn")
    public String ssn;

    /**
     * Returns a new payload on each call; this object's fields are read at call time, so later
     * edits here do not reach a payload already returned.
     */
    public EcomCreditApplicationPayload covertToEcomTDBankCreditApplicationPayload() {
        final EcomCreditApplicationPayload ecomCreditApplicationPayload = new EcomCreditApplicationPayload();
        ecomCreditApplicationPayload.creditApplication = new EcomCreditApplicationData();
        // Assigned before the alias on the next line is taken, so the copies below land inside the
        // returned payload.
        ecomCreditApplicationPayload.creditApplication.credit_application = new EcomTDBankCreditApplication();
        EcomTDBankCreditApplication tdBankCreditApplication = ecomCreditApplicationPayload.creditApplication.credit_application;

        tdBankCreditApplication.address1 = this.address1;
        tdBankCreditApplication.address2 = this.address2;
        tdBankCreditApplication.city = this.city;
        tdBankCreditApplication.postalCode = this.postalCode;
        tdBankCreditApplication.state = this.state;
        tdBankCreditApplication.firstName = this.firstName;
        tdBankCreditApplication.lastName = this.lastName;
        tdBankCreditApplication.middleInitial = this.middleInitial;
        tdBankCreditApplication.dateOfBirth = this.dateOfBirth;
        tdBankCreditApplication.email = this.email;
        tdBankCreditApplication.homePhoneAreaCode = this.homePhoneAreaCode;
        tdBankCreditApplication.homePhoneNumber = this.homePhoneNumber;
        tdBankCreditApplication.isRented = this.isRented;
        tdBankCreditApplication.monthlyIncome = this.monthlyIncome;
        tdBankCreditApplication.monthlyRentOrMortgage = this.monthlyRentOrMortgage;
        // The ssn field is not copied, so the nested application's ssn stays null.
        tdBankCreditApplication.occupation = this.occupation;

        return ecomCreditApplicationPayload;
    }
}
