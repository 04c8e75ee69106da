/*
 * A page-view analytics event. ViewEventBuilder gathers string fields and a brand id through
 * chained setters, and build() hands the builder to the ViewEvent constructor, which copies each
 * field out through static accessors. buildParams then serializes the fields into a DataPayload
 * under short keys, and the base class adds the event id and timestamp last. newBuilder returns
 * the concrete builder, whose self() returns itself and closes the generic self-type loop.
 */
package analytics.event;

import analytics.payload.DataPayload;

public class ViewEvent extends AnalyticsEvent {
   public final String title;
   public final String deviceId;
   public final String eventName;
   public final String platformVersion;
   public final String pageName;
   public final String sessionId;
   public final String marketSource;
   public final String connectionType;
   public final int brandId;

   /**
    * super runs first, so a builder with a null or empty event id throws before any view field is
    * read. Fields that were never set stay null, and brandId stays 0.
    */
   public ViewEvent(ViewEvent.ViewEventBuilder<?> builder) {
      super(builder);
      this.title = ViewEvent.ViewEventBuilder.getTitle(builder);
      this.deviceId = ViewEvent.ViewEventBuilder.getDeviceId(builder);
      this.eventName = ViewEvent.ViewEventBuilder.getEventName(builder);
      this.platformVersion = ViewEvent.ViewEventBuilder.getPlatformVersion(builder);
      this.pageName = ViewEvent.ViewEventBuilder.getPageName(builder);
      this.sessionId = ViewEvent.ViewEventBuilder.getSessionId(builder);
      this.marketSource = ViewEvent.ViewEventBuilder.getMarketSource(builder);
      this.connectionType = ViewEvent.ViewEventBuilder.getConnectionType(builder);
      this.brandId = ViewEvent.ViewEventBuilder.getBrandId(builder);
   }

   public static ViewEvent.ViewEventBuilder<?> newBuilder() {
      return new ViewEvent.ViewEventBuilderImpl();
   }

   /**
    * Each call creates a fresh payload. The brand id goes in as a boxed Integer through putValue
    * rather than as a string. fillParams runs last, after the view keys, and adds "ei" and "ts".
    */
   public DataPayload buildParams() {
      DataPayload payload = new DataPayload();
      payload.putString("en", this.eventName);
      payload.putString("ti", this.title);
      payload.putString("di", this.deviceId);
      payload.putString("pv", this.platformVersion);
      payload.putString("pn", this.pageName);
      payload.putString("si", this.sessionId);
      payload.putString("ms", this.marketSource);
      payload.putString("ect", this.connectionType);
      payload.putValue("br", Integer.valueOf(this.brandId));
      return this.fillParams(payload);
   }

   /**
    * Concrete builder behind newBuilder. self() goes through asBuilder, which returns this, so
    * chained setters keep the ViewEventBuilderImpl type, as in
    * newBuilder().setTitle("Home").setBrandId(3).build().
    */
   public static class ViewEventBuilderImpl extends ViewEvent.ViewEventBuilder<ViewEvent.ViewEventBuilderImpl> {
      public ViewEventBuilderImpl() {
      }

      @Override
      public ViewEvent.ViewEventBuilderImpl self() {
         return this.asBuilder();
      }

      public ViewEvent.ViewEventBuilderImpl asBuilder() {
         return this;
      }
   }

   /**
    * Each setter stores its value and returns self(), so calls chain in any order before build().
    */
   public abstract static class ViewEventBuilder<T extends ViewEvent.ViewEventBuilder<T>> extends AnalyticsEvent.AnalyticsEventBuilder<T> {
      public String eventName;
      public String title;
      public String deviceId;
      public String platformVersion;
      public String pageName;
      public String sessionId;
      public String marketSource;
      public String connectionType;
      /**
       * Starts at 0, so an event built without setBrandId still sends "br" with value 0.
       */
      public int brandId = 0;

      public static String getTitle(ViewEvent.ViewEventBuilder<?> builder) {
         return builder.title;
      }

      public static String getDeviceId(ViewEvent.ViewEventBuilder<?> builder) {
         return builder.deviceId;
      }

      public static String getEventName(ViewEvent.ViewEventBuilder<?> builder) {
         return builder.eventName;
      }

      public static String getPlatformVersion(ViewEvent.ViewEventBuilder<?> builder) {
         return builder.platformVersion;
      }

      public static String getPageName(ViewEvent.ViewEventBuilder<?> builder) {
         return builder.pageName;
      }

      public static String getSessionId(ViewEvent.ViewEventBuilder<?> builder) {
         return builder.sessionId;
      }

      public static String getMarketSource(ViewEvent.ViewEventBuilder<?> builder) {
         return builder.marketSource;
      }

      public static String getConnectionType(ViewEvent.ViewEventBuilder<?> builder) {
         return builder.connectionType;
      }

      public static int getBrandId(ViewEvent.ViewEventBuilder<?> builder) {
         return builder.brandId;
      }

      /**
       * The inherited constructor has already set the timestamp to the current time and drawn an
       * event id.
       */
      protected ViewEventBuilder() {
      }

      public T setBrandId(int brandId) {
         this.brandId = brandId;
         return (T)this.self();
      }

      public T setEventName(String eventName) {
         this.eventName = eventName;
         return (T)this.self();
      }

      public T setTitle(String title) {
         this.title = title;
         return (T)this.self();
      }

      /**
       * May be called more than once. Each call yields a new ViewEvent with the same event id and
       * timestamp, and all of them refer to the builder's one events list.
       */
      public ViewEvent build() {
         return new ViewEvent(this);
      }

      public T setDeviceId(String deviceId) {
         this.deviceId = deviceId;
         return (T)this.self();
      }

      public T setPlatformVersion(String platformVersion) {
         this.platformVersion = platformVersion;
         return (T)this.self();
      }

      public T setPageName(String pageName) {
         this.pageName = pageName;
         return (T)this.self();
      }

      public T setSessionId(String sessionId) {
         this.sessionId = sessionId;
         return (T)this.self();
      }

      public T setMarketSource(String marketSource) {
         this.marketSource = marketSource;
         return (T)this.self();
      }

      public T setConnectionType(String connectionType) {
         this.connectionType = connectionType;
         return (T)this.self();
      }
   }
}
