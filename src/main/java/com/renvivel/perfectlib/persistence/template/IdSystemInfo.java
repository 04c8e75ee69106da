/*
 * Value object for one IdSystemInfo row: the constructors copy the given ids into a list of their
 * own, and toContentValues turns the record into the column values Id, ReferencedIds (as JSON
 * text), Size and LastModified for an insert or update.
 */
package com.renvivel.perfectlib.persistence.template;

import android.content.ContentValues;

import app.template.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A row of the IdSystemInfo table: a downloaded id-system template, the ids it references, the
 * size of its files and when it was last modified.
 */
public final class IdSystemInfo {
    private final String id;
    private final List<String> referencedIds;
    private final long size;
    private final long lastModified;

    public IdSystemInfo(String id, Collection<String> referencedIds, long size, long lastModified) {
        this.id = id;
        // Copying means later changes to the caller's collection don't reach this record; a null
        // collection throws NullPointerException here.
        this.referencedIds = new ArrayList<>(referencedIds);
        this.size = size;
        this.lastModified = lastModified;
    }

    /** A record whose size is not known yet (0, to be measured later). */
    public IdSystemInfo(String id, Collection<String> referencedIds, long lastModified) {
        // Size 0 marks the size as not measured yet.
        this(id, referencedIds, 0, lastModified);
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the record's own list, so changes made through it show up in toContentValues.
     */
    public List<String> getReferencedIds() {
        return referencedIds;
    }

    public long getSize() {
        return size;
    }

    public long getLastModified() {
        return lastModified;
    }

    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put("Id", id);
        // The list is stored as one text column in the form JsonUtils.toJson produces.
        values.put("ReferencedIds", JsonUtils.toJson(referencedIds));
        values.put("Size", size);
        values.put("LastModified", lastModified);
        return values;
    }
}
