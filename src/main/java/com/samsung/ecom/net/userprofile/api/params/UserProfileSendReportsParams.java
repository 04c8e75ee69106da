/*
 * Request parameters for sending a batch of UserProfileReport entries for one device, together
 * with a uuid and a country code. Gson serializes the list under data, so each report becomes a
 * nested object with its own appid, type, event and data keys.
 */
package com.samsung.ecom.net.userprofile.api.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.userprofile.api.base.UserProfileSignedParams;
import com.samsung.ecom.net.userprofile.api.model.UserProfileReport;

import java.util.List;

public class UserProfileSendReportsParams extends UserProfileSignedParams {


    @SerializedName("did")
    @Expose
    private final String mDeviceId;
    @SerializedName("data")
    @Expose
    private final List<UserProfileReport> mReports;
    @SerializedName("uuid")
    @Expose
    private final String mUUID;
    /**
     * Unlike the other three fields this one is not final, though nothing in the class reassigns
     * it after the constructor.
     */
    @SerializedName("country")
    @Expose
    private String mCountryCode;

    public UserProfileSendReportsParams(
            String deviceId,
            List<UserProfileReport> reports,
            String uuid,
            String countryCode) {
        mDeviceId = deviceId;
        // The report list is kept by reference, not copied. A caller who changes the list before
        // serialization changes the batch that is sent. An empty or null list is stored as is.
        mReports = reports;
        mUUID = uuid;
        mCountryCode = countryCode;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public List<UserProfileReport> getReports() {
        return mReports;
    }

    public String getUUID() {
        return mUUID;
    }

    @Override
    public String toString() {
        // Concatenates the uuid, the device id and the reports list, whose elements print through
        // UserProfileReport.toString.
        return "UserProfileSendReportsParams{" +
                "uuid='" + mUUID + '\'' +
                "deviceId='" + mDeviceId + '\'' +
                ", reports=" + mReports +
                "} " + super.toString();
    }
}
