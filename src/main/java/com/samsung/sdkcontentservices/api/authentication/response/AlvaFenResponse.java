/*
 * Holds the result of an authentication call: customer and reporting ids, the registered device,
 * an expiry date, the next required steps, refresh and OAuth tokens, and a shard id. Only crid
 * carries a Gson SerializedName. The class is Serializable so that klone can copy it by converting
 * it to a string and back with ObjectUtils.
 */
package com.samsung.sdkcontentservices.api.authentication.response;

import com.google.gson.annotations.SerializedName;
import com.samsung.sdkcontentservices.utils.ObjectUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

public class AlvaFenResponse implements Serializable {

    /**
     * Derived from the hash of the fully qualified class name, so the id stays stable while fields
     * change. Renaming or moving the class changes the id.
     */
    protected static final long serialVersionUID = AlvaFenResponse.class.getName().hashCode();

    @SerializedName("crid")
    String crid;

    String customerId;

    UserRegisteredDeviceInfo device;

    Date expiryDate;

    NextAuthStepsResult nextSteps;

    String refreshToken;

    String shardId;

    String oAuthToken;

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Exposes the crid field under the longer reporting-id name. setCustomerReportingId writes the
     * same field.
     */
    public String getCustomerReportingId() {
        return crid;
    }

    public UserRegisteredDeviceInfo getDevice() {
        return device;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public NextAuthStepsResult getNextSteps() {
        return nextSteps;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getShardId() {
        return shardId;
    }

    public String getoAuthToken() {
        return oAuthToken;
    }

    /**
     * Copies by passing the string from ObjectUtils.toString into ObjectUtils.fromString. Both
     * checked exceptions from that round trip reach the caller.
     */
    public AlvaFenResponse klone() throws IOException, ClassNotFoundException {
        return ObjectUtils.fromString(ObjectUtils.toString(this), AlvaFenResponse.class);
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerReportingId(String crid) {
        this.crid = crid;
    }

    public void setDevice(UserRegisteredDeviceInfo device) {
        this.device = device;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setNextSteps(NextAuthStepsResult nextSteps) {
        this.nextSteps = nextSteps;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setShardId(String shardId) {
        this.shardId = shardId;
    }

    public void setoAuthToken(String oAuthToken) {
        this.oAuthToken = oAuthToken;
    }
}
