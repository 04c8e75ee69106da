/*
 * Top-level wrapper holding only the suggest block of a response.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonSuggestRoot {
    public KryptonSuggest suggest;
}
