/*
 * Registration result payload that extends KryptonEppData with a result string, an existing-user
 * flag, an invoke-API flag and invoke-API details. The last three are read from the lowercase or
 * snake_case keys existinguser, invoke_api and invoke_api_details, and the Booleans stay null when
 * absent.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;
import com.samsung.ecomm.api.krypton.model.base.KryptonEppData;

public class KryptonRegisterEppUserResponseResultData extends KryptonEppData {
    public String result;

    @SerializedName("existinguser")
    public Boolean existingUser;

    @SerializedName("invoke_api")
    public Boolean invokeApi;

    @SerializedName("invoke_api_details")
    public KryptonEppAttInvokeApiDetails invokeApiDetails;
}
