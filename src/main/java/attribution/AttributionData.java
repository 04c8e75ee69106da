/*
 * A holder of final references for one set of campaign attribution values. The no-argument
 * constructor leaves every string null and gives a new empty, mutable extras map.
 */
package attribution;

import java.util.HashMap;
import java.util.Map;

/**
 * Install/campaign attribution read from a deep link (utm_* keys), with the allowed extra keys.
 */
public class AttributionData {

    public final String source;
    public final String medium;
    public final String campaignName;
    public final String campaignId;
    public final String content;
    public final String term;
    public final String campaignUrl;
    public final Map<String, String> extras;

    public AttributionData() {
        this(null, null, null, null, null, null, null, new HashMap<String, String>());
    }

    public AttributionData(String source, String medium, String campaignName, String campaignId,
                           String content, String term, String campaignUrl, Map<String, String> extras) {
        this.source = source;
        this.medium = medium;
        this.campaignName = campaignName;
        this.campaignId = campaignId;
        this.content = content;
        this.term = term;
        this.campaignUrl = campaignUrl;
        // extras is stored as given, not copied, so the caller's map and this object see each
        // other's changes.
        this.extras = extras;
    }
}
