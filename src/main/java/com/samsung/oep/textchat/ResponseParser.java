/*
 * Turns chat server payloads into display items. getType reads a type field from a JSON string,
 * and parse walks an HTML fragment with jsoup and returns TCResponseItem objects in document
 * order. The parse visitor keeps one item in progress and flags for the open tags: head starts or
 * extends the item, and tail decides when it is complete and adds it to the list. Paragraphs
 * become items that keep inline markup, list entries become numbered steps, images with no open
 * item become their own items, and loose text becomes an item at once.
 */
package com.samsung.oep.textchat;

import android.text.TextUtils;

import com.samsung.oep.rest.textchat.models.TCResponseItem;
import com.samsung.oep.util.StringUtils;
import com.sec.android.milksdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

public class ResponseParser
{
    static String LOG_TAG = "ResponseParser";

    /**
     * Returns null when the string is empty, when it is not valid JSON (the exception is logged
     * and not thrown), or when it has no type key.
     */
    public static String getType(String msgStr)
    {
        String mType = null;

        if (StringUtils.isNotEmpty(msgStr))
        {
            try
            {
                JSONObject json = new JSONObject(msgStr);
                if (json.has(TCConstants.TYPE))
                {
                    mType = json.getString(TCConstants.TYPE);
                }
            }
            catch (JSONException e)
            {
                Logger.exception(LOG_TAG, e);
            }
        }
        return mType;
    }

    /**
     * The visitor's fields are shared between head and tail for the whole traversal, so each call
     * to parse gets a fresh visitor and starts with no item and step zero.
     */
    public static List<TCResponseItem> parse(String html)
    {
        Element jsoupDoc = Jsoup.parse(html);
        final List<TCResponseItem> respItems = new ArrayList<TCResponseItem>();

        jsoupDoc.traverse(new NodeVisitor()
        {
            boolean ol = false;
            boolean li = false;
            boolean p = false;
            boolean inBold = false;
            boolean br = false;
            boolean img = false;
            boolean inLink = false;
            // The counter is never reset between lists, so two lists of two entries each produce
            // steps 1 to 4.
            int stepNo = 0;

            // The item being built, with null meaning none is open. Each branch that adds it to
            // the list sets it back to null.
            TCResponseItem item = null;

            @Override
            public void head(Node node, int depth)
            {
                String name = node.nodeName();
                switch (name)
                {
                    case TCConstants.P_TAG:
                        p = true;
                        // Inside an ol, a p does not start an item, so paragraph text within a
                        // list entry is appended to the current step.
                        if (!ol)
                        {
                            item = new TCResponseItem();
                            item.isPTag = true;
                            // jsoup's attr returns an empty string when the attribute is absent,
                            // so the value is never null here.
                            item.mIsCollapsible = node.attr(TCConstants.ATTRIBUTE_COLLAPSIBLE);
                        }
                        break;
                    case TCConstants.B_TAG:
                        inBold = true;
                        break;
                    case TCConstants.IMG_TAG:
                        // An img inside an open paragraph or step only sets that item's imageUrl
                        // and does not create a separate item.
                        if (item == null)
                        {
                            item = new TCResponseItem();
                            item.isImage = true;
                        }
                        String src = node.attr(TCConstants.ATTR_SRC);
                        item.imageUrl = src;
                        break;
                    case "a":
                        inLink = true;
                        break;
                    case TCConstants.LI_TAG:
                        li = true;
                        // An li always replaces the current item, so a paragraph still open at
                        // that point is dropped without being added.
                        item = new TCResponseItem();
                        item.isStep = true;
                        break;
                    case TCConstants.OL_TAG:
                        ol = true;
                        break;
                    case "br":
                        // The br is kept as markup, so paragraph text stays HTML for display.
                        if (item != null && item.isPTag)
                        {
                            item.mText += "<br>";
                        }
                        br = true;
                        break;
                    // Whitespace-only text nodes close an open item that is neither a paragraph nor
                    // a step, without adding it.
                    case "#text":
                        // For a text node, toString gives its HTML form. Only the trimmed copy is
                        // tested for emptiness.
                        String text = node.toString();
                        if (text != null)
                        {
                            text = text.trim();
                        }

                        if (!TextUtils.isEmpty(text))
                        {
                            // Step text is added trimmed, while the paragraph branches below
                            // append the untrimmed node text.
                            if (item != null && item.isStep)
                            {
                                item.mText += text;
                            }
                            else if (item != null && item.isPTag)
                            {

                                // Bold is tested before the link check, so bold text inside an
                                // anchor is wrapped in b tags rather than copied as the whole
                                // anchor.
                                if (inBold)
                                {
                                    item.mText += "<b>" + node.toString() + "</b>";
                                }
                                else if (br)
                                {
                                    item.mText += node.toString();
                                }
                                else if (inLink)
                                {
                                    // keep the whole anchor element, not only its text
                                    item.mText += node.parentNode().toString();
                                }
                                else
                                {
                                    item.mText += node.toString();
                                }
                            }
                            else
                            {
                                // Text with no open item becomes its own item and is added at
                                // once. item is reset so that later tags start fresh.
                                item = new TCResponseItem();
                                item.mText = node.toString();
                                respItems.add(item);
                                item = null;
                            }
                        }
                        else if (item != null && !item.isPTag && !item.isStep)
                        {
                            item = null;
                        }
                        break;
                }
            }

            @Override
            public void tail(Node node, int depth)
            {
                // Nodes with an empty name are skipped before the switch.
                if (TextUtils.isEmpty(node.nodeName()))
                {
                    return;
                }
                String name = node.nodeName();
                switch (name)
                {
                    case TCConstants.IMG_TAG:
                        img = false;
                        // Only an image item opened by the img tag itself is added here. An image
                        // inside a paragraph or step waits for that tag's tail.
                        if (item != null && item.isImage && !item.isPTag && !item.isStep)
                        {
                            respItems.add(item);
                            item = null;
                        }
                        break;
                    case TCConstants.B_TAG:
                        inBold = false;
                        break;
                    case "a":
                        inLink = false;
                        break;
                    case "br":
                        br = false;
                        break;
                    case TCConstants.LI_TAG:
                        li = false;
                        // An li with no text is neither numbered nor added, and it stays the
                        // current item, so loose text that follows is appended to it until a later
                        // li or an out-of-list p replaces it.
                        if (item != null && item.isStep && !TextUtils.isEmpty(item.mText))
                        {
                            // Numbers are given at close time, so only entries with text use them:
                            // entries with text, none and text are numbered 1 and 2.
                            item.stepNo = ++stepNo;
                            respItems.add(item);
                            item = null;
                        }
                        break;
                    case TCConstants.OL_TAG:
                        ol = false;
                        break;
                    case TCConstants.P_TAG:
                        p = false;
                        // A paragraph with no text is not added and stays current until something
                        // replaces it.
                        if (item != null && item.isPTag && !TextUtils.isEmpty(item.mText))
                        {
                            respItems.add(item);
                            item = null;
                        }
                        break;
                }
            }
        });
        return respItems;
    }
}
