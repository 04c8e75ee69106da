/*
 * Supplies the tracker's extra request strings and signs outgoing requests; each implementation
 * decides the values, and this interface fixes only their shape.
 */
package app.extra;

import java.net.URLConnection;

/**
 * Extra request data of the analytics tracker: vendor info, session parameters, per-request
 * query parameters and the request signature.
 */
public interface ExtraDataProvider {
    String getVendorInfo();

    String getSessionParams();

    String getSessionId();

    String getSessionIndex();

    /** Query parameters (each starting with '&') for a request sent at the given time. */
    String getExtraParams(long currentTimeMillis);

    void signRequest(String data, URLConnection conn);
}
