/*
 * Immutable description of a sub-item, plus static loaders that build lists of sub-items for a
 * SkuInfo from the database and from template palettes. getSubItems picks a path by beauty mode:
 * some modes yield nothing, layered modes go through loadSubItems, which maps color indexes to
 * palette colors, and the rest load pattern ids and convert each pattern with fromPattern.
 * Instances are built through SubItemInfoBuilder, whose setters turn null into empty values, and
 * the constructor rewrites a non-empty image path as a file URI. getSubItems starts with
 * ThreadGuard.checkThread, so callers must follow whatever thread rule that enforces.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.persistence.template.TemplateBeautyModeChecker;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.perfectlib.persistence.template.TemplateSegment;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.renvivel.thirdparty.com.google.common.collect.Lists;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.pattern.PatternColorInfo;
import app.pattern.PatternPaletteInfoDao;
import app.sku.SkuItem;
import app.sku.SkuItemDao;
import com.renvivel.thirdparty.com.google.common.base.Strings;
import templatemodel.Finish;
import app.prefs.CollectionUtils;
import app.prefs.Logger2;
import app.concurrent.ThreadGuard;

public final class SubItemInfo
{
    public final String itemId;
    public final String title;
    public final String colorId;
    /**
     * For layered items this holds the palette colors selected by the color indexes, not the
     * indexes themselves; fromPattern leaves it empty.
     */
    public final List<Integer> indices;
    /**
     * Holds a file URI when the given path was non-empty; fromPattern fills it from the pattern's
     * name.
     */
    public final String imagePath;
    /**
     * The builder has no setter for this field, so instances built through it carry an empty list.
     */
    public final List<SubItemInfo> subItems;
    
    public SubItemInfo(final SubItemInfoBuilder subItemInfoBuilder) {
        this.itemId = SubItemInfoBuilder.itemIdOf(subItemInfoBuilder);
        this.title = SubItemInfoBuilder.titleOf(subItemInfoBuilder);
        this.colorId = SubItemInfoBuilder.colorIdOf(subItemInfoBuilder);
        this.indices = SubItemInfoBuilder.indicesOf(subItemInfoBuilder);
        this.imagePath = toFileUri(SubItemInfoBuilder.imagePathOf(subItemInfoBuilder));
        this.subItems = SubItemInfoBuilder.subItemsOf(subItemInfoBuilder);
    }
    
    /**
     * The byte argument is ignored; build uses this overload.
     */
    public SubItemInfo(final SubItemInfoBuilder subItemInfoBuilder, final byte marker) {
        this(subItemInfoBuilder);
    }
    
    /**
     * Takes the item id from getPatternId, the color id from the tint's current-locale value and
     * the image path from getName; title and indices stay empty.
     */
    public static SubItemInfo fromPattern(final YMKPrimitiveData.Pattern ymkPrimitiveData$Pattern) {
        return new SubItemInfoBuilder().setItemId(ymkPrimitiveData$Pattern.getPatternId()).setColorId(ymkPrimitiveData$Pattern.getTint().getForCurrentLocale()).setImagePath(ymkPrimitiveData$Pattern.getName()).build();
    }
    
    /**
     * Returns the input unchanged when it is null or empty, or when the URI conversion throws
     * (after logging the failure); otherwise returns the file URI string.
     */
    public static String toFileUri(final String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                return Uri.fromFile(new File(s)).toString();
            }
            catch (Throwable t) {
                Logger2.logThrowable("SubItemInfo", "append file scheme failed with path=" + s, t);
            }
        }
        return s;
    }
    
    public static List<SubItemInfo> getSubItems(final SkuInfo skuInfo) {
        final BeautyMode beautyMode = skuInfo.beautyMode;
        final String guid = skuInfo.guid;
        // Runs before the empty-guid check, so even calls that return nothing are checked.
        ThreadGuard.checkThread();
        // A null or empty guid returns an empty list without touching the database.
        if (TextUtils.isEmpty(guid)) {
            return Collections.emptyList();
        }
        // A null beautyMode would throw NullPointerException at this switch.
        switch (beautyMode) {
            // These five modes never have sub-items.
            case SKIN_TONER:
            case EYE_CONTACT:
            case EYE_WEAR:
            case HAIR_BAND:
            case HAIR_DYE:
                return Collections.emptyList();
            default: {
                List<SubItemInfo> list = new LinkedList<>();
                // Layered modes are built from palette color indexes instead of pattern ids.
                if (isLayered(beautyMode)) {
                    list = loadSubItems(beautyMode, guid);
                }
                else {
                    // A non-layered pattern-major mode is rejected with an exception rather than
                    // given an empty list.
                    if (TemplateBeautyModeChecker.isPatternMajor(beautyMode)) {
                        throw new UnsupportedOperationException("Pattern major isn't supported.");
                    }
                    Collection<String> patternIds;
                    if (!TextUtils.isEmpty(guid)) {
                        patternIds = PatternPaletteInfoDao.getPatternIds(YMKDatabase.getReadableDatabase(), guid, "", false);
                    }
                    else {
                        patternIds = Collections.emptyList();
                    }
                    // Each id is resolved through TemplateFactory.getPattern. Ids with no pattern
                    // are logged and skipped, and patterns that shouldSkipPattern flags for their
                    // finish are dropped.
                    for (final String patternId : patternIds) {
                        final YMKPrimitiveData.Pattern pattern = TemplateFactory.getPattern(patternId);
                        if (pattern != null) {
                            if (!shouldSkipPattern(beautyMode, pattern.getFinish())) {
                                list.add(fromPattern(pattern));
                            }
                        }
                        else {
                            Logger2.log("SubItemInfo", "[getSubItems] can not get pattern, ID=" + patternId);
                        }
                    }
                }
                // An empty result is only logged as suspicious, not treated as an error.
                if (list.isEmpty()) {
                    Logger2.log("SubItemInfo", "[getSubItems] beautyMode=" + beautyMode + " skuItem guid=" + guid + " subItem size=" + list.size() + ", is it correct?");
                }
                // Returns an immutable copy, so callers cannot add to or remove from the result.
                return ImmutableList.copyOf(list);
            }
        }
    }
    
    /**
     * Builds sub-items for layered modes. When the guid has a palette and color-index strings,
     * each string yields one item whose id comes from ApplyEffectUtility.toSubItemId and whose
     * indices are the palette colors at the parsed positions. Otherwise it falls back to the first
     * SkuItem for the guid and builds a single item from defaultId.
     */
    public static List<SubItemInfo> loadSubItems(final BeautyMode beautyMode, final String s) {
        final SQLiteDatabase readableDatabase = YMKDatabase.getReadableDatabase();
        final TemplateSegment templateInfo = TemplateFactory.getPalette(s);
        final List<SubItemInfo> list = new LinkedList<SubItemInfo>();
        final List<String> patternId = PatternPaletteInfoDao.getColorIndexes(readableDatabase, s, false);
        // Both a palette and at least one index string are needed; otherwise the SkuItem fallback
        // runs.
        if (templateInfo != null && !patternId.isEmpty()) {
            // The palette colors are converted once and copied into an immutable list, so every
            // index string picks from the same snapshot.
            final ImmutableList templateColors = ImmutableList.copyOf(Lists.transform(TemplateFactory.getPaletteColors(templateInfo), TemplateFactory::colorOf));
            for (final String s2 : patternId) {
                // For example, with palette colors [c0, c1, c2] and an index string that parses to
                // [2, 0], the item gets [c2, c0]. A position past the end throws
                // IndexOutOfBoundsException.
                list.add(new SubItemInfoBuilder().setItemId(ApplyEffectUtility.toSubItemId(s, s2)).setIndices(get(templateColors, PatternColorInfo.parseIntegerList(s2))).build());
            }
        }
        else {
            final List<SkuItem> skuItems = SkuItemDao.getByItemGuids(readableDatabase, Collections.singletonList(s));
            // If there is no SkuItem for the guid, the list stays empty.
            if (!CollectionUtils.isEmpty(skuItems)) {
                // Only the first SkuItem is used.
                final ImmutableList x = ImmutableList.copyOf(Lists.transform(skuItems.get(0).getPatternInfo().paletteColor, TemplateFactory::parseColor));
                // The default id is "0" for FACE_CONTOUR and LIP_LINER and empty for the other
                // layered modes. If the parsed positions are null or empty, get returns the whole
                // color list.
                list.add(new SubItemInfoBuilder().setItemId(ApplyEffectUtility.toSubItemId(s, defaultId(beautyMode))).setIndices(get(x, PatternColorInfo.parseIntegerList(defaultId(beautyMode)))).build());
            }
        }
        return list;
    }
    
    /**
     * Returns the elements of list at the given positions, in the order of positions; an empty or
     * null positions returns list itself, not a copy.
     */
    public static <T> List<T> get(final List<T> list, final Collection<Integer> positions) {
        if (CollectionUtils.isEmpty(positions)) {
            return list;
        }
        final LinkedList<T> picked = new LinkedList<T>();
        final Iterator<Integer> iterator = positions.iterator();
        while (iterator.hasNext()) {
            // Each position is unboxed, so a null position throws NullPointerException, and an
            // out-of-range one throws from list.get. Repeated positions give repeated elements.
            picked.add(list.get((int)iterator.next()));
        }
        return picked;
    }
    
    /**
     * The modes listed here take the palette path in getSubItems; every other mode returns false.
     */
    public static boolean isLayered(final BeautyMode beautyMode) {
        switch (beautyMode) {
            default: {
                return false;
            }
            case FACE_CONTOUR:
            case LIP_LINER:
            case EYE_SHADOW:
            case EYE_LINES:
            case BRONZER:
            case CONCEALER:
            case BLUSH: {
                return true;
            }
        }
    }
    
    /**
     * Returns true, meaning the pattern is dropped, only when the mode is one of the listed
     * ordinals and the finish reports itself invalid; every other mode keeps all its patterns.
     */
    public static boolean shouldSkipPattern(final BeautyMode beautyMode, final Finish finish) {
        // Only the beauty modes with these ordinals filter their patterns by finish.
        final int ordinal = beautyMode.ordinal();
        // Matching on ordinals ties this check to the declaration order of BeautyMode, so
        // inserting or reordering constants changes which modes are filtered. Ordinals 3, 10, 45,
        // 46, 47 and 48 all reach the finish check.
        switch (ordinal) {
            case 45:
            case 46:
            case 3:
                break;
            default:
                switch (ordinal) {
                    case 10:
                    case 47:
                    case 48:
                        break;
                    default:
                        return false;
                }
                break;
        }
        // For the filtered modes, a null finish throws NullPointerException here.
        return !finish.isValid();
    }
    
    /**
     * Supplies the index string used by the fallback in loadSubItems: "0" for FACE_CONTOUR and
     * LIP_LINER, and empty for every other mode.
     */
    public static String defaultId(final BeautyMode beautyMode) {
        switch (beautyMode) {
            default: {
                return "";
            }
            case FACE_CONTOUR:
            case LIP_LINER: {
                return "0";
            }
        }
    }
    
    public final String getItemId() {
        return this.itemId;
    }
    
    public final String getTitle() {
        return this.title;
    }

    public final String getColorId() {
        return this.colorId;
    }
    
    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<Integer> getIndices() {
        return this.indices;
    }
    
    public final String getImagePath() {
        return this.imagePath;
    }
    
    /**
     * Mutable builder that starts with empty strings and empty lists, so build never leaves a
     * field null. Setters return the builder for chaining.
     */
    public static class SubItemInfoBuilder
    {
        public String itemId;
        public String title;
        public String colorId;
        public List<Integer> indices;
        public String imagePath;
        public List<SubItemInfo> subItems;
        
        public SubItemInfoBuilder() {
            this.itemId = "";
            this.title = "";
            this.colorId = "";
            this.indices = Collections.emptyList();
            this.imagePath = "";
            this.subItems = Collections.emptyList();
        }
        
        /**
         * These static accessors let the SubItemInfo constructor read the builder's fields.
         */
        public static String itemIdOf(final SubItemInfoBuilder subItemInfoBuilder) {
            return subItemInfoBuilder.itemId;
        }
        
        public static String titleOf(final SubItemInfoBuilder subItemInfoBuilder) {
            return subItemInfoBuilder.title;
        }
        
        public static String colorIdOf(final SubItemInfoBuilder subItemInfoBuilder) {
            return subItemInfoBuilder.colorId;
        }
        
        public static List indicesOf(final SubItemInfoBuilder subItemInfoBuilder) {
            return subItemInfoBuilder.indices;
        }
        
        public static String imagePathOf(final SubItemInfoBuilder subItemInfoBuilder) {
            return subItemInfoBuilder.imagePath;
        }
        
        public static List subItemsOf(final SubItemInfoBuilder subItemInfoBuilder) {
            return subItemInfoBuilder.subItems;
        }
        
        public final SubItemInfoBuilder setItemId(final String s) {
            // Null becomes an empty string, which keeps the field from ever being null.
            this.itemId = Strings.nullToEmpty(s);
            return this;
        }
        
        public final SubItemInfoBuilder setTitle(final String s) {
            this.title = Strings.nullToEmpty(s);
            return this;
        }

        public final SubItemInfoBuilder setColorId(final String s) {
            this.colorId = Strings.nullToEmpty(s);
            return this;
        }
        
        public final SubItemInfoBuilder setIndices(final List<Integer> list) {
            // Null becomes an empty list; a non-null list is stored as passed, without copying.
            this.indices = list == null ? Collections.<Integer>emptyList() : list;
            return this;
        }
        
        public final SubItemInfoBuilder setImagePath(final String s) {
            this.imagePath = Strings.nullToEmpty(s);
            return this;
        }
        
        /**
         * Each call makes a new SubItemInfo from the current field values. The builder can be
         * reused, but a stored indices list is shared by every instance built from it.
         */
        public final SubItemInfo build() {
            return new SubItemInfo(this, (byte) 0);
        }
    }
}
