/*
 * An immutable value that holds one mask's pattern id, order, file paths and extra columns, all
 * read through getters.
 */
package app.effect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One mask of a pattern: a row of the MaskInfo table (PatternId, MaskOrder, MaskPath, ExtraData,
 * Ext_1, Ext_2). The mask files are kept as a list of paths.
 */
public final class EffectInfo {

    private final String patternId;
    private final String maskOrder;
    private final List<String> paths;
    private final String extraData;
    private final String ext1;
    private final String ext2;

    public EffectInfo(String patternId, String maskOrder, List<String> paths, String extraData, String ext1, String ext2) {
        this.patternId = patternId;
        this.maskOrder = maskOrder;
        // Copying first means later changes to the caller's list never reach this object; any
        // change through getPaths throws UnsupportedOperationException, and a null list throws
        // NullPointerException here.
        this.paths = Collections.unmodifiableList(new ArrayList<>(paths));
        this.extraData = extraData;
        this.ext1 = ext1;
        this.ext2 = ext2;
    }

    public String getPatternId() {
        return patternId;
    }

    public String getMaskOrder() {
        return maskOrder;
    }

    public List<String> getPaths() {
        return paths;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getExt1() {
        return ext1;
    }

    public String getExt2() {
        return ext2;
    }
}
