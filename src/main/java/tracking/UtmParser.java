/*
 * Extracts campaign attribution from a deep link into AttributionData, reading six values (source,
 * medium, campaign, id, content, term) plus a map of caller-allowed extra keys. Each value is
 * looked up under its "utm_" key before the bare key. resolveResult tries the link's Uri query
 * first and falls back to its Bundle only when the Uri is absent or its result is empty. If
 * neither yields anything it returns an empty AttributionData, so the caller never gets null.
 */
package tracking;

import core.internal.EmptyChecker;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import attribution.AttributionData;
import deeplink.LinkData;

public class UtmParser {
    /**
     * List order is lookup order, so the "utm_" name wins when both names are present.
     */
    public static final List<String> sourceKeys = new ArrayList<>(2);
    public static final List<String> campaignKeys;
    public static final List<String> mediumKeys;
    public static final List<String> idKeys;
    public static final List<String> contentKeys;
    public static final List<String> termKeys;

    static {
        sourceKeys.add("utm_source");
        sourceKeys.add("source");
        
        campaignKeys = new ArrayList<>(2);
        campaignKeys.add("utm_campaign");
        campaignKeys.add("campaign");
        
        mediumKeys = new ArrayList<>(2);
        mediumKeys.add("utm_medium");
        mediumKeys.add("medium");
        
        idKeys = new ArrayList<>(2);
        idKeys.add("utm_id");
        idKeys.add("id");
        
        contentKeys = new ArrayList<>(2);
        contentKeys.add("utm_content");
        contentKeys.add("content");
        
        termKeys = new ArrayList<>(2);
        termKeys.add("utm_term");
        termKeys.add("term");
    }

    /**
     * Copies each allowed key that occurs in the query, e.g. query "a=1&b=2" with allowed {a, c}
     * gives {a=1}; a null set on either side gives an empty map.
     */
    public final HashMap<String, String> extractQueryParams(Uri uri, Set<String> queryNames, Set<String> allowedKeys) {
        HashMap<String, String> result = new HashMap<>();
        
        if (queryNames != null && allowedKeys != null) {
            for (String key : allowedKeys) {
                if (queryNames.contains(key)) {
                    result.put(key, uri.getQueryParameter(key));
                }
            }
        }
        
        return result;
    }

    /**
     * Works like extractQueryParams for bundle extras; a key holding a non-string value is stored
     * as null, since Bundle.getString returns null for other types.
     */
    public final HashMap<String, String> extractBundleParams(Bundle bundle, Set<String> keys, Set<String> allowedKeys) {
        HashMap<String, String> result = new HashMap<>();
        
        if (keys != null && allowedKeys != null) {
            for (String key : allowedKeys) {
                if (keys.contains(key)) {
                    result.put(key, bundle.getString(key));
                }
            }
        }
        
        return result;
    }

    public AttributionData resolveResult(LinkData linkData, Set<String> allowedKeys) {
        EmptyChecker emptyChecker = new EmptyChecker();
        AttributionData result = null;

        if (linkData.getUri() != null) {
            result = fromUri(linkData.getUri(), allowedKeys);
            
            // A Uri result that EmptyChecker rates empty is dropped, so the bundle still gets a
            // chance.
            if (emptyChecker.isEmpty(result)) {
                result = null;
            }
        }

        if (result == null && linkData.getBundle() != null) {
            AttributionData bundleResult = fromBundle(linkData.getBundle(), allowedKeys);
            
            if (!emptyChecker.isEmpty(bundleResult)) {
                result = bundleResult;
            }
        }

        // Neither source produced anything, so a default AttributionData is returned instead of
        // null.
        if (result == null) {
            result = new AttributionData();
        }

        return result;
    }

    /**
     * The seventh argument is null here, whereas fromUri passes the full URI string.
     */
    public AttributionData fromBundle(Bundle bundle, Set<String> allowedKeys) {
        Set<String> bundleKeys = bundle.keySet();
        
        return new AttributionData(
                findBundleValue(bundle, bundleKeys, sourceKeys),
                findBundleValue(bundle, bundleKeys, mediumKeys),
                findBundleValue(bundle, bundleKeys, campaignKeys),
                findBundleValue(bundle, bundleKeys, idKeys),
                findBundleValue(bundle, bundleKeys, contentKeys),
                findBundleValue(bundle, bundleKeys, termKeys),
                null,
                extractBundleParams(bundle, bundleKeys, allowedKeys));
    }

    public AttributionData fromUri(Uri uri, Set<String> allowedKeys) {
        Set<String> queryNames = uri.getQueryParameterNames();
        
        return new AttributionData(
                findQueryValue(uri, sourceKeys, queryNames),
                findQueryValue(uri, mediumKeys, queryNames),
                findQueryValue(uri, campaignKeys, queryNames),
                findQueryValue(uri, idKeys, queryNames),
                findQueryValue(uri, contentKeys, queryNames),
                findQueryValue(uri, termKeys, queryNames),
                uri.toString(),
                extractQueryParams(uri, queryNames, allowedKeys));
    }

    /**
     * Returns the value of the first key, in list order, that occurs in the query, e.g.
     * "source=a&utm_source=b" gives "b"; a present but empty "utm_source=" returns "" and stops
     * the search, and null means no key occurred.
     */
    public final String findQueryValue(Uri uri, List<String> keys, Set<String> queryNames) {
        for (String key : keys) {
            if (queryNames.contains(key)) {
                return uri.getQueryParameter(key);
            }
        }
        
        return null;
    }

    /**
     * A key present with a non-string value yields null without trying the next name.
     */
    public final String findBundleValue(Bundle bundle, Set<String> bundleKeys, List<String> possibleKeys) {
        for (String key : possibleKeys) {
            if (bundleKeys.contains(key)) {
                return bundle.getString(key);
            }
        }
        
        return null;
    }
}
