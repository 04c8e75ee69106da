/*
 * Value object for a reference element and the ids that refer to it; the ids are copied into a
 * list of its own when it is built, and describe gives a readable line for logs.
 */
package com.renvivel.perfectlib.persistence.template;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A row of the ReferenceElementInfo table: a reference element and the ids of the looks and SKUs that refer to it.
 */
public final class ReferenceElementRecord {
    private final String id;
    private final List<String> referenceIds;

    public ReferenceElementRecord(String id, Collection<String> referenceIds) {
        this.id = id;
        // Later changes to the caller's collection don't reach this record; a null collection
        // throws NullPointerException.
        this.referenceIds = new ArrayList<>(referenceIds);
    }

    public String getId() {
        return id;
    }

    public List<String> getReferenceIds() {
        return referenceIds;
    }

    /**
     * Prints the list with its toString, e.g. "ReferenceElementRecord{id=a, referenceIds=[b, c]}".
     */
    public String describe() {
        return "ReferenceElementRecord{id=" + id + ", referenceIds=" + referenceIds + "}";
    }
}
