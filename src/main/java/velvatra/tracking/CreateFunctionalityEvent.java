/*
 * Tracking event, version "4", that records which feature was created; it starts from the base
 * params holding "ver" and adds the chosen enum's wire string under "functionality".
 */
package velvatra.tracking;

import java.util.Map;

public final class CreateFunctionalityEvent extends FlurryEvent {
   public CreateFunctionalityEvent(CreateFunctionalityEvent.Functionality functionality) {
      super("VELVATRA_Create_Functionality", "4");
      Map params = this.buildBaseParams();
      params.put("functionality", functionality.getValue());
      this.setParams(params);
   }

   /**
    * The wire strings do not always match the enum names: SKINCAREHD sends "skincareHD", so
    * getValue must be used rather than name().
    */
   public static enum Functionality {
      MAKEUP("makeup"),
      NAILS("nails"),
      SKINCARE("skincare"),
      SKINCAREHD("skincareHD"),
      SHADE_FINDER("shade_finder"),
      FACE_ATTRIBUTE("face_attribute"),
      RING("ring"),
      BRACELET("bracelet"),
      WATCH("watch"),
      JEWELRY("jewelry"),
      NECKLACE("necklace");

      private final String value;

      private Functionality(String value) {
         this.value = value;
      }

      public final String getValue() {
         return this.value;
      }
   }
}
