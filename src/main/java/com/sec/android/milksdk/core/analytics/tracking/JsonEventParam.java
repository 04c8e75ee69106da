/*
 * A plain holder of three public strings. The value stays text regardless of the type it names.
 */
package com.sec.android.milksdk.core.analytics.tracking;

/**
 * One parameter of a JsonEvent: key, value as text and its type ("string", "integer", "long",
 * "double", "float" or "boolean").
 */
public class JsonEventParam {
    public String key;
    public String value;
    public String type;
}
