package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.Objects;

/**
 * TagGroup in PerfectLib represents a collection of tags.
 */
@Keep
@KeepPublicClassMembers
public final class TagGroup {
    /** The tag group ID */
    public final String tagGroupId;
    /** The human-readable name of the tag group */
    public final String name;
    /** The flag indicating whether or not the tag group is in the free tier */
    public final boolean freeTag;

    /**
     * Builds an immutable group. The ID and name are required, and freeTag defaults to false when
     * it is not set.
     */
    public TagGroup(final TagGroupBuilder builder) {
        final String tagGroupIdInBuilder = TagGroupBuilder.readTagGroupId(builder);
        Objects.requireNonNull(tagGroupIdInBuilder);
        tagGroupId = tagGroupIdInBuilder;
        final String nameInBuilder = TagGroupBuilder.readName(builder);
        Objects.requireNonNull(nameInBuilder);
        name = nameInBuilder;
        freeTag = TagGroupBuilder
                .readFreeTag(builder);
    }

    /**
     * The byte argument is unused and only adds a second signature that delegates.
     */
    public TagGroup(final TagGroupBuilder builder, byte ignored) {
        this(builder);
    }

    /**
     * Creates a tagGroup builder for PerfectLib
     */
    public static TagGroupBuilder builder() {
        return new TagGroupBuilder();
    }

    /**
     * Builder for {@link TagGroup}.
     */
    public static final class TagGroupBuilder {
        public String tagGroupId;
        public boolean freeTag = false;
        public String name;

        public static String readTagGroupId(final TagGroupBuilder builder) {
            return builder.tagGroupId;
        }
        public static String readName(final TagGroupBuilder builder) {
            return builder.name;
        }
        public static boolean readFreeTag(final TagGroupBuilder builder) {
            return builder.freeTag;
        }

        /**
         * The tag group ID
         */
        public TagGroupBuilder setTagGroupId(String tagGroupId) {
            this.tagGroupId = Objects.requireNonNull(tagGroupId);
            return this;
        }

        /**
         * The flag indicating whether or not the tag group is in the free tier
         */
        public TagGroupBuilder setFreeTag(boolean freeTag) {
            this.freeTag = freeTag;
            return this;
        }

        /**
         * The human-readable name of the tag group
         */
        public TagGroupBuilder setName(String name) {
            this.name = Objects.requireNonNull(name);
            return this;
        }
    }

    public final String getName() {
        return name;
    }

    public final String getTagGroupId() {
        return tagGroupId;
    }

    public final boolean isFreeTag() {
        return freeTag;
    }
}
