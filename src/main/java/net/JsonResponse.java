/*
 * Parses the body once, in the constructor, and both fields are final, so a JsonResponse never
 * changes after it is built.
 */
package net;

import app.network.NetworkManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server response body read as a JSON object with its "status"; a missing or unknown status
 * counts as ERROR. The no-argument form is an empty OK response.
 */
public class JsonResponse {
    public final NetworkManager.ResponseStatus status;
    public final JSONObject json;

    public JsonResponse() {
        this.status = NetworkManager.ResponseStatus.OK;
        this.json = new JSONObject();
    }

    /**
     * Throws JSONException when the text is not a JSON object.
     */
    public JsonResponse(final String string) throws JSONException {
        this.json = new JSONObject(string);
        NetworkManager.ResponseStatus found = NetworkManager.ResponseStatus.ERROR;
        // The comparison is exact and case-sensitive, so "ok" does not match OK's name and the
        // status stays ERROR. For a missing key optString gives "", and no constant has that name.
        for (NetworkManager.ResponseStatus s : NetworkManager.ResponseStatus.values()) {
            if (s.name().equals(json.optString("status"))) {
                found = s;
            }
        }
        this.status = found;
    }
}
