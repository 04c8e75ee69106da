/*
 * Request body of seven String fields written under snake_case JSON keys. Timestamp is a plain
 * string, so its format is whatever the caller puts in.
 */
package com.samsung.ecom.net.referralapi.model;

import com.google.gson.annotations.SerializedName;

public class EnrollAdvocatePayload {
    @SerializedName("program_id")
    public String programId;

    @SerializedName("guid")
    public String guid;

    @SerializedName("timestamp")
    public String timestamp;

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("email")
    public String email;

}
