/*
 * Response classes that map a list of styles. Each style entry has a GUID, a type, an expiry date,
 * a last-modified time and a payload. The payload holds descriptive info (name, "desc" text and
 * thumbnail) and a layer set of background and foreground display configs. Each config carries
 * flags, a best frame, image references and an align mode. getStyles exposes the list read-only.
 */
package response;

import com.renvivel.common.gson.Gsonlizable;

import java.util.Collections;
import java.util.List;

import sdk.init.InitSettings;
import com.zendevia.gson.annotations.SerializedName;

@Gsonlizable public final class StyleResponse extends InitSettings
{
    @Gsonlizable public static final class StylePayload
    {
        public final StyleInfo data = new StyleInfo();
        public final LayerSet makeup = new LayerSet();
    }

    @Gsonlizable public static final class StyleInfo
    {
        public final String name;

        /**
         * Bound to the JSON key "desc".
         */
        @SerializedName("desc") public final String description;

        public final String thumbnail;

        public StyleInfo()
        {
            this.name = "";
            this.description = "";
            this.thumbnail = "";
        }
    }

    @Gsonlizable public static final class LayerSet
    {
        /**
         * Both layer lists default to empty, so callers can iterate without a null check until
         * data replaces them.
         */
        public final List<DisplayConfig> background = Collections.emptyList();

        public final List<DisplayConfig> foreground = Collections.emptyList();
    }

    @Gsonlizable public static final class DisplayConfig
    {
        public final boolean enabled;

        public final boolean animated;

        public final int bestDisplayFrame;

        public final String image;

        public final String imageUrl;

        public final String alignMode;

        public DisplayConfig()
        {
            this.enabled = false;
            this.animated = false;
            this.bestDisplayFrame = 0;
            this.image = "";
            this.imageUrl = "";
            this.alignMode = "";
        }
    }

    @Gsonlizable public static final class StyleEntry
    {
        public final String guid;

        public final String type;

        public final StylePayload payload;

        public final String expiredDate;

        public final long lastModified;

        public StyleEntry()
        {
            this.guid = "";
            this.type = "";
            // Unlike the other fields, payload defaults to null, so callers must check it before
            // reading data or makeup.
            this.payload = null;
            this.expiredDate = "";
            // Defaults to 0 here, whereas the other responses default lastModified to -1.
            this.lastModified = 0L;
        }
    }

    private final List<StyleEntry> result = Collections.emptyList();

    public final List<StyleEntry> getStyles()
    {
        // Returns null if the list was set to null. Otherwise it returns a read-only view, so
        // callers cannot change the stored list.
        return this.result == null ? null : Collections.unmodifiableList(this.result);
    }
}
