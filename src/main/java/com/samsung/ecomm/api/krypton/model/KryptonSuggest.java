/*
 * Suggestion block: the query string, a found count and the list of suggestion items.
 */
package com.samsung.ecomm.api.krypton.model;

import java.util.List;

public class KryptonSuggest {
    public String query;
    public int found;
    public List<KryptonSuggestionItem> suggestions;
}
