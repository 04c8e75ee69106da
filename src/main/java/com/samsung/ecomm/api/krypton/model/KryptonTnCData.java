/*
 * Body of a TnC record read from snake_case JSON keys: content, name, tags, version, flags,
 * context lists and a schema version string. Boxed Integer and Boolean fields stay null when their
 * key is absent, so a missing flag can be told apart from false.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonTnCData {
    @SerializedName("content")
    public String content;
    @SerializedName("name")
    public String name;
    @SerializedName("tags")
    public List<String> tags;
    @SerializedName("version")
    public Integer version;
    @SerializedName("is_required")
    public Boolean isRequired;
    @SerializedName("storage_context")
    public List<String> storageContext;
    @SerializedName("is_active")
    public Boolean isActive;
    @SerializedName("read_only")
    public Boolean readOnly;
    @SerializedName("display_context")
    public List<String> displayContext;
    @SerializedName("schema_version")
    public String schemaVersion;
}
