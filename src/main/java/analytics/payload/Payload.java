package analytics.payload;

import java.util.Map;

/**
 * Base interface for all payloads
 */
public interface Payload {

  /**
   * Returns a map of the key value pairs contained within this payload
   */
  Map getData();

  /**
   * Adds a string value to this payload.
   */
  void putString(String key, String value);

  /**
   * Returns a 64-bit checksum of this payload; both implementations hash their JSON string form,
   * so equal fields give equal checksums.
   */
  long checksum();
}
