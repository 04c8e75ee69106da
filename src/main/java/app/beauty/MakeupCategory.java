/*
 * Pairs each makeup category with a string label and an integer code. codeOf maps a label to its
 * code, and toString returns the label rather than the constant name.
 */
package app.beauty;

public enum MakeupCategory {

  /**
   * Codes are not unique: EYE_LASH and NAIL both use 15, and HAIR_BAND and UNDEFINED both use 0.
   */
  BLUSH("blush", 71),
  SKIN_TONE("skin_toner", 39),
  EYE_SHADOW("eye_shadow", 80),
  EYE_CONTACT("eye_contact", 11),
  EYE_BROW("eye_brow", 85),
  EYE_LINE("eye_line", 87),
  EYE_LASH("eye_lash", 15),
  LIPSTICK("lipstick", 32),
  HAIR_DYE("hair_dye", 42),
  EYE_WEAR("eye_wear", 63),
  HAIR_BAND("hair_band", 0),
  NECKLACE("necklace", 60),
  EARRINGS("earrings", 91),
  FACE_CONTOUR_PATTERN("face_contour_pattern", 69),
  LIP_LINER("lip_liner", 40),
  NAIL("nail", 15),
  WATCH("watch", 81),
  BRACELET("bracelet", 82),
  RING("ring", 83),
  JEWELRY("jewelry", 78),
  BACKGROUND("background", 44),
  BRONZER("bronzer", 51),
  CONCEALER("concealer", 52),
  UNDEFINED("", 0);

  private final String mLabel;
  private final int mCode;

  MakeupCategory(String label, int code) {
    mLabel = label;
    mCode = code;
  }

  // Returns the code of the category with the given label, or 0 if none matches.
  public static int codeOf(String label) {
    // Scans in declaration order with an exact, case-sensitive match, so the first match wins;
    // codeOf("hair_band") returns 0, the same result as an unknown label.
    for (MakeupCategory category : values()) {
      if (category.mLabel.equals(label)) {
        return category.mCode;
      }
    }
    return 0;
  }

  @Override
  public final String toString() {
    return mLabel;
  }
}
