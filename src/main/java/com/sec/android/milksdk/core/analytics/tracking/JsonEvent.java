/*
 * A plain data holder for a name and a parameter list, both null until set.
 */
package com.sec.android.milksdk.core.analytics.tracking;

import java.util.List;

/**
 * An analytics event described in JSON (e.g. by a web page): its name and typed parameters.
 */
public class JsonEvent {
    public String name;
    public List<JsonEventParam> params;
}
