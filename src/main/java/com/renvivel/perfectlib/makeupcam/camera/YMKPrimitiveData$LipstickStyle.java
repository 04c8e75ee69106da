package com.renvivel.perfectlib.makeupcam.camera;

/**
 * Lipstick style whose kind is resolved from its name at construction.
 */
public class YMKPrimitiveData$LipstickStyle {

    /**
     * The name "NULL" matches no pattern name, so this shared instance has kind NONE.
     */
    public static final YMKPrimitiveData$LipstickStyle NULL_STYLE = new YMKPrimitiveData$LipstickStyle("NULL", 50, 50);

    public final String styleName;

    public final int width;

    public final int height;

    public final LipstickStyleKind kind;

    public enum LipstickStyleKind {
        /**
         * Shares its pattern name with NONE. Because fromKey returns the first match, that name
         * always resolves to OMBRE.
         */
        OMBRE("style_lipstick_01"),
        UPPER_LOWER("upper_lower"),
        NONE("style_lipstick_01");
        
        private final String patternName;

        private LipstickStyleKind(String patternName) {
            this.patternName = patternName;
        }

        /**
         * Case-insensitive match on pattern name. A null or unknown key falls back to NONE.
         * Example: "UPPER_LOWER" gives UPPER_LOWER, while "style_lipstick_01" gives OMBRE.
         */
        public static LipstickStyleKind fromKey(String key) {
            for (LipstickStyleKind lipstickStyleKind : values()) {
                if (lipstickStyleKind.getPatternName().equalsIgnoreCase(key)) {
                    return lipstickStyleKind;
                }
            }
            return NONE;
        }

        public final String getPatternName() {
            return this.patternName;
        }
    }

    public int getHeight() {
        return this.height;
    }

    public String getStyleName() {
        return this.styleName;
    }

    public int getWidth() {
        return this.width;
    }

    public YMKPrimitiveData$LipstickStyle(String styleName, int width, int height) {
        this.styleName = styleName;
        this.width = width;
        this.height = height;
        // Derived from styleName, so two styles with the same name always share a kind.
        this.kind = LipstickStyleKind.fromKey(styleName);
    }
}
