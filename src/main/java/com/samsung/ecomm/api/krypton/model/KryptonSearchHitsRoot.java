/*
 * Top-level wrapper whose only content is the hits block of a search response.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonSearchHitsRoot {
    public KryptonSearchHits hits;
}
