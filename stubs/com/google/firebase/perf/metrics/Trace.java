// Stand-in for the performance-tracing library's Trace (com.google.firebase:firebase-perf, not served
// by the registry): a named trace that keeps its attributes and whether it runs; it sends nothing.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private boolean running;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void putAttribute(String attribute, String value) {
        // Any attribute is kept here; the library drops overlong names or values and any beyond
        // five.
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public boolean isRunning() {
        return running;
    }

    public String getName() {
        return name;
    }
}
