/*
 * One piece of text-chat content: paragraph, step or image.
 */
package com.samsung.oep.rest.textchat.models;

import com.samsung.oep.util.StringUtils;

public class TCResponseItem {
    public String mIsCollapsible;
    public boolean isPTag = false, isStep = false, isImage = false;
    public int stepNo = 0;
    public String mText = "", imageUrl = "";

    /**
     * True only for a non-empty value equal to "true" in any case; null or "yes" give false.
     */
    public boolean isCollapsible() {
        if ((StringUtils.isNotEmpty(mIsCollapsible) && mIsCollapsible.equalsIgnoreCase("true")))
            return true;
        else
            return false;

    }
}
