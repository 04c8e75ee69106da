/*
 * Shared template constants and converters. It holds the beauty type names and their accessory
 * subset, number parsing with defaults, and two-way mapping between BeautyMode values and template
 * names. It also keeps a process-wide scale, bit-flag Directions, and the LocaleCode table that
 * LocalizedString keys its texts by.
 */
package app.template;

import android.graphics.Point;
import android.text.TextUtils;

import com.renvivel.perfectlib.ymk.model.BeautyMode;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableSet;
import app.prefs.Logger2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Defines constants for define template. *
 */
public final class TemplateConsts {

    public static final Point NO_POINT = new Point(-1, -1);
    /**
     * 26 names; eye_lid, wig, hat, mustache and nail have no case in fromTemplateName, so they map
     * to UNDEFINED.
     */
    public static final String[] BEAUTY_TYPE_NAMES = new String[]{"eye_brow", "eye_shadow", "eye_line", "eye_lash", "eye_contact",
            "eye_lid", "lipstick", "blush", "skin_toner", "wig", "eye_wear", "hair_band", "necklace", "earrings",
            "hat", "hair_dye", "face_art", "mustache", "face_contour_pattern", "lip_liner", "nail", "bracelet",
            "watch", "ring", "bronzer", "concealer"};
    /**
     * Nine names, each also in BEAUTY_TYPE_NAMES; the set is immutable.
     */
    public static final Set<String> ACCESSORY_TYPES = ImmutableSet.<String>builder()
                .add("eye_wear")
                .add("hair_band")
                .add("necklace")
                .add("earrings")
                .add("hat")
                .add("face_art")
                .add("ring")
                .add("bracelet")
                .add("watch")
            .build();
    /**
     * Shared by getScale and setScale; it reads 0 until setScale is called.
     */
    public static float scale;

    public static float parseFloat(String s) {
        return parseFloatOr(s, -1.0f);
    }

    /**
     * A null s throws at trim and, like unparsable text, is caught, logged and replaced by
     * defaultValue; whitespace-only text gives defaultValue without logging. For example, " 2.5 "
     * gives 2.5 and "abc" gives defaultValue.
     */
    public static float parseFloatOr(String s, float defaultValue) {
        try {
            s = s.trim();
            return TextUtils.isEmpty(s) ? defaultValue : Float.parseFloat(s);

        } catch (Throwable th) {
            Logger2.logError("TemplateConsts", "[atof] failed.", th);
            return defaultValue;
        }
    }

    public static int parseInt(String s) {
        return parseIntOr(s, -1);
    }

    /**
     * Parsed as a double and then cast, so the fraction is cut toward zero: "3.9" gives 3, "-2.7"
     * gives -2 and "1e3" gives 1000. Values past the int range clamp to Integer.MAX_VALUE or
     * MIN_VALUE, and "NaN" gives 0.
     */
    public static int parseIntOr(String s, int defaultValue) {
        try {
            s = s.trim();
            return TextUtils.isEmpty(s) ? defaultValue : (int) Double.parseDouble(s);
        } catch (Throwable th) {
            Logger2.logError("TemplateConsts", "[atoi] failed.", th);
            return defaultValue;
        }
    }

    /**
     * Inverse of fromTemplateName for the 25 modes listed; BACKGROUND and any other mode give "",
     * and a null mode throws NullPointerException at the switch.
     */
    public static String toTemplateName(BeautyMode mBeautyMode) {
        switch (mBeautyMode) {
            case EYE_LASHES:
                return "eye_lash";
            case EYE_LINES:
                return "eye_line";
            case EYE_SHADOW:
                return "eye_shadow";
            case EYE_BROW:
                return "eye_brow";
            case EYE_CONTACT:
                return "eye_contact";
            case BLUSH:
                return "blush";
            case SKIN_TONER:
                return "skin_toner";
            case LIP_STICK:
                return "lipstick";
            case EYE_SIZE:
                return "eye_enlarge";
            case SKIN_SMOOTHER:
                return "skin_smooth";
            case FACE_RESHAPE:
                return "face_reshaper";
            case TEETH_WHITENER:
                return "teeth_whitener";
            case EYE_WEAR:
                return "eye_wear";
            case HAIR_BAND:
                return "hair_band";
            case NECKLACE:
                return "necklace";
            case EARRINGS:
                return "earrings";
            case HAIR_DYE:
                return "hair_dye";
            case FACE_ART:
                return "face_art";
            case FACE_CONTOUR:
                return "face_contour_pattern";
            case LIP_LINER:
                return "lip_liner";
            case BRONZER:
                return "bronzer";
            case CONCEALER:
                return "concealer";
            case RING:
                return "ring";
            case BRACELET:
                return "bracelet";
            case WATCH:
                return "watch";
            default:
                return "";
        }
    }

    /**
     * Matching is exact and case-sensitive; unknown names give UNDEFINED, and null throws
     * NullPointerException at the switch. "background_filter" is the one name here that
     * toTemplateName never produces.
     */
    public static BeautyMode fromTemplateName(String effectName) {
        switch (effectName) {
            case "eye_brow":
                return BeautyMode.EYE_BROW;
            case "eye_lash":
                return BeautyMode.EYE_LASHES;

            case "eye_line":
                return BeautyMode.EYE_LINES;

            case "skin_toner":
                return BeautyMode.SKIN_TONER;

            case "background_filter":
                return BeautyMode.BACKGROUND;

            case "eye_shadow":
                return BeautyMode.EYE_SHADOW;

            case "eye_contact":
                return BeautyMode.EYE_CONTACT;

            case "blush":
                return BeautyMode.BLUSH;

            case "lipstick":
                return BeautyMode.LIP_STICK;

            case "eye_enlarge":
                return BeautyMode.EYE_SIZE;

            case "skin_smooth":
                return BeautyMode.SKIN_SMOOTHER;

            case "face_reshaper":
                return BeautyMode.FACE_RESHAPE;

            case "teeth_whitener":
                return BeautyMode.TEETH_WHITENER;

            case "eye_wear":
                return BeautyMode.EYE_WEAR;

            case "hair_band":
                return BeautyMode.HAIR_BAND;

            case "necklace":
                return BeautyMode.NECKLACE;

            case "earrings":
                return BeautyMode.EARRINGS;

            case "hair_dye":
                return BeautyMode.HAIR_DYE;

            case "face_art":
                return BeautyMode.FACE_ART;

            case "bronzer":
                return BeautyMode.BRONZER;

            case "concealer":
                return BeautyMode.CONCEALER;

            case "face_contour_pattern":
                return BeautyMode.FACE_CONTOUR;

            case "lip_liner":
                return BeautyMode.LIP_LINER;

            case "ring":
                return BeautyMode.RING;

            case "bracelet":
                return BeautyMode.BRACELET;

            case "watch":
                return BeautyMode.WATCH;

            default:
                return BeautyMode.UNDEFINED;
        }
    }

    public static float getScale() {
        return scale;
    }

    public static void setScale(float s) {
        TemplateConsts.scale = s;
    }

    /**
     * Each value except NONE owns one distinct bit, so directions combine with |. For example,
     * LEFT|UP is 5, which LEFT and UP intersect and RIGHT does not; NONE's mask 0 intersects
     * nothing.
     */
    public enum Direction {

        NONE("", 0),
        LEFT("left", 1 << 0),
        RIGHT("right", 1 << 1),
        UP("upper", 1 << 2),
        DOWN("lower", 1 << 3),
        HIGHLIGHT("highlight", 1 << 4),
        CONTOUR("contour", 1 << 5);

        private String label;
        private int mask;

        Direction(String label, int mask) {
            this.label = label;
            this.mask = mask;
        }

        /**
         * Exact, case-sensitive match; "" gives NONE, and an unknown or null label throws
         * IllegalArgumentException.
         */
        public static Direction fromLabel(String label) {
            for (Direction d : values()) {
                if (d.label.equals(label)) {
                    return d;
                }
            }
            throw new IllegalArgumentException();
        }

        public final int getMask() {
            return mask;
        }

        /**
         * True when any bit is shared with mask, so intersects(0) is always false.
         */
        public final boolean intersects(int mask) {
            return (this.mask & mask) != 0;
        }
    }

    /**
     * The names are the keys LocalizedString stores texts under; the comments give the tag each is
     * mapped from in LOCALE_TO_ENUM, and def has no tag.
     */
    public enum LocaleCode {
        enu,    // en
        cht,    // zh_TW
        chs,    // zh_CN
        jpn,    // ja
        kor,    // ko
        deu,    // de
        esp,    // es
        fra,    // fr
        ita,    // it
        plk,    // pl
        ptb,    // pt_BR
        ptg,    // pt_PT
        prt,    // pt
        rus,    // ru
        nld,    // nl
        idn,    // in
        mys,    // ms
        tha,    // th
        tur,    // tr
        fas,    // fa

        def;

        // map "zh_TW" to cht
        public static final Map<String, LocaleCode> LOCALE_TO_ENUM;

        static {
            // Keys are a bare language or a language_country pair, matching the two lookups in
            // getForCurrentLocale: "pt_BR" reaches ptb, while "pt_AO" misses and falls back to
            // "pt" and prt. Enum constants exist before this block runs, so referencing them here
            // is valid.
            Map<String, LocaleCode> localeToEnum = new HashMap<>();
            localeToEnum.put("en", enu);
            localeToEnum.put("zh_TW", cht);
            localeToEnum.put("zh_CN", chs);
            localeToEnum.put("ja", jpn);
            localeToEnum.put("ko", kor);
            localeToEnum.put("de", deu);
            localeToEnum.put("es", esp);
            localeToEnum.put("fr", fra);
            localeToEnum.put("it", ita);
            localeToEnum.put("pl", plk );
            localeToEnum.put("pt_BR", ptb);
            localeToEnum.put("pt_PT", ptg);
            localeToEnum.put("pt", prt);
            localeToEnum.put("ru", rus);
            localeToEnum.put("nl", nld);
            localeToEnum.put("in", idn);
            localeToEnum.put("ms", mys);
            localeToEnum.put("th", tha);
            localeToEnum.put("tr", tur);
            localeToEnum.put("fa", fas);

            LOCALE_TO_ENUM = Collections.unmodifiableMap(localeToEnum);
        }
    }
}
