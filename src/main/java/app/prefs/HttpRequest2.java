package app.prefs;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to one URL with named parameters. For GET the parameters go into the query string
 * (getUrl); for POST the base URL is used (getPostUrl) and the parameters are the form body
 * (getBody), or multipart parts (writeMultipart). A parameter set twice keeps the last value.
 */
public class HttpRequest2 {

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public HttpRequest2(String url) {
        this.url = url;
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public void put(String name, String value) {
        params.put(name, value);
    }

    public boolean hasParam(String name) {
        return params.containsKey(name);
    }

    public String getPostUrl() {
        return url;
    }

    public String getUrl() {
        String body = getBody();
        if (url == null || body.isEmpty()) {
            return url;
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + body;
    }

    /** Parameters as application/x-www-form-urlencoded text, in the order they were added. */
    public String getBody() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    public String getContentType() {
        return "application/x-www-form-urlencoded";
    }

    public boolean isMultipart() {
        return false;
    }

    /** Writes each parameter as a form-data part, then the closing boundary. */
    public void writeMultipart(DataOutputStream out, String boundary) throws IOException {
        for (Map.Entry<String, String> e : params.entrySet()) {
            out.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                    + (e.getValue() == null ? "" : e.getValue()) + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
