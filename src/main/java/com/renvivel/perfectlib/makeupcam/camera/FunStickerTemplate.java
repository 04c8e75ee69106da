/*
 * Represents a fun sticker template by an integer version, read from the root element of
 * makeup_template.xml in a component folder. isSupportedVersion compares that version with the
 * single supported value. ActionHint lists the hints a template can request.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import org.w3c.dom.Element;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The template of a fun sticker component: its format version and the action hints it can ask for.
 * Written from its callers (ContentPreloader checks the version of a bundled sticker; VtoApplier maps
 * the hints). The tree holds no reader of fun sticker templates: the version is read from the
 * "version" attribute of the root element of the component's makeup_template.xml, the template file
 * every ID-system component carries (an assumption; no other source names it).
 */
public final class FunStickerTemplate {
    /** The only template version the SDK supports ("SDK supports version 5"). */
    public static final int SUPPORTED_VERSION = 5;

    public enum ActionHint {
        MOUTH_OPEN, BLINK
    }

    private final int version;

    public FunStickerTemplate(int version) {
        this.version = version;
    }

    /** Reads the template of the unpacked component folder; a missing version attribute reads as 0. */
    public static FunStickerTemplate load(File componentFolder) throws Exception {
        // Parsing throws if the file is missing or is not well-formed XML; load declares Exception
        // and passes the failure on.
        final Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(componentFolder, "makeup_template.xml")).getDocumentElement();
        final String version = root.getAttribute("version").trim();
        // The cast truncates a fractional value, so "5.0" and "5.9" both become 5 and count as
        // supported. A non-numeric value throws NumberFormatException.
        return new FunStickerTemplate(version.isEmpty() ? 0 : (int) Float.parseFloat(version));
    }

    public int getVersion() {
        return version;
    }

    public boolean isSupportedVersion() {
        return version == SUPPORTED_VERSION;
    }
}
