/*
 * Lists the beauty features, each bound to a fixed string label that getLabel returns unchanged.
 * Labels are written out per constant and mix camelCase and snake_case, so they cannot be derived
 * from the constant names and any match against them must be exact. Mustache and UNDEFINED share
 * the empty label.
 */
package app.beauty;

public enum BeautyFeature {
  Looks("looks"),
  SkinSmoothener("skinsmooth"),
  Foundation("foundation"),
  Blush("blush"),
  FaceReshaper("faceReshape"),
  FaceReshaperLeft("face_shaper_left"),
  FaceReshaperRight("face_shaper_right"),
  FaceContour("faceContour"),
  /**
   * Its label differs from FaceContour's only in case and underscore, so only a case-sensitive
   * comparison keeps the two apart.
   */
  FaceContourPattern("face_contour"),
  FaceHighlight("face_highlight"),
  HighlightContour("highlightcontour"),
  NoseEnhance("noseEnhance"),
  BlemishRemoval("blemishRemoval"),
  ShineRemoval("shineRemoval"),
  FaceArt("face_paint"),
  /**
   * The empty label is the same as UNDEFINED's, so the label alone does not distinguish these two
   * constants.
   */
  Mustache(""),
  EyeLiner("eyeliner"),
  Eyelashes("eyelashes"),
  FakeEyelashes("fakeeyelashes"),
  EyeShadow("eyeshadow"),
  Eyebrows("eyebrows"),
  EyeColor("eyecolor"),
  EyeBagRemoval("eyeBagRemoval"),
  EyeEnlarger("eyeEnlarger"),
  RedEyeRemoval("redEyeRemoval"),
  DoubleEyelid("eyelid"),
  EyeSparkle("eyeSparkle"),
  LipColor("lipstick"),
  TeethWhitener("teethWhitener"),
  Wig("wig"),
  HairDye("haircolor"),
  EyeWear("eyewear"),
  HairBand("headband"),
  Necklace("necklace"),
  Earrings("earrings"),
  Hat("hat"),
  LipLiner("lipliner"),
  LipReshape("lip_size"),
  LipWidth("lip_width"),
  LipHeight("lip_height"),
  LipHeightUpper("lip_height_upper"),
  LipHeightLower("lip_height_lower"),
  LipPeak("lip_peak"),
  ChinReshaper("chin_shaper"),
  ChinReshaperLeft("chin_shaper_left"),
  ChinReshaperRight("chin_shaper_right"),
  ChinLength("chin_length"),
  FaceWidth("face_width"),
  FaceCheekbone("cheekbone"),
  FaceJaw("jaw"),
  NoseSize("nose_size"),
  NoseLength("nose_lift"),
  NoseBridge("nose_bridge"),
  NoseTip("nose_tip"),
  NoseWing("nose_wing"),
  NoseWidth("nose_width"),
  EyeWidth("eye_width"),
  EyeHeight("eye_height"),
  EyeLeft("eye_size_left"),
  EyeRight("eye_size_right"),
  EyeDistance("eye_distance"),
  EyeAngle("eye_angle"),
  Nails("nails"),
  Watch("watch"),
  Bracelet("bracelet"),
  Ring("ring"),
  Jewelry("stacking"),
  Background("background"),
  Bronzer("bronzer"),
  Concealer("concealer"),

  UNDEFINED("");

  private final String mLabel;

  BeautyFeature(String label) {
    mLabel = label;
  }

  /**
   * Returns the label from the constructor as is.
   */
  public final String getLabel() {
    return mLabel;
  }
}
