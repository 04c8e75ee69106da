/*
 * Holds an immutable tag with a required type, name and image URL, an id, and the id of its group,
 * filled in through the nested Builder. The constructor throws NullPointerException if any of the
 * three strings was never set. The id and group id default to zero when omitted.
 */
package app.tags;

public final class TagItem {
    public final String type;
    public final long id;
    public final String name;
    public final String imgUrl;
    public final long tagGroupId;

    /**
     * Copies each builder field, null-checking the three string fields here so that a builder
     * whose string setters were never called still fails.
     */
    public TagItem(TagItem.Builder builder) {
        String type = Builder.readType(builder);
        type.getClass();
        this.type = type;
        this.id = Builder.readId(builder);
        String name = Builder.readName(builder);
        name.getClass();
        this.name = name;
        String imgUrl = Builder.readImgUrl(builder);
        imgUrl.getClass();
        this.imgUrl = imgUrl;
        this.tagGroupId = Builder.readTagGroupId(builder);
    }

    public final String getType() {
        return this.type;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final long getTagGroupId() {
        return this.tagGroupId;
    }

    /**
     * Mutable, chainable collector of tag fields. The string setters reject null when called, and
     * every setter returns the same builder.
     */
    public static final class Builder {
        public String type;
        public long id;
        public String name;
        public String imgUrl;
        public long tagGroupId;

        public static long readId(TagItem.Builder builder) {
            return builder.id;
        }

        public static String readType(TagItem.Builder builder) {
            return builder.type;
        }

        public static String readName(TagItem.Builder builder) {
            return builder.name;
        }

        public static String readImgUrl(TagItem.Builder builder) {
            return builder.imgUrl;
        }

        public static long readTagGroupId(TagItem.Builder builder) {
            return builder.tagGroupId;
        }

        public final TagItem.Builder setId(long id) {
            this.id = id;
            return this;
        }

        public final TagItem.Builder setType(String type) {
            type.getClass();
            this.type = type;
            return this;
        }

        /**
         * Each call creates a new TagItem from the current fields, so one builder can be changed
         * and built again.
         */
        public final TagItem build() {
            return new TagItem(this);
        }

        public final TagItem.Builder setTagGroupId(long tagGroupId) {
            this.tagGroupId = tagGroupId;
            return this;
        }

        public final TagItem.Builder setName(String name) {
            name.getClass();
            this.name = name;
            return this;
        }

        public final TagItem.Builder setImgUrl(String imgUrl) {
            imgUrl.getClass();
            this.imgUrl = imgUrl;
            return this;
        }
    }
}
