/*
 * Catalog search result holder, preset to a code-0 error with an empty message and an empty model
 * code list.
 */
package com.samsung.ecomm.api.krypton.event;

import java.util.ArrayList;
import java.util.List;

public class KryptonCatalogSearchResponse {
  public KryptonError error = new KryptonError(0, "");
  public List<String> modelcodeList = new ArrayList<>();
}
