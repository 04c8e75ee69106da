/*
 * Suggestion result holder; error stays null on success, and the model code list starts empty
 * until a successful reply replaces it.
 */
package com.samsung.ecomm.api.krypton.event;

import java.util.ArrayList;
import java.util.List;

public class KryptonSuggestResponse {
  public KryptonError error;
  public List<String> modelCodeList = new ArrayList<>();
}
