/*
 * Converts between lists of strings and their JSON forms. Gson handles JSON text and org.json
 * JSONArray handles arrays, and each list conversion filters out entries. Other helpers read int,
 * float and string values from a Gson JsonObject, with a default from the caller. The methods keep
 * no state beyond the two shared constants.
 */
package app.template;

import android.text.TextUtils;

import com.renvivel.thirdparty.com.google.common.collect.FluentIterable;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.zendevia.gson.Gson;
import com.zendevia.gson.GsonBuilder;
import com.zendevia.gson.JsonElement;
import com.zendevia.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import text.predicate.StringPredicates;

/**
 * Utility class for String list <-> JSON String. *
 */
public final class JsonUtils {
    public static final Gson GSON = new GsonBuilder().create();

    /**
     * The TypeToken subclass keeps the String element type, so Gson builds a List of String and
     * writes the list back as a string array.
     */
    public static final Type LIST_TYPE = new StringListToken().getType();

    public static List<String> fromJsonList(String json) {
        if (TextUtils.isEmpty(json)) {
            return Collections.emptyList();
        }

        // The JSON literal null parses to null, hence the check below.
        List<String> list = GSON.fromJson(json, LIST_TYPE);
        if (list == null) {
            return Collections.emptyList();
        }

        // Returns an immutable copy holding only the elements the predicate accepts, in their
        // original order.
        return FluentIterable.from(list).filter(StringPredicates.notEmptyPredicate()::apply).toList();
    }

    public static String firstString(JSONArray jo) {
        if (jo == null) {
            return "";
        }

        // optString yields an empty string when index 0 is absent, so an empty array returns ""
        // and the result is never null.
        String value = jo.optString(0);
        return !TextUtils.isEmpty(value) ? value : "";
    }

    /**
     * Inverse of firstString: a null or empty value gives an empty array, and any other value
     * gives a one-element array.
     */
    public static JSONArray toJsonArray(String value) {
        JSONArray jo = new JSONArray();
        if (!TextUtils.isEmpty(value)) {
            jo.put(value);
        }

        return jo;
    }

    /**
     * Entries are filtered with the same predicate as fromJsonList before serializing.
     */
    public static String toJson(List<String> list) {
        ImmutableList<String> values = FluentIterable.from(list).filter(StringPredicates.notEmptyPredicate()::apply).toList();
        return GSON.toJson(values, LIST_TYPE);
    }

    /**
     * Returns a new mutable list for a non-null array, but the shared empty list for null.
     */
    public static List<String> toStringList(JSONArray arr) {
        if (arr == null) {
            return Collections.emptyList();
        }

        List<String> array = new ArrayList<>();
        int size = arr.length();
        // Skipped entries shift later ones down, e.g. ["a", "", "b"] gives ["a", "b"], so result
        // indices need not match the array's.
        for (int i = 0; i < size; ++i) {
            String r = arr.optString(i);
            if (!TextUtils.isEmpty(r)) {
                array.add(r);
            }
        }

        return array;
    }

    /** The value under key read as an int; an absent or null value gives defaultValue. */
    public static int getInt(JsonObject json, String key, int defaultValue) {
        final JsonElement value = json.get(key);
        // Only a missing key or JSON null falls back; any other element goes straight to getAsInt,
        // so a value of the wrong type is not replaced by defaultValue.
        return value == null || value.isJsonNull() ? defaultValue : value.getAsInt();
    }

    /** The value under key read as a float; an absent or null value gives defaultValue. */
    public static float getFloat(JsonObject json, String key, float defaultValue) {
        final JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? defaultValue : value.getAsFloat();
    }

    /** The value under key read as a string; an absent or null value gives defaultValue. */
    public static String getString(JsonObject json, String key, String defaultValue) {
        final JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? defaultValue : value.getAsString();
    }
}
