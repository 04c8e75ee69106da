/*
 * Base for tracking events: it holds a name, an optional version string and a param map, and
 * send() hands the event to FlurryAgentHelper.recordEvent. Subclasses build their params, usually
 * starting from buildBaseParams, and pass them to setParams.
 */
package velvatra.tracking;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class FlurryEvent {
   public final String eventName;
   public Map<String, String> params;
   public final String version;
   public final int schemaVersion;

   @Deprecated
   public FlurryEvent(String eventName) {
      this(eventName, (String)null);
   }

   public FlurryEvent(String eventName, String version) {
      this.eventName = eventName;
      this.version = version;
      this.schemaVersion = 1;
   }

   /**
    * Returns 1 whatever the schemaVersion field holds; subclasses may override it.
    */
   public int getSchemaVersion() {
      return 1;
   }

   public String getEventName() {
      return this.eventName;
   }

   public Map<String, String> getParams() {
      return this.params;
   }

   /**
    * Throws NullPointerException for an event made with the one-argument constructor, because
    * version is then null.
    */
   public final Map<String, String> buildBaseParams() {
      HashMap baseParams = new HashMap();
      baseParams.put("ver", Objects.requireNonNull(this.version, "mVersion can't be null"));
      return baseParams;
   }

   public final void send() {
      FlurryAgentHelper.recordEvent(this);
   }

   /**
    * Null-valued keys are collected first and removed afterwards, since removing during the
    * entrySet iteration would throw ConcurrentModificationException. The caller's map is edited in
    * place: {ver=1, size=null} becomes {ver=1}. A map left empty stores null, and a null argument
    * keeps the previous params.
    */
   public void setParams(Map<String, String> newParams) {
      if(newParams != null) {
         ArrayList nullKeys = new ArrayList();
         Iterator entries = newParams.entrySet().iterator();

         while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            if(value == null) {
               nullKeys.add(key);
            }
         }

         Iterator keys = nullKeys.iterator();

         while(keys.hasNext()) {
            String nullKey = (String)keys.next();
            newParams.remove(nullKey);
         }

         if(newParams.isEmpty()) {
            this.params = null;
         } else {
            this.params = newParams;
         }
      }

   }
}
