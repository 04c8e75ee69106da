/*
 * One suggestion: its text, an integer score and an id.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonSuggestionItem {
    public String suggestion;
    public int score;
    public String id;
}
