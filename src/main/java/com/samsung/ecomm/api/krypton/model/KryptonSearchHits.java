/*
 * Search result block: the found count, the start value and the list of hits.
 */
package com.samsung.ecomm.api.krypton.model;

import java.util.List;

public class KryptonSearchHits {
    public int found;
    public int start;
    public List<KryptonSearchHitItem> hit;
}
