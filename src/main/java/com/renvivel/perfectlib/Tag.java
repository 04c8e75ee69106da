/*
 * Holds tag values built from a mutable TagBuilder. Callers get an empty builder from builder(),
 * set all four values, and pass the builder to the Tag constructor. The constructor reads each
 * builder field through the static readers and rejects any that is null. It stores the ID and name
 * directly. For the thumbnail it stores the raw thumbnail resolved against the image source, and
 * it does not keep the image source itself.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class Tag {
    /** Tag ID */
    public final String tagId;
    /** Human-readable name of the tag */
    public final String name;
    /** Image URL of the tag thumbnail */
    public final String thumbnail;

    public Tag(final TagBuilder builder) {
        final String tagIdInBuilder = TagBuilder.readTagId(builder);
        // The setters already reject null, so a null here means the field was never set;
        // NullPointerException is thrown and no Tag is created.
        Objects.requireNonNull(tagIdInBuilder);
        tagId = tagIdInBuilder;
        final String nameInBuilder = TagBuilder.readName(builder);
        Objects.requireNonNull(nameInBuilder);
        name = nameInBuilder;
        final Configuration.ImageSource imageSourceInBuilder = TagBuilder.readImageSource(builder);
        Objects.requireNonNull(imageSourceInBuilder);
        final String thumbnailUriInBuilder = TagBuilder.readThumbnail(builder);
        Objects.requireNonNull(thumbnailUriInBuilder);
        // Only the resolved string is kept, so later changes to the builder do not affect this
        // Tag.
        thumbnail = ImageUrls.Resolver.resolve(imageSourceInBuilder, thumbnailUriInBuilder);
    }

    /**
     * The byte argument is unused; this overload behaves exactly like the single-argument
     * constructor.
     */
    public Tag(final TagBuilder builder, byte ignored) {
        this(builder);
    }

    /**
     * Creates a Tag builder for PerfectLib
     */
    public static TagBuilder builder() {
        return new TagBuilder();
    }

    /**
     * Builder for {@link Tag}.
     */
    public static final class TagBuilder {
        /**
         * The fields start as null and are public, so they can be assigned directly without the
         * setters' checks; the Tag constructor still rejects a null.
         */
        public String tagId;
        public String name;
        public Configuration.ImageSource imageSource;
        public String thumbnail;
        public static String readTagId(final TagBuilder builder) {
            return builder.tagId;
        }
        public static String readName(final TagBuilder builder) {
            return builder.name;
        }
        public static Configuration.ImageSource readImageSource(final TagBuilder builder) {
            return builder.imageSource;
        }
        public static String readThumbnail(final TagBuilder builder) {
            return builder.thumbnail;
        }

        /**
         * Source of the tag thumbnail image
         */
        public TagBuilder setImageSource(final Configuration.ImageSource imageSource) {
            // Each setter throws NullPointerException at once on null and returns this, so calls
            // can be chained in any order.
            this.imageSource = Objects.requireNonNull(imageSource);
            return this;
        }

        /**
         * Tag ID
         */
        public TagBuilder setTagId(String tagId) {
            this.tagId = Objects.requireNonNull(tagId);
            return this;
        }

        /**
         * Human-readable name of the tag
         */
        public TagBuilder setName(String name) {
            this.name = Objects.requireNonNull(name);
            return this;
        }

        /**
         * Image URL of the tag thumbnail
         */
        public TagBuilder setThumbnail(String thumbnail) {
            this.thumbnail = Objects.requireNonNull(thumbnail);
            return this;
        }
    }

    public final String getName() {
        return name;
    }

    public final String getThumbnail() {
        return thumbnail;
    }

    public final String getTagId() {
        return tagId;
    }
}
