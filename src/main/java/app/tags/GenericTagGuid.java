/*
 * Holds an immutable record that links a tag id to a guid string under a type and subtype, with a
 * 3D flag. It is filled in through a nested Builder obtained from builder(). The constructor
 * throws NullPointerException if type, subType or guid was never set. tagId and is3d fall back to
 * zero and false when omitted.
 */
package app.tags;

public final class GenericTagGuid {
    public final String type;
    public final String subType;
    public final long tagId;
    public final boolean is3d;
    public final String guid;

    /**
     * Reads each field back out of the builder; the three getClass calls make a null string fail
     * here, at build time.
     */
    public GenericTagGuid(GenericTagGuid.Builder builder) {
        super();
        String type = Builder.readType(builder);
        type.getClass();
        this.type = type;
        String subType = Builder.readSubType(builder);
        subType.getClass();
        this.subType = subType;
        this.tagId = Builder.readTagId(builder);
        this.is3d = Builder.readIs3d(builder);
        String guid = Builder.readGuid(builder);
        guid.getClass();
        this.guid = guid;
    }

    public static GenericTagGuid.Builder builder() {
        return new GenericTagGuid.Builder();
    }

    public final String getType() {
        return this.type;
    }

    public final String getSubType() {
        return this.subType;
    }

    public final long getTagId() {
        return this.tagId;
    }

    public final boolean is3d() {
        return this.is3d;
    }

    public final String getGuid() {
        return this.guid;
    }

    /**
     * Mutable, chainable collector of record fields. The string setters reject null as soon as
     * they are called, and the others accept any value.
     */
    public static final class Builder {
        public String type;
        public String subType;
        public long tagId;
        public boolean is3d;
        public String guid;

        public static String readType(GenericTagGuid.Builder builder) {
            return builder.type;
        }

        public static String readSubType(GenericTagGuid.Builder builder) {
            return builder.subType;
        }

        public static long readTagId(GenericTagGuid.Builder builder) {
            return builder.tagId;
        }

        public static boolean readIs3d(GenericTagGuid.Builder builder) {
            return builder.is3d;
        }

        public static String readGuid(GenericTagGuid.Builder builder) {
            return builder.guid;
        }

        public final GenericTagGuid.Builder setTagId(long tagId) {
            this.tagId = tagId;
            return this;
        }

        public final GenericTagGuid.Builder setType(String type) {
            type.getClass();
            this.type = type;
            return this;
        }

        public final GenericTagGuid.Builder setIs3d(boolean is3d) {
            this.is3d = is3d;
            return this;
        }

        /**
         * Each call creates a new record from the current fields, so later setter calls do not
         * affect records already built.
         */
        public final GenericTagGuid build() {
            return new GenericTagGuid(this);
        }

        public final GenericTagGuid.Builder setSubType(String subType) {
            subType.getClass();
            this.subType = subType;
            return this;
        }

        public final GenericTagGuid.Builder setGuid(String guid) {
            guid.getClass();
            this.guid = guid;
            return this;
        }
    }
}
