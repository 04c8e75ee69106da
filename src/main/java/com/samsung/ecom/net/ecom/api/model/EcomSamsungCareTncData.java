/*
 * Content and metadata of one terms document: its name, body, numeric version, flags, and lists of
 * display contexts, storage contexts and tags.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EcomSamsungCareTncData {

    @SerializedName("name")
    public String name;

    @SerializedName("content")
    public String content;

    /**
     * This boxed Integer and the boxed Booleans below are null when their keys are missing, so
     * unboxing them needs a null check.
     */
    @SerializedName("version")
    public Integer version;

    @SerializedName("is_active")
    public Boolean isActive;

    @SerializedName("is_required")
    public Boolean isRequired;

    @SerializedName("display_context")
    public List<String> displayContext;

    @SerializedName("schema_version")
    public String schemaVersion;

    @SerializedName("tags")
    public List<String> tags;

    @SerializedName("read_only")
    public Boolean readOnly;

    @SerializedName("storage_context")
    public List<String> storageContext;

}
