/*
 * Checks how HttpRequest2 builds a request. Params are URL-encoded into the query string of the
 * URL, and in a form body a name set twice keeps its last value. A multipart body is written part
 * by part to a stream with a given boundary.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class HttpRequest2Test {

    @Test
    public void getUrlStartsTheQueryWithEncodedParams() {
        HttpRequest2 request = new HttpRequest2("/search");
        request.addParam("q", "a b&c");
        request.addParam("page", "2");

        // Form encoding turns the space into + and & into %26, and the first param follows a ?.
        assertEquals("/search?q=a+b%26c&page=2", request.getUrl());
    }

    @Test
    public void getUrlJoinsAnExistingQueryWithAmpersand() {
        HttpRequest2 request = new HttpRequest2("/search?lang=en");
        request.addParam("q", "tv");

        // The URL already has a query, so the new param is appended after & instead of a second ?.
        assertEquals("/search?lang=en&q=tv", request.getUrl());
    }

    @Test
    public void getUrlWithoutParamsIsTheUrl() {
        assertEquals("/search", new HttpRequest2("/search").getUrl());
    }

    @Test
    public void aParamSetTwiceKeepsTheLastValue() {
        HttpRequest2 request = new HttpRequest2("/post");
        request.addParam("id", "1");
        // put with the same name after addParam replaces the value, so the body holds only id=2.
        request.put("id", "2");

        assertEquals("id=2", request.getBody());
    }

    @Test
    public void multipartWritesOnePartPerParamThenTheClosingBoundary() throws IOException {
        HttpRequest2 request = new HttpRequest2("/upload");
        request.addParam("name", "tv");
        request.addParam("note", null);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        // Each part opens with --XYZ and a Content-Disposition line, then a blank line, the value
        // and CRLF. A null value writes an empty value, and the body ends with --XYZ--.
        request.writeMultipart(new DataOutputStream(bytes), "XYZ");

        assertEquals("--XYZ\r\nContent-Disposition: form-data; name=\"name\"\r\n\r\ntv\r\n"
                        + "--XYZ\r\nContent-Disposition: form-data; name=\"note\"\r\n\r\n\r\n"
                        + "--XYZ--\r\n",
                new String(bytes.toByteArray(), StandardCharsets.UTF_8));
    }
}
