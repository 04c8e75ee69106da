/*
 * Immutable holder of a title, an action id and a JSON action; toString prints all three between
 * braces.
 */
package app.action;

import org.json.JSONObject;

import javax.annotation.Nonnull;

public class ActionItem
{
    @Nonnull public final String title;
    @Nonnull public final String actionId;
    @Nonnull public final JSONObject action;

    public ActionItem(@Nonnull final String title, @Nonnull final String actionId,
                      @Nonnull final JSONObject action)
    {
        this.title = title;
        this.actionId = actionId;
        this.action = action;
    }

    @Override
    public String toString() {
        // Title and actionId go between quotes exactly as they are, and action is inserted through
        // JSONObject.toString.
        return "{\n" +
               "\"title\": \"" + title + "\" ,\n" +
               " \"actionId\": \"" + actionId + "\" ,\n" +
               " \"action\": " + action + ",\n" +
               "}";
    }
}
