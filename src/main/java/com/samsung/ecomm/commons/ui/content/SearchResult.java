/*
 * Base result type; errorMessage stays null unless a load set it.
 */
package com.samsung.ecomm.commons.ui.content;

/** What a product loader hands its screen; a failed load carries the error's text. */
public class SearchResult {

    public String errorMessage;
}
