package com.renvivel.perfectlib.persistence.template;

import org.json.JSONObject;

import java.util.Locale;

/**
 * JSON holders and the look-mode enums of the template parsers. Written from its callers
 * (TemplateParser, MakeupItem, MultiLangText); only the members they use.
 */
public final class TemplateJson {

    private TemplateJson() {
    }

    /** The localized-name object of a look or palette: one key per locale code, filled by the caller. */
    public static final class JsonBuilder {
        public JSONObject build() {
            return new JSONObject();
        }
    }

    /** The localized-description object of a look: one key per locale code, filled by the caller. */
    public static final class DescriptionJsonBuilder {
        public JSONObject build() {
            return new JSONObject();
        }
    }

    /** The look_type attribute of a preset; anything but "usermade" is a default look. */
    public enum TemplateType {
        DEFAULT,
        USERMADE;

        public static TemplateType fromName(String name) {
            return "usermade".equalsIgnoreCase(name == null ? "" : name.trim()) ? USERMADE : DEFAULT;
        }
    }

    /** What a look lets the user change (the supported_mode attribute); unknown text means EDIT. */
    public enum EditMode {
        EDIT,
        ALL;

        public static EditMode fromName(String name) {
            for (EditMode mode : values()) {
                if (mode.name().equalsIgnoreCase(name == null ? "" : name.trim())) {
                    return mode;
                }
            }
            return EDIT;
        }
    }

    /** The supported_mode attribute of a downloaded makeup item; unknown text means EDIT. */
    public enum SupportedMode {
        EDIT,
        ALL;

        public static SupportedMode fromValue(String value) {
            return SupportedMode.valueOf(EditMode.fromName(value).name().toUpperCase(Locale.US));
        }
    }
}
