/*
 * Holds an immutable tag group: a required type and name, an id, and a free-tag flag, filled in
 * through the nested Builder. The constructor copies the builder's fields. It throws
 * NullPointerException if type or name was never set, while an omitted id or flag defaults to zero
 * or false.
 */
package app.tags;

public class GenericTagGroup {
    public final String type;
    public final long id;
    public final String name;
    public final boolean isFreeTag;

    public GenericTagGroup(GenericTagGroup.Builder builder) {
        String type = Builder.readType(builder);
        type.getClass();
        this.type = type;
        this.id = Builder.readId(builder);
        String name = Builder.readName(builder);
        name.getClass();
        this.name = name;
        this.isFreeTag = Builder.readIsFreeTag(builder);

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

    public final boolean isFreeTag() {
        return this.isFreeTag;
    }

    /**
     * Mutable, chainable collector of group fields. Each setter returns the same builder, and the
     * string setters reject null at once instead of waiting for build.
     */
    public static final class Builder {
        public String type;
        public long id;
        public String name;
        public boolean isFreeTag;

        /**
         * Static readers through which the constructor pulls each field out of the builder.
         */
        public static long readId(GenericTagGroup.Builder builder) {
            return builder.id;
        }

        public static String readType(GenericTagGroup.Builder builder) {
            return builder.type;
        }

        public static String readName(GenericTagGroup.Builder builder) {
            return builder.name;
        }

        public static boolean readIsFreeTag(GenericTagGroup.Builder builder) {
            return builder.isFreeTag;
        }

        public final GenericTagGroup.Builder setId(long id) {
            this.id = id;
            return this;
        }

        public final GenericTagGroup.Builder setType(String type) {
            type.getClass();
            this.type = type;
            return this;
        }

        public final GenericTagGroup.Builder setFreeTag(boolean isFreeTag) {
            this.isFreeTag = isFreeTag;
            return this;
        }

        /**
         * Each call creates a new group from the builder's current fields, so one builder can
         * produce several groups.
         */
        public final GenericTagGroup build() {
            return new GenericTagGroup(this);
        }

        public final GenericTagGroup.Builder setName(String name) {
            name.getClass();
            this.name = name;
            return this;
        }
    }
}
