/*
 * Holds a schema-tagged payload as a map serialized to JSON. The constructor runs withSchema
 * before withDate, so a null or empty schema fails through the Checks helpers before any date is
 * stored. toString and checksum both derive from the same JSON text. putString only logs and never
 * touches the map. getData hands out the live map, so callers' edits change the payload.
 */
package analytics.payload;

import util.Checks;
import util.PayloadUtil;
import util.TrackerLog;

import java.util.HashMap;
import java.util.Map;

public class SchemaPayload implements Payload {

  public final String logTag = SchemaPayload.class.getSimpleName();
  public final HashMap<String, Object> fields = new HashMap<>();

  //
  // SchemaPayload methods
  //

  public SchemaPayload withDate(Object dt) {

    // A null date leaves "dt" absent instead of storing a null entry.
    if (dt == null) {
      return this;
    }

    fields.put("dt", dt);

    return this;
  }

  public SchemaPayload withSchema(String sa) {

    // The null check must run first, because sa.isEmpty() on a null would throw
    // NullPointerException.
    Checks.notNull(sa, "schema cannot be null");
    Checks.isTrue(!sa.isEmpty(), "schema cannot be empty.");

    fields.put("sa", sa);

    return this;
  }

  //
  // Payload methods
  //

  @Override
  public Map<String, Object> getData() {
    return fields;
  }

  @Override
  public long checksum() {
    return PayloadUtil.checksum(toString());
  }

  @Override
  @Deprecated
  public void putString(String key, String value) {
    TrackerLog.log(logTag, "Payload: add(String, String) method called - Doing nothing.");
  }

  public SchemaPayload(String sa, Object dt) {
    withSchema(sa);
    withDate(dt);
  }

  @Override
  public String toString() {
    return PayloadUtil.toJson(fields).toString();
  }
}
