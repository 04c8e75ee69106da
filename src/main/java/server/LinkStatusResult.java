/*
 * A TikXml model of an error root element with code and description child elements. Each field
 * stays null when its element is missing.
 */
package server;

import com.tickaroo.tikxml.annotation.PropertyElement;
import com.tickaroo.tikxml.annotation.Xml;

/** XML body of the link-status call (its error answers carry code and description). */
@Xml(name = "error")
public class LinkStatusResult {

    @PropertyElement(name = "code")
    String code;

    @PropertyElement(name = "description")
    String description;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
