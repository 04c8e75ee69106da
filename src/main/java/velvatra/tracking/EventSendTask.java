/*
 * Delivers one tracking event to the UMA SDK. It waits for FlurryAgentHelper's pending task and
 * then, unless tracking is disabled, adds "sdk_version" to the params and records the event with
 * its schema version. It flushes right away when either the template repository or the debug
 * config asks for it.
 */
package velvatra.tracking;


import app.uma.UmaSdk;

import async.AsyncUtils;

import com.renvivel.perfectlib.internal.DebugConfig;
import com.renvivel.perfectlib.ymk.kernelctrl.TemplateRepository;

import java.util.Map;
import app.prefs.Logger2;

public final class EventSendTask implements Runnable {
   public Map params;
   public FlurryEvent event;

   public EventSendTask(Map params, FlurryEvent event) {
      this.params = params;
      this.event = event;
   }

   @Override
   public final void run() {
      AsyncUtils.await(FlurryAgentHelper.pendingTask());
      if(!FlurryAgentHelper.isDisabled()) {
         // This writes into the map passed to the constructor, so the caller's map gains the entry
         // too.
         this.params.put("sdk_version", "5.18.1.100151640");
         Logger2.debug("CLFlurryAgentHelper", "recordEvent (UMA) name=" + this.event.getEventName() + ", Parameters is " + this.params + ", Count: " + this.event.getSchemaVersion());
         UmaSdk.recordEvent(this.event.getEventName(), this.params, this.event.getSchemaVersion());
         if(TemplateRepository.getInstance().isAlwaysFlushCountly() || DebugConfig.current.flushCountly) {
            UmaSdk.flush();
         }
      }
   }
}
