/*
 * Computes request signatures by hashing an id, a JSON text and a key with a MessageDigest.
 * compute can first turn the params JSON into canonical form through encode and the recursive
 * write, number and quote helpers. The same params then always give the same bytes, whatever their
 * key order. The result is then passed to sign, and any failure along the way makes compute return
 * null.
 */
package com.samsung.ecom.net.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Request signatures: a digest (e.g. "md5") over id + canonical JSON + key.
 * Canonical JSON has no whitespace, keys sorted when asked, "/" unescaped unless asked, and whole
 * numbers written without a fraction (as JSON.stringify does).
 */
public final class SignatureHelper {

    private SignatureHelper() {
    }

    /**
     * Signature used by the JSON-RPC requests: over the id and the params JSON, canonical when
     * stableStringify is set. Returns null when it cannot be computed.
     */
    public static String compute(String id, String json, String key, String algorithm, boolean stableStringify) {
        try {
            // With stableStringify set, {"b":1, "a":"x/y"} becomes {"a":"x/y","b":1}: keys sorted,
            // spaces dropped, slash left bare. Without it the caller's text is hashed exactly as
            // given.
            String data = stableStringify ? encode(new JSONObject(json), false, true) : json;
            // The id becomes the prefix, and the signature is always returned as lower-case hex.
            return sign(id, data, key, algorithm, true, true);
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Digest of prefix + data + key (a null prefix or key counts as empty), as hex when hex is set
     * (lower case when lowerCase is set) or else Base64. Returns null for an unknown algorithm.
     */
    public static String sign(String prefix, String data, String key, String algorithm, boolean hex, boolean lowerCase) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        // For prefix "7", data {"a":1} and key "k" the hashed text is 7{"a":1}k, encoded as UTF-8
        // before digesting.
        String message = (prefix != null ? prefix : "") + data + (key != null ? key : "");
        byte[] bytes = digest.digest(message.getBytes(StandardCharsets.UTF_8));
        if (!hex) {
            return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
        }
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff makes a negative byte such as -1 print as ff instead of a
            // sign-extended value; %02x pads 10 to 0a.
            out.append(String.format(Locale.US, lowerCase ? "%02x" : "%02X", b & 0xff));
        }
        return out.toString();
    }

    /** Canonical JSON text of the object. */
    public static String encode(JSONObject object, boolean escapeSlashes, boolean sortKeys) throws IOException {
        StringBuilder out = new StringBuilder();
        write(out, object, escapeSlashes, sortKeys);
        return out.toString();
    }

    private static void write(Appendable out, Object value, boolean escapeSlashes, boolean sortKeys) throws IOException {
        // Both Java null and JSONObject.NULL print as null, so a JSON null value stays in the
        // output rather than dropping the key.
        if (value == null || value == JSONObject.NULL) {
            out.append("null");
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            // A TreeSet orders keys by String.compareTo, that is by UTF-16 code unit, so "B" sorts
            // before "a". Without sorting, the keys keep the order the JSONObject's iterator
            // gives.
            Iterable<String> keys = sortKeys ? new TreeSet<>(keyList(object)) : keyList(object);
            out.append('{');
            boolean first = true;
            for (String key : keys) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                quote(out, key, escapeSlashes);
                out.append(':');
                write(out, object.opt(key), escapeSlashes, sortKeys);
            }
            out.append('}');
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            out.append('[');
            for (int i = 0; i < array.length(); i++) {
                if (i > 0) {
                    out.append(',');
                }
                write(out, array.opt(i), escapeSlashes, sortKeys);
            }
            out.append(']');
        } else if (value instanceof Number) {
            out.append(number((Number) value));
        } else if (value instanceof Boolean) {
            out.append(value.toString());
        } else {
            // Any other value, strings included, is written as its toString in quotes.
            quote(out, value.toString(), escapeSlashes);
        }
    }

    private static List<String> keyList(JSONObject object) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }

    private static String number(Number number) {
        if (number instanceof Double || number instanceof Float) {
            double d = number.doubleValue();
            // 2.0 prints as 2 and 2.5 as 2.5. A whole double of 1e15 or more falls through to
            // Double.toString, e.g. 1.0E15. NaN fails the rint test and prints as NaN.
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                return Long.toString((long) d);
            }
            return Double.toString(d);
        }
        // Integer, Long and the other Number types use their own toString unchanged.
        return number.toString();
    }

    private static void quote(Appendable out, String text, boolean escapeSlashes) throws IOException {
        out.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                    out.append("\\\"");
                    break;
                case '\\':
                    out.append("\\\\");
                    break;
                case '/':
                    out.append(escapeSlashes ? "\\/" : "/");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        out.append(String.format(Locale.US, "\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        out.append('"');
    }
}
