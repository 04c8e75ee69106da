/*
 * Response event carrying feed cards grouped into decks keyed by string; the constructor stores
 * the given map reference, so a null map stays null.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.sec.android.milksdk.core.net.krypton.model.FeedCard;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import java.util.List;
import java.util.Map;

public class FeedCardsResponseEvent extends PlatformEvent2
{
    public FeedCardsResponseEvent(Map<String, List<FeedCard>> decks)
    {
        this.decks = decks;
    }
    public Map<String, List<FeedCard>> decks;
}
