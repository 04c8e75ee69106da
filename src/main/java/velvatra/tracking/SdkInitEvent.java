/*
 * Version "1" events about SDK startup: the no-argument constructor records "VELVATRA_Init" with
 * only "ver", while the builder path records "VELVATRA_Activation" with "ver" plus the builder's
 * params.
 */
package velvatra.tracking;

import java.util.HashMap;
import java.util.Map;

public class SdkInitEvent extends FlurryEvent {
   public SdkInitEvent() {
      super("VELVATRA_Init", "1");
      this.setParams(this.buildBaseParams());
   }

   public SdkInitEvent(SdkInitEvent.SdkInitEventBuilder builder) {
      super("VELVATRA_Activation", "1");
      Map params = this.buildBaseParams();
      // putAll runs after the base params, so a "ver" entry in the builder's map replaces the base
      // one.
      params.putAll(builder.params);
      this.setParams(params);
   }

   public static SdkInitEvent.SdkInitEventBuilder newBuilder() {
      return new SdkInitEvent.SdkInitEventBuilder();
   }

   public static final class SdkInitEventBuilder {
      public final Map<String, String> params;

      public SdkInitEventBuilder() {
         this.params = new HashMap();
      }

      public final void send() {
         (new SdkInitEvent(this)).send();
      }
   }
}
