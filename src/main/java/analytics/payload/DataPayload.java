package analytics.payload;

import util.PayloadUtil;
import util.TrackerLog;

import java.util.HashMap;
import java.util.Map;

/**
 * General key-value payload that drops null values instead of storing them.
 */
public class DataPayload implements Payload {

  public final String logTag = DataPayload.class.getSimpleName();
  public final HashMap<String, Object> fields = new HashMap<>();

  //
  // Payload methods
  //

  @Override
  public Map getData() {
    // Returns the live field map; callers' changes affect toString and checksum.
    return fields;
  }

  /**
   * Add value to a payload, generic
   */
  public void putValue(String key, Object value) {

    // Null values are logged and dropped so the map never holds a null from this method.
    if (value == null) {
      TrackerLog.log(logTag, "The keys value is empty, returning without adding key: " + key);
      return;
    }
    this.fields.put(key, value);
  }

  /**
   * Adds a string value to the data payload.  If the value is empty the key will not be added.
   */
  @Override
  public void putString(String key, String value) {

    // Unlike putValue, empty strings are dropped as well as null.
    if (value == null || value.isEmpty()) {
      TrackerLog.log(logTag, "The keys value is empty, returning without adding key: " + key);
      return;
    }
    this.fields.put(key, value);
  }

  @Override
  public long checksum() {
    return PayloadUtil.checksum(toString());
  }

  public void putAll(Map<String, Object> map) {

    // A null map is ignored; a non-null map is copied in as is, null values included.
    if (map == null) {
      TrackerLog.log(logTag, "Map passed in is null, returning without adding map.");
      return;
    }
    // Existing keys are overwritten by entries from the map.
    fields.putAll(map);
  }

  @Override
  public String toString() {
    return PayloadUtil.toJson(fields).toString();
  }
}
