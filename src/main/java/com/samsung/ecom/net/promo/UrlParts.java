/*
 * Parses a URL string again on each getter call and answers its host, port or raw path. It answers
 * null, or -1 for the port, when the string is null or cannot be parsed.
 */
package com.samsung.ecom.net.promo;

import java.net.URI;

/**
 * Splits a promo server URL into the host, port and path the promo server configs take. A URL
 * without a port gets the scheme's default (443 for https, which makes the server use https).
 */
public final class UrlParts {

    private UrlParts() {
    }

    public static String getHost(String url) {
        URI uri = parse(url);
        return uri != null ? uri.getHost() : null;
    }

    public static int getPort(String url) {
        URI uri = parse(url);
        if (uri == null) {
            return -1;
        }
        // URI gives -1 when no port is written, so only a positive explicit port is returned
        // unchanged.
        if (uri.getPort() > 0) {
            return uri.getPort();
        }
        return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
    }

    public static String getPath(String url) {
        URI uri = parse(url);
        // The raw path keeps percent escapes exactly as written.
        return uri != null ? uri.getRawPath() : null;
    }

    private static URI parse(String url) {
        try {
            // The string is trimmed so surrounding whitespace does not make the URI invalid; any
            // parse failure is turned into null.
            return url != null ? new URI(url.trim()) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
