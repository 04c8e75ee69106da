/*
 * A Gson model of the sign-in server's JSON error: three string fields bound by key, each null
 * when its key is absent. The code is kept as a string, not parsed as a number.
 */
package server;

import com.google.gson.annotations.SerializedName;

/** JSON error body of the sign-in server. */
public class ErrorResult {

    @SerializedName("error")
    private String error;

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    public String getError() {
        return error;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
