/*
 * Models one makeup look as a mutable set of optional per-feature items, plus a list of reshape
 * beauty modes, a mode number and live settings. Every item extends BaseItem, which holds an
 * unmodifiable SKU list, pattern, palette and style ids, a tag, copied colors and a strength.
 * Three unit-based item types instead derive their pattern id, palette id and colors from an
 * ordered list of ColorUnit entries. Most MakeupLook setters store an object built by the item's
 * copy constructor, so reassigning fields on the passed object leaves the look unchanged, while a
 * few setters keep the caller's object. The unit-based types can check their chosen colors against
 * palette colors loaded through a Guava LoadingCache that each call builds for itself.
 */
package app.makeup.look;

import com.renvivel.perfectlib.ApplyEffectUtility;
import com.renvivel.perfectlib.makeupcam.camera.EarringsPayload;
import com.renvivel.perfectlib.makeupcam.camera.HairDyePayload;
import com.renvivel.perfectlib.makeupcam.camera.LiveParameters;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetWearingStyleInfo;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.renvivel.thirdparty.com.google.common.cache.LoadingCache;
import com.renvivel.thirdparty.com.google.common.cache.CacheBuilder;
import com.renvivel.perfectlib.makeupcam.camera.BackgroundPayload;
import app.template.color.Color2;
import app.sku.Sku;
import app.prefs.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the makeup items of the current look, together with the reshape modes and live settings.
 */
public final class MakeupLook
{

    // Only reshape modes are added here.
    public List<BeautyMode> beautyModes = null;

    public int mode = 0;
    public LiveSettingCtrl liveSettings = null;

    /**
     * A single makeup item: its SKUs, pattern, palette, colors and strength.
     */
    public static class BaseItem
    {
        /**
         * Always an unmodifiable list: constructors build it with Collections.singletonList,
         * unmodifiableList over a private copy or emptyList, or share another item's list, which
         * was built the same way, so no item can change it.
         */
        public final List<Sku> skus;
        public String patternId;
        public String paletteId;
        public String tag;
        public String styleId;
        /**
         * Holds copies only: every constructor adds new Color2(color) for each source color rather
         * than the source object, so editing a color the caller still holds does not change the
         * item.
         */
        public final List<Color2> colors = new ArrayList<>();
        public int strength;
        /**
         * Set only by the eight-argument constructor; BaseItem(BaseItem) does not carry it over,
         * so items made by that copy constructor have a null extraKey.
         */
        public String extraKey;

        /**
         * With no arguments the item carries exactly one SKU, Sku.EMPTY, so getSku returns that
         * SKU and not null.
         */
        public BaseItem()
        {
            this.skus = Collections.singletonList(Sku.EMPTY);
        }

        public BaseItem(List<Sku> skus)
        {
            // Copies the caller's list before wrapping it, so later additions to the passed list
            // never show up in skus; a null element stays in the list as null.
            this.skus = Collections.unmodifiableList(new ArrayList<Sku>(skus));
        }

        public BaseItem(Sku sku)
        {
            // A null sku gives a one-element list holding null, so getSku then returns null rather
            // than Sku.EMPTY.
            this(Collections.singletonList(sku));
        }

        public BaseItem(Sku sku, String patternId, String paletteId, String tag, String styleId, Iterable<Color2> colors,
                int strength)
        {
            this(sku);
            this.patternId = patternId;
            this.paletteId = paletteId;
            this.styleId = styleId;
            this.strength = strength;
            this.tag = tag;
            // Iterating a null colors argument throws NullPointerException, so callers with no
            // colors pass an empty list, as EyebrowItem and PlainItem do.
            for (final Color2 color : colors)
            {
                this.colors.add(new Color2(color));
            }
        }

        public BaseItem(Sku sku, String key, String patternId, String paletteId, String tag, String styleId, Iterable<Color2> colors,
                int strength)
        {
            this(sku);
            // The key parameter sits right after the SKU and ahead of patternId, so a call that
            // shifts its arguments by one silently fills the wrong fields.
            this.extraKey = key;
            this.patternId = patternId;
            this.paletteId = paletteId;
            this.styleId = styleId;
            this.strength = strength;
            this.tag = tag;
            for (final Color2 color : colors)
            {
                this.colors.add(new Color2(color));
            }
        }

        public BaseItem(BaseItem o)
        {
            // A null source gives an item with no SKUs at all, unlike the no-argument constructor,
            // together with null ids, zero strength and no colors; a non-null source shares its
            // skus list, which no item can modify.
            this.skus = o == null ? Collections.<Sku> emptyList() : o.skus;
            // Ids are read through the overridable getters, so a unit-based source such as
            // ColorPatternSet contributes the ids of its first ColorUnit, while the colors below
            // come from the colors field, which those unit-based types leave empty, so such a copy
            // has no colors.
            this.patternId = o == null ? null : o.getPatternId();
            this.paletteId = o == null ? null : o.getPaletteId();
            this.tag = o == null ? null : o.tag;
            this.styleId = o == null ? null : o.styleId;

            this.strength = o == null ? 0 : o.strength;
            this.tag = o == null ? null : o.tag;
            if (o != null)
            {
                for (final Color2 color : o.colors)
                {
                    this.colors.add(new Color2(color));
                }
            }
        }

        public final void setTag(String tag)
        {
            this.tag = tag;
        }

        public String getPatternId()
        {
            return this.patternId;
        }

        public String getPaletteId()
        {
            return this.paletteId;
        }

        public List<Color2> getColors()
        {
            return this.colors;
        }

        public final Sku getSku()
        {
            // Returns only the first SKU, or null when CollectionUtils.isEmpty reports the list
            // empty; items built from a list keep the other SKUs reachable through skus alone.
            return CollectionUtils.isEmpty(this.skus) ? null : this.skus.get(0);
        }

        public final String getExtraKey()
        {
            return this.extraKey;
        }

        public final String getStyleId()
        {
            return this.styleId;
        }

        public final int getStrength()
        {
            return this.strength;
        }

        public final String getTag()
        {
            return this.tag;
        }

        @Override
        public String toString()
        {
            // Prints the raw styleId and strength fields but pattern id, palette id and colors
            // through the getters, so a subclass's overrides show up here.
            String s = "Skus=" + this.skus;
            s += ", getStyleID=" + this.styleId;
            s += ", getPatternID=" + this.getPatternId();
            s += ", getPaletteID=" + this.getPaletteId();
            s += ", getStrength=" + this.strength;
            s += ", getColors=" + this.getColors();
            return s;
        }
    }

    /**
     * Eyebrow item that adds the shape parameters of a LiveParameters.Eyebrow.Setting to the base
     * fields.
     */
    public static final class EyebrowItem extends BaseItem
    {
        public int positionX;
        public int positionY;
        public int thickness;
        public int curvature;
        public int definition;
        public int oversizedRatio;
        public int headLocation;
        public int tailLocation;
        public boolean goldenRatio;
        public boolean matchOriginalThickness;

        public EyebrowItem(EyebrowItem e)
        {
            // Each argument is guarded on its own, so a null source gives a base with a null SKU,
            // null ids, empty colors and zero strength, and every shape field keeps its Java
            // default of 0 or false; a non-null source also carries styleId, which the Setting
            // constructor leaves null.
            super(e == null ? null : e.getSku(), e == null ? null : e.getPatternId(), e == null ? null : e.getPaletteId(), e == null ? null
                    : e.getTag(), e == null ? null : e.getStyleId(), e == null ? Collections.<Color2> emptyList() : e.getColors(), e == null ? 0
                    : e.getStrength());
            if (e != null)
            {
                this.positionX = e.positionX;
                this.positionY = e.positionY;
                this.thickness = e.thickness;
                this.curvature = e.curvature;
                this.definition = e.definition;
                this.oversizedRatio = e.oversizedRatio;
                this.headLocation = e.headLocation;
                this.tailLocation = e.tailLocation;
                this.goldenRatio = e.goldenRatio;
                this.matchOriginalThickness = e.matchOriginalThickness;
            }
        }

        public EyebrowItem(Sku sku, String patternId, String paletteId, String tag, Iterable<Color2> colors, int strength,
                LiveParameters.Eyebrow.Setting setting)
        {
            // setting must be non-null because every one of its getters is called below.
            super(sku, patternId, paletteId, tag, null, colors, strength);
            this.positionX = setting.getPositionX();
            this.positionY = setting.getPositionY();
            this.thickness = setting.getThickness();
            this.curvature = setting.getCurvature();
            this.definition = setting.getDefinition();
            this.oversizedRatio = setting.getOversizedRatio();
            this.headLocation = setting.getHeadLocation();
            this.tailLocation = setting.getTailLocation();
            this.goldenRatio = setting.isGoldenRatio();
            this.matchOriginalThickness = setting.isMatchOriginalThickness();
        }

    }

    /**
     * Tagged item whose pattern id, palette id and colors come from its ColorUnit list rather than
     * from the base fields.
     */
    public static final class ColorPatternSetWithStyle extends BaseItem
    {
        public ColorPatternSetWithStyle(ColorPatternSetWithStyle item)
        {
            // A null source gives a null SKU and no units; the tag is carried over, which
            // ColorPatternSet's copy constructor has no slot for.
            this(item == null ? null : item.getSku(), item == null ? Collections.<ColorUnit> emptyList() : Collections.unmodifiableList(item
                    .getColorUnits()), item == null ? null : item.getTag());
        }

        public ColorPatternSetWithStyle(Sku sku, List<ColorUnit> colorUnits, String tag)
        {
            super(sku);
            setTag(tag);
            fillColorUnits(colorUnits);
        }

        /**
         * One pattern mask with its palette: colors is the palette's color list and
         * paletteColorIndex picks the chosen color from it, which is how getColors and
         * differsFromCache of the enclosing item read it.
         */
        public static final class ColorUnit
        {
            public final String patternId;
            public final String paletteId;
            public final String paletteName;
            public final int paletteColorIndex;
            public final int patternMaskIndex;
            public final List<Color2> colors;

            public ColorUnit(String patternId, String paletteId, String paletteName, int paletteColorIndex, int patternMaskIndex,
                    List<Color2> colors)
            {
                this.patternId = patternId;
                this.paletteId = paletteId;
                this.paletteName = paletteName;
                this.paletteColorIndex = paletteColorIndex;
                this.patternMaskIndex = patternMaskIndex;
                // Each color is copied, so units built from the same source list do not share
                // Color2 objects.
                this.colors = new ArrayList<Color2>();
                for (final Color2 color : colors)
                {
                    this.colors.add(new Color2(color));
                }
            }

            /**
             * The static accessors mirror the public fields; colorsOf returns the raw, mutable,
             * untyped list, while getColors wraps the same list as unmodifiable.
             */
            public static String patternIdOf(ColorUnit ColorUnit)
            {
                return ColorUnit.patternId;
            }

            public static String paletteIdOf(ColorUnit ColorUnit)
            {
                return ColorUnit.paletteId;
            }

            public static String paletteNameOf(ColorUnit ColorUnit)
            {
                return ColorUnit.paletteName;
            }

            public static int paletteColorIndexOf(ColorUnit ColorUnit)
            {
                return ColorUnit.paletteColorIndex;
            }

            public static int patternMaskIndexOf(ColorUnit ColorUnit)
            {
                return ColorUnit.patternMaskIndex;
            }

            public static List colorsOf(ColorUnit ColorUnit)
            {
                return ColorUnit.colors;
            }

            public final String getPatternId()
            {
                return patternId;
            }

            public final String getPaletteId()
            {
                return paletteId;
            }

            public final int getPaletteColorIndex()
            {
                return this.paletteColorIndex;
            }

            public final List<Color2> getColors()
            {
                return Collections.unmodifiableList(this.colors);
            }

            @Override
            public final String toString()
            {
                String data = "patternId=" + this.patternId;
                data += ", paletteId=" + this.paletteId;
                data += ", paletteColorIndex=" + this.paletteColorIndex;
                data += ", patternMaskIndex=" + this.patternMaskIndex;
                data += ", colors=" + this.colors;

                return data;
            }
        }

        public final List<ColorUnit> colorUnits = new ArrayList<>();

        /**
         * Replaces the current units with rebuilt copies of the given ones, each rebuilding its
         * own colors, so neither the caller's units nor their colors are shared; clearing first
         * means a second call does not append to the first call's units.
         */
        private void fillColorUnits(List<ColorUnit> colorUnits)
        {
            this.colorUnits.clear();
            for (final ColorUnit item : colorUnits)
            {
                final ColorUnit normalized = new ColorUnit(ColorUnit.patternIdOf(item), ColorUnit.paletteIdOf(item),
                        ColorUnit.paletteNameOf(item), ColorUnit.paletteColorIndexOf(item), ColorUnit.patternMaskIndexOf(item),
                        ColorUnit.colorsOf(item));
                this.colorUnits.add(normalized);
            }
        }

        @Override
        public final String getPatternId()
        {
            // Taken from the first unit only; null when there are no units.
            return this.colorUnits.isEmpty() ? null : ColorUnit.patternIdOf(this.colorUnits.get(0));
        }

        @Override
        public final String getPaletteId()
        {
            return this.colorUnits.isEmpty() ? null : ColorUnit.paletteIdOf(this.colorUnits.get(0));
        }

        @Override
        public final List<Color2> getColors()
        {
            // Returns a new list with the chosen color of each unit in unit order, skipping a unit
            // whose paletteColorIndex is not below its color count, so the result can be shorter
            // than colorUnits; the entries are the units' own Color2 objects. Example: index 1
            // over [red, green, blue] and index 2 over [red, green] give [green].
            final List<Color2> colors = new ArrayList<>();
            for (final ColorUnit item : this.colorUnits)
            {
                if (ColorUnit.paletteColorIndexOf(item) < ColorUnit.colorsOf(item).size())
                {
                    colors.add((Color2) ColorUnit.colorsOf(item).get(ColorUnit.paletteColorIndexOf(item)));
                }
            }
            return colors;
        }

        public final List<ColorUnit> getColorUnits()
        {
            return Collections.unmodifiableList(this.colorUnits);
        }

        /** @return true if a selected color is missing from or differs from the loaded palette colors */
        public final boolean differsFromCache()
        {
            // A cache is built on every call, so each distinct palette id is loaded at most once
            // within the call and nothing is kept from one call to the next.
            final LoadingCache<String, List<Color2>> CACHE = CacheBuilder.newBuilder().build(
                    new PatternSetWithStyleLoader(this));
            for (final ColorUnit cu : this.colorUnits)
            {

                // getUnchecked turns a loader failure into an unchecked exception, which leaves
                // this method without a result.
                final List<Color2> cached = CACHE.getUnchecked(cu.getPaletteId());
                // A unit matches only if its index lies inside the loaded palette and the loaded
                // color at that index both equals the unit's color and has the same getValue();
                // the first unit failing any of the three tests ends the scan. Example: index 2
                // against a loaded palette of two colors fails the first test and the method
                // returns true.
                if (cu.getPaletteColorIndex() < cached.size()
                        && cached.get(cu.getPaletteColorIndex()).equals(cu.getColors().get(cu.getPaletteColorIndex()))
                        && cached.get(cu.getPaletteColorIndex()).getValue() == cu.getColors().get(cu.getPaletteColorIndex()).getValue())
                {
                    continue;
                }
                CACHE.invalidateAll();
                return true;// a color is missing or differs
            }
            // With no units the loop never runs and the result is false.
            CACHE.invalidateAll();
            return false;// each and every color is the same
        }

        @Override
        public final String toString()
        {
            final String sku = "Sku guid=" + (this.getSku() == null ? "NULL metadata" : this.getSku().getSkuGuid());
            return sku + ", getColorUnits=" + Collections.unmodifiableList(this.colorUnits);
        }
    }

    /**
     * Same unit-based layout as ColorPatternSetWithStyle without a tag; its differsFromCache loads
     * palettes through PatternSetLoader.
     */
    public static final class ColorPatternSet extends BaseItem
    {
        public ColorPatternSet(ColorPatternSet item)
        {
            // A null source gives a null SKU and no units; the units are rebuilt by
            // fillColorUnits, not shared.
            this(item == null ? null : item.getSku(), item == null ? Collections.<ColorUnit> emptyList() : Collections.unmodifiableList(item
                    .getColorUnits()));
        }

        public ColorPatternSet(Sku sku, List<ColorUnit> colorUnits)
        {
            super(sku);
            fillColorUnits(colorUnits);
        }

        public static final class ColorUnit
        {
            public final String patternId;
            public final String paletteId;
            public final String paletteName;
            public final int paletteColorIndex;
            public final int patternMaskIndex;
            public final List<Color2> colors;

            public ColorUnit(String patternId, String paletteId, String paletteName, int paletteColorIndex, int patternMaskIndex,
                    List<Color2> colors)
            {
                this.patternId = patternId;
                this.paletteId = paletteId;
                this.paletteName = paletteName;
                this.paletteColorIndex = paletteColorIndex;
                this.patternMaskIndex = patternMaskIndex;
                this.colors = new ArrayList<Color2>();
                for (final Color2 color : colors)
                {
                    this.colors.add(new Color2(color));
                }
            }

            public static String patternIdOf(ColorUnit ColorUnit)
            {
                return ColorUnit.patternId;
            }

            public static String paletteIdOf(ColorUnit ColorUnit)
            {
                return ColorUnit.paletteId;
            }

            public static String paletteNameOf(ColorUnit ColorUnit)
            {
                return ColorUnit.paletteName;
            }

            public static int paletteColorIndexOf(ColorUnit ColorUnit)
            {
                return ColorUnit.paletteColorIndex;
            }

            public static int patternMaskIndexOf(ColorUnit ColorUnit)
            {
                return ColorUnit.patternMaskIndex;
            }

            public static List colorsOf(ColorUnit ColorUnit)
            {
                return ColorUnit.colors;
            }

            public final String getPatternId()
            {
                return patternId;
            }

            public final String getPaletteId()
            {
                return paletteId;
            }

            public final int getPaletteColorIndex()
            {
                return this.paletteColorIndex;
            }

            public final List<Color2> getColors()
            {
                return Collections.unmodifiableList(this.colors);
            }

            @Override
            public final String toString()
            {
                String data = "patternId=" + this.patternId;
                data += ", paletteId=" + this.paletteId;
                data += ", paletteColorIndex=" + this.paletteColorIndex;
                data += ", patternMaskIndex=" + this.patternMaskIndex;
                data += ", colors=" + this.colors;

                return data;
            }
        }

        public final List<ColorUnit> colorUnits = new ArrayList<>();

        /**
         * Rebuilds every given unit and its colors after clearing, so later edits to the caller's
         * units or colors do not reach this set.
         */
        private void fillColorUnits(List<ColorUnit> colorUnits)
        {
            this.colorUnits.clear();
            for (final ColorUnit item : colorUnits)
            {
                final ColorUnit normalized = new ColorUnit(ColorUnit.patternIdOf(item), ColorUnit.paletteIdOf(item),
                        ColorUnit.paletteNameOf(item), ColorUnit.paletteColorIndexOf(item), ColorUnit.patternMaskIndexOf(item),
                        ColorUnit.colorsOf(item));
                this.colorUnits.add(normalized);
            }
        }

        @Override
        public final String getPatternId()
        {
            return this.colorUnits.isEmpty() ? null : ColorUnit.patternIdOf(this.colorUnits.get(0));
        }

        @Override
        public final String getPaletteId()
        {
            return this.colorUnits.isEmpty() ? null : ColorUnit.paletteIdOf(this.colorUnits.get(0));
        }

        @Override
        public final List<Color2> getColors()
        {
            // One color per unit, the one at paletteColorIndex, skipping units whose index is out
            // of range; with no units the list is empty.
            final List<Color2> colors = new ArrayList<>();
            for (final ColorUnit item : this.colorUnits)
            {
                if (ColorUnit.paletteColorIndexOf(item) < ColorUnit.colorsOf(item).size())
                {
                    colors.add((Color2) ColorUnit.colorsOf(item).get(ColorUnit.paletteColorIndexOf(item)));
                }
            }
            return colors;
        }

        public final List<ColorUnit> getColorUnits()
        {
            return Collections.unmodifiableList(this.colorUnits);
        }

        /** @return true if a selected color is missing from or differs from the loaded palette colors */
        public final boolean differsFromCache()
        {
            // PatternSetLoader resolves each palette id to its color list through TemplateJson.
            final LoadingCache<String, List<Color2>> CACHE = CacheBuilder.newBuilder().build(
                    new PatternSetLoader(this));
            for (final ColorUnit cu : this.colorUnits)
            {

                final List<Color2> cached = CACHE.getUnchecked(cu.getPaletteId());
                // Fails for a unit whose index is outside the loaded palette or whose selected
                // color differs in equality or in getValue().
                if (cu.getPaletteColorIndex() < cached.size()
                        && cached.get(cu.getPaletteColorIndex()).equals(cu.getColors().get(cu.getPaletteColorIndex()))
                        && cached.get(cu.getPaletteColorIndex()).getValue() == cu.getColors().get(cu.getPaletteColorIndex()).getValue())
                {
                    continue;
                }
                CACHE.invalidateAll();
                return true;// a color is missing or differs
            }
            CACHE.invalidateAll();
            return false;// each and every color is the same
        }

        @Override
        public final String toString()
        {
            final String sku = "Sku guid=" + (this.getSku() == null ? "NULL metadata" : this.getSku().getSkuGuid());
            return sku + ", getColorUnits=" + Collections.unmodifiableList(this.colorUnits);
        }
    }

    /**
     * Third unit-based item with the same layout; its copy constructor reads the colorUnits field
     * directly instead of getColorUnits, with the same result.
     */
    public static final class ColorUnitSet extends BaseItem
    {
        public ColorUnitSet(ColorUnitSet item)
        {
            this(item == null ? null : item.getSku(), item == null ? Collections.<ColorUnit> emptyList() : Collections
                    .unmodifiableList(item.colorUnits));
        }

        public ColorUnitSet(Sku sku, List<ColorUnit> colorUnits)
        {
            super(sku);
            fillColorUnits(colorUnits);
        }

        public static final class ColorUnit
        {
            public final String patternId;
            public final String paletteId;
            public final String paletteName;
            public final int paletteColorIndex;
            public final int patternMaskIndex;
            public final List<Color2> colors;

            public ColorUnit(String patternId, String paletteId, String paletteName, int paletteColorIndex, int patternMaskIndex,
                    List<Color2> colors)
            {
                this.patternId = patternId;
                this.paletteId = paletteId;
                this.paletteName = paletteName;
                this.paletteColorIndex = paletteColorIndex;
                this.patternMaskIndex = patternMaskIndex;
                this.colors = new ArrayList<Color2>();
                for (final Color2 color : colors)
                {
                    this.colors.add(new Color2(color));
                }
            }

            public static String patternIdOf(ColorUnit ColorUnit)
            {
                return ColorUnit.patternId;
            }

            public static String paletteIdOf(ColorUnit ColorUnit)
            {
                return ColorUnit.paletteId;
            }

            public static String paletteNameOf(ColorUnit ColorUnit)
            {
                return ColorUnit.paletteName;
            }

            public static int paletteColorIndexOf(ColorUnit ColorUnit)
            {
                return ColorUnit.paletteColorIndex;
            }

            public static int patternMaskIndexOf(ColorUnit ColorUnit)
            {
                return ColorUnit.patternMaskIndex;
            }

            public static List colorsOf(ColorUnit ColorUnit)
            {
                return ColorUnit.colors;
            }

            public final String getPatternId()
            {
                return patternId;
            }

            public final String getPaletteId()
            {
                return paletteId;
            }

            public final int getPaletteColorIndex()
            {
                return this.paletteColorIndex;
            }

            public final List<Color2> getColors()
            {
                return Collections.unmodifiableList(this.colors);
            }

            @Override
            public final String toString()
            {
                String data = "patternId=" + this.patternId;
                data += ", paletteId=" + this.paletteId;
                data += ", paletteColorIndex=" + this.paletteColorIndex;
                data += ", patternMaskIndex=" + this.patternMaskIndex;
                data += ", colors=" + this.colors;

                return data;
            }
        }

        public final List<ColorUnit> colorUnits = new ArrayList<>();

        private void fillColorUnits(List<ColorUnit> colorUnits)
        {
            this.colorUnits.clear();
            for (final ColorUnit item : colorUnits)
            {
                // Each unit is rebuilt from the static accessors, so the stored units are
                // independent of the ones passed in.
                final ColorUnit normalized = new ColorUnit(ColorUnit.patternIdOf(item), ColorUnit.paletteIdOf(item),
                        ColorUnit.paletteNameOf(item), ColorUnit.paletteColorIndexOf(item), ColorUnit.patternMaskIndexOf(item),
                        ColorUnit.colorsOf(item));
                this.colorUnits.add(normalized);
            }
        }

        @Override
        public final String getPatternId()
        {
            return this.colorUnits.isEmpty() ? null : ColorUnit.patternIdOf(this.colorUnits.get(0));
        }

        @Override
        public final String getPaletteId()
        {
            return this.colorUnits.isEmpty() ? null : ColorUnit.paletteIdOf(this.colorUnits.get(0));
        }

        @Override
        public final List<Color2> getColors()
        {
            final List<Color2> colors = new ArrayList<>();
            for (final ColorUnit item : this.colorUnits)
            {
                if (ColorUnit.paletteColorIndexOf(item) < ColorUnit.colorsOf(item).size())
                {
                    colors.add((Color2) ColorUnit.colorsOf(item).get(ColorUnit.paletteColorIndexOf(item)));
                }
            }
            return colors;
        }

        public final List<ColorUnit> getColorUnits()
        {
            return Collections.unmodifiableList(this.colorUnits);
        }

        /** @return true if a selected color is missing from or differs from the loaded palette colors */
        public final boolean differsFromCache()
        {
            final LoadingCache<String, List<Color2>> CACHE = CacheBuilder.newBuilder().build(
                    new ColorUnitSetLoader(this));
            for (final ColorUnit cu : this.colorUnits)
            {

                final List<Color2> cached = CACHE.getUnchecked(cu.getPaletteId());
                // Same three tests as the other sets, with palettes loaded by ColorUnitSetLoader:
                // index in range, equal color and equal getValue().
                if (cu.getPaletteColorIndex() < cached.size()
                        && cached.get(cu.getPaletteColorIndex()).equals(cu.getColors().get(cu.getPaletteColorIndex()))
                        && cached.get(cu.getPaletteColorIndex()).getValue() == cu.getColors().get(cu.getPaletteColorIndex()).getValue())
                {
                    continue;
                }
                CACHE.invalidateAll();
                return true;// a color is missing or differs
            }
            CACHE.invalidateAll();
            return false;// each and every color is the same
        }

        @Override
        public final String toString()
        {
            final String sku = "Sku guid=" + (this.getSku() == null ? "NULL metadata" : this.getSku().getSkuGuid());
            return sku + ", getColorUnits=" + Collections.unmodifiableList(this.colorUnits);
        }
    }

    public static class PlainItem extends BaseItem
    {
        /**
         * Stores the SKU, extraKey and patternId, with empty strings for palette id, tag and style
         * id, no colors and zero strength.
         */
        public PlainItem(Sku sku, String extraKey, String patternId)
        {
            super(sku, extraKey, patternId, "", "", "", Collections.<Color2> emptyList(), 0);
        }
    }

    /**
     * Adds nothing to PlainItem; MakeupLook keeps it in its own defaultItem slot.
     */
    public static final class DefaultItem extends PlainItem
    {
        public DefaultItem(Sku sku, String extraKey, String patternId)
        {
            super(sku, extraKey, patternId);
        }
    }

    public static final class EarringsItem extends PlainItem
    {
        public final EarringsPayload payload;

        public EarringsItem(Sku sku, String extraKey, EarringsPayload payload)
        {
            // The pattern id is the empty string and the payload is held by reference, not copied.
            super(sku, extraKey, "");
            this.payload = payload;
        }

        public final EarringsPayload getPayload()
        {
            return payload;
        }
    }

    public static final class ShapeItem extends BaseItem
    {
        /**
         * tier, weight and selectedIndex start at -1; a copy also starts selectedIndex at -1
         * because the copy constructor does not carry it.
         */
        public int tier = -1;
        public int weight = -1;
        public String label;
        public int count = 0;
        public int selectedIndex = -1;

        public final int getWeight()
        {
            return weight;
        }

        public ShapeItem(Sku sku, String styleId, String patternId, String tag, List<Color2> colors, int strength, int count, int tier, int weight)
        {
            super(sku, styleId, patternId, tag, "", colors, strength);
            this.count = count;
            this.tier = tier;
            this.weight = weight;
            // label takes the same string that the base constructor stores as the pattern id, so
            // label and getPatternId agree, as they also do after the copy constructor, which sets
            // label from getPatternId.
            this.label = styleId;
        }

        public ShapeItem(ShapeItem m)
        {
            // m must be non-null: the base copy constructor accepts null, but the field reads
            // below do not.
            super(m);
            this.count = m.count;
            this.label = m.getPatternId();
            this.tier = m.tier;
            this.weight = m.weight;
        }

        public final void setSelectedIndex(int index)
        {
            selectedIndex = index;
        }

        public final int getSelectedIndex()
        {
            return selectedIndex;
        }
    }

    public static final class SizeItem extends BaseItem
    {
        public int sizeStrength;

        public SizeItem(Sku sku, String styleId, String patternId, String tag, List<Color2> colors, int strength, int sizeStrength)
        {
            super(sku, styleId, patternId, tag, null, colors, strength);
            this.sizeStrength = sizeStrength;
        }

        /**
         * Unlike ShapeItem's copy constructor, this one accepts a null source and gives
         * sizeStrength 0.
         */
        public SizeItem(SizeItem m)
        {
            super(m);
            this.sizeStrength = m == null ? 0 : m.sizeStrength;
        }

        @Override
        public final String toString()
        {
            return super.toString() + ", getSizeStrength=" + this.sizeStrength;
        }
    }

    public static final class GlossItem extends BaseItem
    {

        public GlossItem(Sku sku, String styleId, String tag, Iterable<Color2> colors, int strength)
        {
            super(sku, "", styleId, tag, null, colors, strength);
        }

        public GlossItem(GlossItem o)
        {
            // GlossItem adds no fields, so the base copy carries everything it holds.
            super(o);
        }
    }

    public static final class ProductItem extends BaseItem
    {
        /**
         * Every ProductItem has kind and flags 0, because the parameter constructor sets 0 and the
         * copy constructor only copies them.
         */
        public final int kind;
        public final Quad bounds;
        public final int flags;

        public ProductItem(final Sku sku, final String styleId, final String productId, final String productSubtype,
                final String name, final Iterable<Color2> colors, final int gridIndex, final int freehandIndex, final Quad bounds,
                final int boundsIndex)
        {
            // gridIndex is stored as the base strength.
            super(sku, styleId, productId, productSubtype, name, colors, gridIndex);
            this.kind = 0;
            this.bounds = bounds;
            this.flags = 0;
        }

        public ProductItem(final ProductItem o)
        {
            super(o);
            this.kind = o.kind;
            // bounds is shared with the source; Quad has only final fields, so neither copy can
            // change it for the other.
            this.bounds = o.bounds;
            this.flags = o.flags;
        }

        public final List<String> getSkuGuids()
        {
            // The tag names a sku-set wearing style: an empty tag yields null rather than an empty
            // list, otherwise the result holds one SKU guid per color reference, in order. The tag
            // must not be null, since isEmpty is called on it.
            if (this.getTag().isEmpty())
            {
                return null;
            } else
            {
                final SkuSetWearingStyleInfo skuSet = ApplyEffectUtility.getSkuSetWearingStyle(this.getTag());

                final List<String> skuGuids = new ArrayList<>();

                for (final SkuSetWearingStyleInfo.SkuSetPaletteInfo palette : skuSet.colorReferences)
                {
                    skuGuids.add(palette.skuGuid);
                }
                return skuGuids;
            }
        }

        public final List<String> getPaletteGuids()
        {
            // Same lookup as getSkuGuids, collecting palette guids; each call fetches the wearing
            // style again through ApplyEffectUtility.
            if (this.getTag().isEmpty())
            {
                return null;
            } else
            {
                final SkuSetWearingStyleInfo skuSet = ApplyEffectUtility.getSkuSetWearingStyle(this.getTag());

                final List<String> paletteGuids = new ArrayList<>();

                for (final SkuSetWearingStyleInfo.SkuSetPaletteInfo palette : skuSet.colorReferences)
                {
                    paletteGuids.add(palette.paletteGuid);
                }
                return paletteGuids;
            }
        }

        public final List<String> getItemGuids()
        {
            // Same lookup again, collecting item guids; null for an empty tag.
            if (this.getTag().isEmpty())
            {
                return null;
            } else
            {
                final SkuSetWearingStyleInfo skuSet = ApplyEffectUtility.getSkuSetWearingStyle(this.getTag());

                final List<String> itemGuids = new ArrayList<>();

                for (final SkuSetWearingStyleInfo.SkuSetPaletteInfo palette : skuSet.colorReferences)
                {
                    itemGuids.add(palette.itemGuid);
                }
                return itemGuids;
            }
        }
    }

    public static final class PatternItem extends BaseItem
    {
        public final BackgroundPayload pattern;

        public PatternItem(final Sku sku, BackgroundPayload pattern_)
        {
            // The payload's metadata patternId fills the extraKey slot, while pattern id, palette
            // id, tag and style id are null and colors holds one Color2 built from a null source;
            // pattern_ must be non-null because its metadata is read.
            super(sku, pattern_.getMetadata().patternId, null, null, null, null, Collections.singletonList((Color2) null), 0);
            this.pattern = pattern_;
        }

        public PatternItem(final PatternItem item)
        {
            // Rebuilds from the source's SKU and payload instead of copying fields, so no other
            // field of the source is carried; the payload object is shared.
            super(item.getSku(), item.pattern.getMetadata().patternId, null, null, null, null, Collections.singletonList((Color2) null), 0);
            this.pattern = item.pattern;
        }
    }

    public static final class HairDyeItem extends BaseItem
    {
        /**
         * Parallel lists: index i of palettes, shineIntensities and colorIntensities all come from
         * the i-th payload color.
         */
        public final List<String> palettes = new ArrayList<>();
        public final List<Integer> shineIntensities = new ArrayList<>();
        public final List<Integer> colorIntensities = new ArrayList<>();
        /**
         * -1000 stays until fromPayload runs, so an item built with the single-argument
         * constructor keeps it, along with pattern type NONE.
         */
        public float ombreRange = -1000;
        public float ombreLineOffset = -1000;
        public YMKPrimitiveData.HairDyePatternType patternType = YMKPrimitiveData.HairDyePatternType.NONE;
        public boolean switchColor;

        public HairDyeItem(BaseItem o, HairDyePayload hairDyePayload)
        {

            super(o);

            fromPayload(hairDyePayload);
        }

        public HairDyeItem(BaseItem o)
        {
            super(o);
        }

        private void fromPayload(HairDyePayload data)
        {
            // Builds temporary lists first and swaps them in afterwards, so a payload getter that
            // throws partway leaves the existing lists untouched, and a payload with no colors
            // leaves all three lists empty.
            final List<HairDyePayload.Color> palettePayloads = data.getColors();

            final List<String> palettes_ = new ArrayList<>();
            final List<Integer> colorIntensities_ = new ArrayList<>();
            final List<Integer> shineIntensities_ = new ArrayList<>();

            for (HairDyePayload.Color colorPaylod : palettePayloads)
            {
                palettes_.add(colorPaylod.getPalette());
                colorIntensities_.add(colorPaylod.getColorIntensity());
                shineIntensities_.add(colorPaylod.getShineIntensity());
            }

            this.palettes.clear();
            this.palettes.addAll(palettes_);
            this.shineIntensities.clear();
            this.shineIntensities.addAll(shineIntensities_);
            this.colorIntensities.clear();
            this.colorIntensities.addAll(colorIntensities_);
            this.ombreLineOffset = data.getOmbreLineOffset();
            this.ombreRange = data.getOmbreRange();
            this.switchColor = data.isSwitchColor();
            this.patternType = data.getHairDyePatternType();
        }

        public final List<String> getPalettes()
        {
            return Collections.unmodifiableList(this.palettes);
        }

        public final boolean isSwitchColor()
        {
            return switchColor;
        }

        public final List<Integer> getColorIntensities()
        {
            // Returns the live list, unlike getPalettes, so callers can change the item's color
            // intensities through it.
            return colorIntensities;
        }

    }

    // Keeps the given bounds as four sides.
    public static final class Quad
    {

        public final int left, top, right, bottom;

        public Quad(final int left, final int top, final int right, final int bottom)
        {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    public static final class NamedColorList extends BaseItem {

        /**
         * names keeps order and duplicates, while colorsByName keeps one entry per distinct name.
         */
        public List<String> names = new ArrayList<>();
        public Map<String, Color2> colorsByName = new HashMap<>();

        public final List<String> getNames() {
            // Returns a copy, so callers cannot change names through it.
            return new ArrayList<>(names);
        }

        /**
         * Clears both collections first so they stay in step; each name maps to a new
         * Color2(null), and a repeated name appears twice in names but once in the map.
         */
        public final void setNames(List<String> newNames) {
            names.clear();
            colorsByName.clear();

            for (String name : newNames) {
                names.add(name);
                colorsByName.put(name, new Color2(null));
            }
        }
    }

    /**
     * Every item slot starts as null, meaning the look has no item for that feature.
     */
    public DefaultItem defaultItem;
    public EarringsItem earrings;
    public ColorUnitSet colorUnitSet;

    public EyebrowItem eyebrow = null;
    public ColorPatternSetWithStyle shadeSet = null;
    public SizeItem sizeItem = null;
    public BaseItem extraItem = null;
    public BaseItem primaryItem = null;
    public ColorPatternSet patternSet = null;
    public ProductItem productItem = null;
    public GlossItem glossItem = null;
    public ShapeItem shapeItem = null;
    public ShapeItem altShapeItem = null;
    public BaseItem fillItem = null;
    public BaseItem accentItem = null;
    public PatternItem patternItem = null;
    public HairDyeItem hairDye = null;

    public MakeupLook()
    {
        // setColorUnitSet treats null as clearing the slot, so the look starts with no color unit
        // set, no beauty modes and no live settings.
        setColorUnitSet(null);
        beautyModes = null;
        liveSettings = null;
    }

    public final void setMode(int mode_)
    {
        this.mode = mode_;
    }

    public final void setPatternItem(PatternItem item)
    {
        // Setters of this kind store an object built by the item's copy constructor, so
        // reassigning fields on the passed item afterwards leaves the look unchanged; null clears
        // the slot.
        this.patternItem = item != null ? new PatternItem(item) : null;
    }

    public final void setPatternSet(ColorPatternSet item)
    {
        this.patternSet = item != null ? new ColorPatternSet(item) : null;
    }

    public final void setEarrings(EarringsItem item)
    {
        // Stored by reference, unlike most setters, so later changes to the passed item show in
        // the look.
        this.earrings = item;
    }

    public final void setEyebrow(EyebrowItem item)
    {
        this.eyebrow = item != null ? new EyebrowItem(item) : null;
    }

    public final void setSizeItem(SizeItem item)
    {
        this.sizeItem = item != null ? new SizeItem(item) : null;
    }

    public final void setShadeSet(ColorPatternSetWithStyle item)
    {
        this.shadeSet = item != null ? new ColorPatternSetWithStyle(item) : null;
    }

    public final void setDefaultItem(DefaultItem item)
    {
        // Kept by reference, like the earrings.
        this.defaultItem = item;
    }

    public final void setShapeItem(ShapeItem item)
    {
        // ShapeItem's copy drops selectedIndex back to -1.
        this.shapeItem = item != null ? new ShapeItem(item) : null;
    }

    public final void setGlossItem(GlossItem item)
    {
        this.glossItem = item != null ? new GlossItem(item) : null;
    }

    public final void setPrimaryItem(BaseItem item)
    {
        // Copies as a plain BaseItem even when a subclass instance is passed, so subclass fields
        // are dropped; for a unit-based set only its first unit's ids survive and none of its
        // colors, as BaseItem(BaseItem) reads them.
        this.primaryItem = item != null ? new BaseItem(item) : null;
    }

    public final void setHairDye(HairDyeItem item)
    {
        // Kept by reference, so the look shares the caller's parallel palette and intensity lists.
        this.hairDye = item;
    }

    public final void setColorUnitSet(ColorUnitSet item)
    {
        // A copy rebuilds every unit and its colors.
        this.colorUnitSet = item != null ? new ColorUnitSet(item) : null;
    }

    public final void setProductItem(ProductItem item)
    {
        this.productItem = item != null ? new ProductItem(item) : null;
    }

    public final void addReshapeModes(List<BeautyMode> modes)
    {
        // The list is created on the first call even when modes is null or empty, so after any
        // call beautyModes is non-null.
        if (beautyModes == null)
        {
            beautyModes = new ArrayList<>();
        }
        if (modes == null || modes.isEmpty())
        {
            return;
        }
        // Non-reshape modes are dropped and repeats are kept: passing the same list twice adds
        // each reshape mode twice, and [A reshape, B not] adds only A.
        for (BeautyMode bm : modes)
        {
            if (bm.isReshape())
            {
                beautyModes.add(bm);
            }
        }
    }

    public final void setAltShapeItem(ShapeItem item)
    {
        // Kept by reference, unlike setShapeItem, which copies.
        this.altShapeItem = item;
    }

    public final void setAccentItem(BaseItem item)
    {
        // Same plain BaseItem copy as setPrimaryItem, dropping any subclass fields.
        this.accentItem = item != null ? new BaseItem(item) : null;
    }

    public final void setFillItem(BaseItem item)
    {
        // Also reduced to a plain BaseItem copy.
        this.fillItem = item != null ? new BaseItem(item) : null;
    }

    public final BaseItem getPrimaryItem()
    {
        return this.primaryItem;
    }

    public final ShapeItem getShapeItem()
    {
        return this.shapeItem;
    }
}
