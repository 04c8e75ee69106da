/*
 * Gson-mapped model of the tag sync answer. Result holds the raw shade map and the per-type
 * entries, each type holds its groups, and each group holds its tags. Every list getter turns an
 * absent JSON field into an empty immutable list. The shade map is read through ShadeMapping, so
 * callers get Optional values instead of nulls.
 */
package tagsync;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.com.google.common.base.Strings;
import com.zendevia.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Answer of the tag sync request (app.remote.fetch.TypeDigestRequest): the digest of this answer and, per type,
 * the tag groups with their tags; each tag names its shades, and the shade mapping gives each shade's SKU guid.
 */
public final class SyncResponse {

    /**
     * Maps the JSON key "messagedigest" onto this camel-case field.
     */
    @SerializedName("messagedigest") private String messageDigest;

    /**
     * Unlike the list getters, getResult returns null as is when the JSON has no result.
     */
    private Result result;

    public String getMessageDigest() {
        // Returns "" instead of null when the digest is absent.
        return Strings.nullToEmpty(messageDigest);
    }

    public Result getResult() {
        return result;
    }

    public static final class Result {
        private Map<String, String> shadeMapping;
        private List<TypeEntry> types;

        public ShadeMapping getShadeMapping() {
            // A new wrapper on every call, holding a reference to the same map rather than a copy.
            return new ShadeMapping(shadeMapping == null ? Collections.emptyMap() : shadeMapping);
        }

        public List<TypeEntry> getTypes() {
            // Collections.emptyList() is immutable, so callers must not add to the returned list
            // when the field was absent.
            return types == null ? Collections.emptyList() : types;
        }

        /** shade id -> SKU guid */
        public static final class ShadeMapping {
            private final Map<String, String> shades;

            /**
             * Package-private, so only Result creates mappings.
             */
            ShadeMapping(Map<String, String> shades) {
                this.shades = shades;
            }

            /**
             * Absent both for an unknown id and for an id mapped to null. With {"s1":"g1"},
             * get("s1") is present with "g1" and get("s2") is absent.
             */
            public Optional<String> get(String shadeId) {
                return Optional.fromNullable(shades.get(shadeId));
            }
        }

        public static final class TypeEntry {
            private String type;
            private List<String> defaultShadeIds;
            private List<Group> groups;

            public String getType() {
                return type;
            }

            public List<String> getDefaultShadeIds() {
                return defaultShadeIds == null ? Collections.emptyList() : defaultShadeIds;
            }

            public List<Group> getGroups() {
                return groups == null ? Collections.emptyList() : groups;
            }

            public static final class Group {
                /**
                 * Primitive fields keep 0 or false when the JSON omits them.
                 */
                private long id;
                private String name;
                private boolean freeTag;
                private List<TagEntry> tags;

                public long getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public boolean isFreeTag() {
                    return freeTag;
                }

                public List<TagEntry> getTags() {
                    return tags == null ? Collections.emptyList() : tags;
                }

                public static final class TagEntry {
                    private long id;
                    private String name;
                    /**
                     * Left null when the JSON has no imageUrl; no default is applied.
                     */
                    private String imageUrl;
                    private List<String> shadeIds;

                    public long getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getImageUrl() {
                        return imageUrl;
                    }

                    public List<String> getShadeIds() {
                        return shadeIds == null ? Collections.emptyList() : shadeIds;
                    }
                }
            }
        }
    }
}
