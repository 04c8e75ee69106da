/*
 * Immutable base for analytics events, built through a self-typed builder. A subclass builder
 * collects fields, then the event constructor copies them out through the builder's static
 * accessors after checking the event list and id. The builder stamps the current wall-clock time
 * when it is created and draws a fresh event id, so both have values even if no setter is called.
 * fillParams appends that id and timestamp to a payload that a subclass has already filled.
 */
package analytics.event;

import analytics.payload.DataPayload;
import analytics.payload.SchemaPayload;

import analytics.util.AnalyticsUtils;
import analytics.util.Checks;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AnalyticsEvent {
   public final List<SchemaPayload> events;
   public final long timestamp;
   public final String eventId;

   /**
    * Rejects a null event list, a null id or an empty id before any field is assigned. The
    * builder's list is stored as is, while getEvents hands out a new ArrayList each call.
    */
   public AnalyticsEvent(AnalyticsEvent.AnalyticsEventBuilder<?> builder) {
      Checks.checkNotNull(AnalyticsEvent.AnalyticsEventBuilder.getEvents(builder));
      Checks.checkNotNull(AnalyticsEvent.AnalyticsEventBuilder.getEventId(builder));
      Checks.checkArgument(!AnalyticsEvent.AnalyticsEventBuilder.getEventId(builder).isEmpty(), "eventId cannot be empty");
      this.events = AnalyticsEvent.AnalyticsEventBuilder.getEvents(builder);
      this.timestamp = AnalyticsEvent.AnalyticsEventBuilder.getTimestamp(builder);
      this.eventId = AnalyticsEvent.AnalyticsEventBuilder.getEventId(builder);
   }

   /**
    * Writes the id under "ei" and the timestamp as a decimal string under "ts" (1700000000000
    * becomes "1700000000000"), then returns the same payload so callers can chain it.
    */
   public DataPayload fillParams(DataPayload payload) {
      payload.putString("ei", this.getEventId());
      payload.putString("ts", Long.toString(this.getTimestamp()));
      return payload;
   }

   public List<SchemaPayload> getEvents() {
      return new ArrayList(this.events);
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   public String getEventId() {
      return this.eventId;
   }

   /**
    * T is the concrete builder type, so the inherited setters return it; every subclass must
    * implement self() to return this.
    */
   public abstract static class AnalyticsEventBuilder<T extends AnalyticsEvent.AnalyticsEventBuilder<T>> {
      public List<SchemaPayload> events = new LinkedList();
      public long timestamp;
      public String eventId = AnalyticsUtils.newEventId();

      public static List getEvents(AnalyticsEvent.AnalyticsEventBuilder<?> builder) {
         return builder.events;
      }

      public static String getEventId(AnalyticsEvent.AnalyticsEventBuilder<?> builder) {
         return builder.eventId;
      }

      public static long getTimestamp(AnalyticsEvent.AnalyticsEventBuilder<?> builder) {
         return builder.timestamp;
      }

      public AnalyticsEventBuilder() {
         this.timestamp = System.currentTimeMillis();
      }

      public T setTimestamp(long timestamp) {
         this.timestamp = timestamp;
         return this.self();
      }

      public abstract T self();
   }
}
