/*
 * Package-private holder for a URL with string header and parameter maps.
 */
package com.samsung.ecomm.api.krypton.model;

import java.util.Map;

class KryptonEppAttInvokeApiDetails {
    public Map<String, String> header;
    public String url;
    public Map<String, String> params;
}
