/*
 * Tracking event for the stages of a look download. DownloadLookEventBuilder is created with a
 * stage and a source, collects an optional guid, size and duration, and its send() builds and
 * records the event unless the source is UNKNOWN. The constructor writes "ver" as "1", the stage
 * key as "status", the guid only when non-empty, the size string, and the duration under the
 * stage's timing key only when positive.
 */
package velvatra.tracking;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DownloadLookEvent extends FlurryEvent {
   /**
    * Builds its own map instead of calling buildBaseParams: the one-argument super constructor
    * leaves version null, so buildParams would throw here. If setSizeKb was never called, size is
    * null and setParams drops that entry.
    */
   public DownloadLookEvent(DownloadLookEvent.DownloadLookEventBuilder builder) {
      super("VELVATRA_download_look");
      HashMap params = new HashMap();
      params.put("ver", "1");
      params.put("status", DownloadLookEvent.DownloadStage.getKey(DownloadLookEvent.DownloadLookEventBuilder.getStage(builder)));
      if(!TextUtils.isEmpty(DownloadLookEvent.DownloadLookEventBuilder.getGuid(builder))) {
         params.put("look_guid", DownloadLookEvent.DownloadLookEventBuilder.getGuid(builder));
      }

      params.put("size", DownloadLookEvent.DownloadLookEventBuilder.getSize(builder));
      // A zero or negative duration is left out entirely. START_DOWNLOAD with a duration of 1500
      // adds diff_time_1 = "1500".
      if(DownloadLookEvent.DownloadLookEventBuilder.getDuration(builder) > 0L) {
         params.put(DownloadLookEvent.DownloadStage.getTimingKey(DownloadLookEvent.DownloadLookEventBuilder.getStage(builder)), Long.toString(DownloadLookEvent.DownloadLookEventBuilder.getDuration(builder)));
      }

      this.setParams(params);
   }

   /**
    * Only the UNKNOWN value matters to the shown code, because it blocks sending in the builder's
    * send().
    */
   public static enum DownloadSource {
      UNKNOWN("unknown"),
      STORE("store"),
      CAM("cam");

      private final String name;

      private DownloadSource(String name) {
         this.name = name;
      }
   }

   /**
    * key becomes the "status" value and timingKey names the duration parameter. CLICK_DOWNLOAD and
    * FAIL_DOWNLOAD have an empty timing key.
    */
   public static enum DownloadStage {
      CLICK_DOWNLOAD("click_download", ""),
      START_DOWNLOAD("start_download", "diff_time_1"),
      COMPLETE_DOWNLOAD("complete_download", "diff_time_2"),
      LOOK_AVAILABLE("look_available", "diff_time_3"),
      FAIL_DOWNLOAD("fail_download", "");

      private final String key;
      private final String timingKey;

      private DownloadStage(String key, String timingKey) {
         this.key = key;
         this.timingKey = timingKey;
      }

      public static String getKey(DownloadLookEvent.DownloadStage stage) {
         return stage.key;
      }

      public static String getTimingKey(DownloadLookEvent.DownloadStage stage) {
         return stage.timingKey;
      }
   }

   public static final class DownloadLookEventBuilder {
      public final DownloadLookEvent.DownloadStage stage;
      public final DownloadLookEvent.DownloadSource source;
      public long duration;
      public String size;
      public String guid;
      public boolean flag;

      public static DownloadLookEvent.DownloadStage getStage(DownloadLookEvent.DownloadLookEventBuilder builder) {
         return builder.stage;
      }

      public static String getGuid(DownloadLookEvent.DownloadLookEventBuilder builder) {
         return builder.guid;
      }

      public static String getSize(DownloadLookEvent.DownloadLookEventBuilder builder) {
         return builder.size;
      }

      public static long getDuration(DownloadLookEvent.DownloadLookEventBuilder builder) {
         return builder.duration;
      }

      public DownloadLookEventBuilder(DownloadLookEvent.DownloadStage stage, DownloadLookEvent.DownloadSource source) {
         this.stage = stage;
         this.source = source;
      }

      public DownloadLookEvent.DownloadLookEventBuilder setDuration(long duration) {
         this.duration = duration;
         return this;
      }

      /**
       * Divides by 1000 and formats with three decimals, so 2500 becomes "2.500". String.format
       * uses the default locale, so the decimal separator follows the device's locale.
       */
      public DownloadLookEvent.DownloadLookEventBuilder setSizeKb(long size) {
         this.size = String.format("%1.3f", new Object[]{Double.valueOf((double)size / 1000.0D)});
         return this;
      }

      public DownloadLookEvent.DownloadLookEventBuilder setGuid(String guid) {
         this.guid = guid;
         return this;
      }

      public DownloadLookEvent.DownloadLookEventBuilder setFlag(boolean flag) {
         this.flag = flag;
         return this;
      }

      /**
       * With an UNKNOWN source it returns without building or recording anything.
       */
      public final void send() {
         if(this.source != DownloadLookEvent.DownloadSource.UNKNOWN) {
            (new DownloadLookEvent(this)).send();
         }
      }
   }
}
