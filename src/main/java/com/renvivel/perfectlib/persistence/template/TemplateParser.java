/*
 * Parses one makeup template XML file into in-memory records: color items, palette segments,
 * pattern links, styles, textures, template items, nail styles and translations, all appended to
 * the shared TemplateData held by the builder. parseTemplate opens the file from the app assets or
 * the file system, then hands each beauty-type section of the "makeup" root to parseChildren,
 * which routes patterns, colors, palettes, styles and textures to their own parsers; a file
 * without that root is read as a single pattern. Presets are parsed after the type sections, so
 * the lookups in parseLook through containsLook, findLookById and hasEffect see what those
 * sections added. resolveReferences then registers system items for pattern and texture guids that
 * nothing in the file defines, and translations are read last. Several steps also query the
 * database so palettes and segments already stored are skipped unless the source is SKU, and any
 * failure ends up in the builder's error field instead of being thrown.
 */
package com.renvivel.perfectlib.persistence.template;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import app.template.BeautyConfig;
import app.template.color.Color2;
import app.dao.ItemDao;
import app.template.texture.StyleInfo;
import app.template.texture.TextureItem;
import app.dao.TemplateDao;
import app.dao.TextureDao;
import app.effect.EffectInfo;
import json.GsonHolder;
import app.io.IoUtils;
import com.zendevia.gson.JsonObject;
import app.makeup.MakeupGroup;
import app.makeup.MakeupLook;
import app.makeup.StyleEntry;
import app.makeup.TranslationEntry;
import app.network.StoragePaths;
import app.pattern.PatternColorInfo;
import app.prefs.CollectionUtils;
import app.prefs.Logger2;
import app.sdkconfig.SdkApplication;
import app.sku.SkuMetadata;
import app.template.Item;
import app.template.JsonUtils;
import app.template.NailStyle.BrowParams;
import app.template.NailStyle.NailEffectParams;
import app.template.NailStyle.NailStyleBuilder;
import app.template.TemplateConsts;
import app.template.TemplateConsts.LocaleCode;
import app.template.makeup.PaletteData;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.perfectlib.ymk.model.BeautyMode;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One instance parses one template file. Every parse method appends to the same content object, so
 * calling parseTemplate twice on one instance adds every list record a second time.
 */
public final class TemplateParser {
  /**
   * Database handle used only by existsInDatabase; getEngineColor and the blush texture lookup in
   * parseLook open YMKDatabase's readable database instead.
   */
  public final SQLiteDatabase database;
  /**
   * Builder whose data field is content and whose error field receives any Throwable caught in
   * parseTemplate.
   */
  public final TemplateFactory.TemplateDataBuilder state;
  /**
   * The same object as state.data, taken once in the constructor; findEffectById, findLookById and
   * getEngineColor read it through state.data, the other methods through this field.
   */
  public final TemplateFactory.TemplateData content;
  /**
   * Directory prefix from the template source; prefixPath, parseTextures and parseMakeup put it in
   * front of the relative paths found in the XML.
   */
  public final String rootPath;
  public final String filePath;
  /**
   * Source kind of the template: its name() is stored on every record, DOWNLOAD marks segments and
   * looks as downloadable, and SKU forces palettes and segments in even when their guid already
   * exists in the database.
   */
  public final BeautyConfig source;

  /**
   * Only copies the source's paths and kind; nothing is read until parseTemplate or parse3 is
   * called.
   */
  public TemplateParser(SQLiteDatabase database, TemplateFactory.TemplateSource source,
                        TemplateFactory.TemplateDataBuilder state) {
    this.database = database;
    this.state = state;
    this.content = state.data;
    rootPath = source.rootPath;
    filePath = rootPath + source.fileName;
    this.source = source.source;
  }

  /**
   * Reads the i-th node of a per-color value list as a float and truncates it toward zero, so
   * "2.7" gives 2 and "-0.5" gives 0. A null list, an index past the end, or text that does not
   * parse all give -1; the parse failure is logged, not thrown. Despite its name it serves every
   * per-color list: glow, density, granularity, metallic intensity and shimmer color as well as
   * shimmer intensity.
   */
  public static int getShimmerIntensity(NodeList nodes, int i) {
    if (nodes == null || i > nodes.getLength() - 1) {
      return -1;
    }
    try {
      return (int) Float.parseFloat(nodes.item(i).getTextContent().trim());
    } catch (Throwable t) {
      Logger2.error("TemplateParser", "getShimmerIntensity() fail. exception=" + t.getMessage(), t);
    }
    return -1;
  }

  /**
   * For versions below 5.0 every "thumb/" in the URL becomes "thumb_android/", so "thumb/a.png"
   * with version 4.2 gives "thumb_android/a.png"; a null version, or 5.0 and above, leaves the URL
   * as it is. Callers here pass a primitive float, which autoboxes to a non-null Float, so only
   * the 5.0 threshold ever applies.
   */
  public static String androidThumb(String thumbUrl, Float version) {
    if (thumbUrl == null) {
      return null;
    }
    if (version == null || version.floatValue() >= 5.0F) {
      return thumbUrl;
    } else {
      return thumbUrl.replace("thumb/", "thumb_android/");
    }
  }

  /**
   * Builds a complete locale map from the child elements named after each LocaleCode constant,
   * taking the trimmed text of the first match at any depth below parent. Every locale gets an
   * entry, "" when its element is absent, so the LocaleCode.def lookups made by callers return ""
   * rather than null when the default text is missing. The EnumMap iterates in the enum's
   * declaration order.
   */
  public static Map<LocaleCode, String> extractMap(Node parent) {
    final LocaleCode[] keys = LocaleCode.values();
    Map<LocaleCode, String> map = new EnumMap<LocaleCode, String>(LocaleCode.class);
    Element e = (Element) parent;
    for (LocaleCode key : keys) {
      NodeList nodes = e.getElementsByTagName(key.name());
      if (nodes.getLength() > 0) {
        map.put(key, nodes.item(0).getTextContent().trim());
      } else {
        map.put(key, "");
      }
    }
    return map;
  }

  /**
   * Builds one color Item from a color element. Its trimmed text, run through
   * TemplateFactory.formatColor, becomes the color, its guid attribute becomes the item guid, and
   * every per-color setting is packed into a JSON string by Color2.ParamsFactory.createParams. A
   * glow_intensity attribute on the element takes precedence over the glowIntensity argument,
   * which is used only when that attribute is absent or empty; coverage and skin-smooth intensity
   * come only from attributes. DOM getAttribute yields "" for a missing attribute, so a color
   * without a guid gets an empty guid, which callers test before falling back on the item id.
   */
  public static Item buildLook(String lookId, Node node, int intensity, boolean isShimmer, int shimmerIntensity, int shineIntensity,
                               String type, String engineColor, String hairDyeMode, int glowIntensity, int shimmerDensity, int shimmerGranularity,
                               int metallicIntensity, int shimmerColor, String textureGuid, String source) {
    Element e = (Element) node;
    String skuGuid = e.getAttribute("guid");
    // The engine color is normalized before packing; callers pass null when no engine color is
    // known for the position.
    engineColor = Color2.ParamsFactory.normalizeColor(engineColor);
    String _glowIntensity = e.getAttribute("glow_intensity");
    if (TextUtils.isEmpty(_glowIntensity)) {
      _glowIntensity = String.valueOf(glowIntensity);
    }
    String coverageIntensity = e.getAttribute("coverage_intensity");
    String skinSmoothIntensity = e.getAttribute("skin_smooth_intensity");
    JSONObject json = Color2.ParamsFactory.createParams(
        "", "", String.valueOf(isShimmer), String.valueOf(shimmerIntensity), engineColor, String.valueOf(shineIntensity),
        hairDyeMode, _glowIntensity, coverageIntensity, skinSmoothIntensity,
        String.valueOf(shimmerDensity), String.valueOf(shimmerGranularity),
        String.valueOf(metallicIntensity), String.valueOf(shimmerColor), textureGuid);
    String color = TemplateFactory.formatColor(e.getTextContent().trim());
    return new Item(lookId, type, color, String.valueOf(intensity), source, json.toString(), skuGuid, "");
  }

  /**
   * Combines the pattern/palette pairs that parseLook collected for one effect, one inner list per
   * pattern element, and only the last pair of each list counts. When there are at least two such
   * pairs, no list was empty and all share the same pattern guid and palette guid, they collapse
   * into one PatternColorInfo whose palette color index is the sorted indices joined by ", ";
   * otherwise each last pair is stored on its own. Results are appended to
   * content.patternColorInfos under the pattern guid, after any entries already there.
   */
  public static void mergeLookPatterns(TemplateFactory.TemplateData content,
                                       List<List<Pair<Integer, PatternColorInfo>>> patternLists) {
    // Any empty list turns merging off, so a single pattern element without palettes disables it
    // for the whole effect while the other lists still go through the per-pair loop below.
    boolean sameTagExisted = true;
    List<Pair<Integer, PatternColorInfo>> patterns = new ArrayList<Pair<Integer, PatternColorInfo>>();
    for (List<Pair<Integer, PatternColorInfo>> list : patternLists) {
      if (list.isEmpty()) {
        sameTagExisted = false;
        continue;
      }
      patterns.add(list.get(list.size() - 1));
    }

    // Example: lists ending in pairs with palette color indices "0" and "2", same pattern guid and
    // same palette guid, become one entry with index "0, 2" (in the order PairIndexComparator
    // gives); with only one pair, or with different palette guids, both pairs are stored
    // unchanged.
    if (patterns.size() > 1) {
      Iterator<Pair<Integer, PatternColorInfo>> iter = patterns.iterator();
      if (sameTagExisted && iter.hasNext()) {
        PatternColorInfo expalette = iter.next().second;
        boolean same = true;
        while (iter.hasNext()) {
          Pair<Integer, PatternColorInfo> next = iter.next();
          if (!(expalette.getPaletteGuid().equals(next.second.getPaletteGuid())) ||
              !(expalette.getGuid().equals(next.second.getGuid()))) {
            same = false;
            break;
          }
        }
        if (same) {
          Collections.sort(patterns, PairIndexComparator.getInstance());
          StringBuilder sb = new StringBuilder();
          for (Pair<Integer, PatternColorInfo> val : patterns) {
            sb.append(val.second.getPaletteColorIndex());
            sb.append(", ");
          }
          // Drops the trailing ", "; the list holds at least two entries here, so there is always
          // one to drop.
          sb.setLength(sb.length() - 2);

          // Every field except the joined index is copied from the first pair after sorting.
          PatternColorInfo tagpattern = patterns.get(0).second;
          PatternColorInfo newPattern = new PatternColorInfo(tagpattern.getGuid(), tagpattern.getPaletteGuid(), sb.toString(),
              tagpattern.getSource(), tagpattern.getColorCount(), tagpattern.getColorIntensityText(),
              tagpattern.getRadius(), tagpattern.getHiddenIntensity(), tagpattern.getExtra());
          List<PatternColorInfo> temp = content.patternColorInfos.get(tagpattern.getGuid());
          if (temp == null) {
            temp = new ArrayList<PatternColorInfo>();
            content.patternColorInfos.put(tagpattern.getGuid(), temp);
          }
          temp.add(newPattern);
          // Returning here skips the per-pair loop, so merged pairs are never also stored one by
          // one.
          return;
        }
      }
    }

    // Reached when fewer than two pairs exist, some list was empty, or the guids differ; each
    // surviving last pair is appended under its own pattern guid.
    for (Pair<Integer, PatternColorInfo> pair : patterns) {
      List<PatternColorInfo> temp = content.patternColorInfos.get(pair.second.getGuid());
      if (temp == null) {
        temp = new ArrayList<PatternColorInfo>();
        content.patternColorInfos.put(pair.second.getGuid(), temp);
      }
      temp.add(pair.second);
    }
  }

  /**
   * Fills a name JSON from the first element of nameNodes, one property per LocaleCode whose child
   * element exists and has non-blank trimmed text; locales without text are left out rather than
   * set to "". A failure on one locale is logged and the loop moves on, so a partly filled object
   * can come back. An empty node list returns the builder's starting object unchanged.
   */
  public static JSONObject extractNameJson(NodeList nameNodes) {
    final LocaleCode[] keys = LocaleCode.values();
    JSONObject name = new TemplateJson.JsonBuilder().build();
    if (nameNodes.getLength() > 0) {
      Element nameElements = (Element) nameNodes.item(0);
      for (LocaleCode key : keys) {
        try {
          NodeList nodes = nameElements.getElementsByTagName(key.name());
          if (nodes.getLength() > 0) {
            String localeName = nodes.item(0).getTextContent().trim();
            if (!TextUtils.isEmpty(localeName)) {
              name.put(key.name(), localeName);
            }
          }
        } catch (Throwable t) {
          Logger2.error("TemplateParser", "[extractLookNameToJSON] error occur on assign a name to JSON from a field: " + key.name() + ", exception: " + t.getMessage(), t);
        }
      }
    }
    return name;
  }

  /**
   * Same walk as extractNameJson but for descriptions: every locale key is written, with "" when
   * its element is missing or empty, so once a description element exists the result has all
   * locales. Without one the builder's starting object is returned as built.
   */
  public static JSONObject extractDescriptionJson(NodeList nameNodes) {
    final LocaleCode[] keys = LocaleCode.values();
    JSONObject description = new TemplateJson.DescriptionJsonBuilder().build();
    if (nameNodes.getLength() > 0) {
      Element nameElements = (Element) nameNodes.item(0);
      for (LocaleCode key : keys) {
        try {
          NodeList nodes = nameElements.getElementsByTagName(key.name());
          String localeDescription = "";
          if (nodes.getLength() > 0) {
            localeDescription = nodes.item(0).getTextContent().trim();
          }
          description.put(key.name(), localeDescription);
        } catch (Throwable t) {
          Logger2.error("TemplateParser", "[extractDescriptionToJSON] error occur on assign a description to JSON from a field: " + key.name() + ", exception: " + t.getMessage(), t);
        }
      }
    }
    return description;
  }

  /**
   * Linear search of the template items added so far in this parse; items from a later section, or
   * stored only in the database, are not found, which is one reason presets are parsed after the
   * type sections. Returns null when nothing matches.
   */
  public final TemplateItem findEffectById(String guid) {
    for (TemplateItem look : state.data.templateItems) {
      if (look.getGuid().equals(guid)) {
        return look;
      }
    }
    return null;
  }

  /**
   * True when parseMakeup has already produced a template item with this guid; addTextureIfMissing
   * relies on it to decide whether a system item is needed.
   */
  public final boolean hasEffect(String patternGuid) {
    TemplateItem look = findEffectById(patternGuid);
    return look != null;
  }

  /**
   * Returns "" instead of bare rootPath for a null or empty URL, so a missing attribute stays
   * empty after prefixing; parseMakeup depends on this when it tests the prefixed glpf path before
   * falling back to the obc and obb paths.
   */
  public final String prefixPath(String url) {
    if (!TextUtils.isEmpty(url)) {
      return rootPath + url;
    }
    return "";
  }

  /**
   * Only "wig" effects get an engine color from this lookup; every other type gets "" at once. The
   * palette is looked up first among segments parsed from this file, whose color items are the
   * paletteItems sharing the segment's item id, kept in document order; otherwise segment and
   * items come from the database. The i-th item's JSON is read for "engine_color", so i must be
   * the color's position within the palette.
   */
  public final String getEngineColor(String paletteGuid, String type, int i) {

    String engineColor = "";
    if (!"wig".equals(type)) {
      return engineColor;
    }

    Item item;
    List<Item> items = Collections.emptyList();
    TemplateSegment segment = findLookById(paletteGuid);
    if (segment != null) {
      String itemId = segment.getItemId();
      items = new ArrayList<Item>();
      for (Item item2 : state.data.paletteItems) {
        if (!item2.getId().equals(itemId)) {
          continue;
        }
        items.add(item2);
      }
    } else {
      segment = ItemDao.findSegment(YMKDatabase.getReadableDatabase(), paletteGuid);
      if (segment != null) {
        items = TemplateDao.findItems(YMKDatabase.getReadableDatabase(), segment.getItemId());
      }
    }

    // With fewer than i+1 items the item stays null, the JSON text stays "", and parsing it throws
    // JSONException, which is logged below and leaves the result "". Example: a palette with two
    // items asked for index 2 returns "".
    if (items.size() > i) {
      item = items.get(i);
    } else {
      item = null;
    }

    try {
      String itemjson = "";
      if(item != null){
        itemjson = item.getJson();
      }
      JSONObject json = new JSONObject(itemjson);
      // optString gives "" when the key is missing, so an item without an engine color also yields
      // "".
      engineColor = json.optString("engine_color");
    } catch (Throwable t) {
      Logger2.error("TemplateParser", t.getMessage(), t);
    }
    return engineColor;
  }

  /**
   * Builds an Item from a level_color element whose trimmed text must be exactly 12 characters;
   * any other length returns a placeholder item colored "000000" with "{}" params and no sku guid.
   * The last six characters become the upper-cased color, the first two and the next two are
   * parsed as base-16 numbers and passed to createParamsFromColor as red and green, and characters
   * 4 and 5 are not read. Example: "FF8000aabbcc" gives red 255, green 128 and color "AABBCC";
   * non-hex text in the first four characters throws NumberFormatException up to parseTemplate's
   * catch.
   */
  public final Item buildColorLook(String lookId, int intensity, Node node, String type) {
    Element e = (Element) node;
    final String content = e.getTextContent().trim();
    if (content.length() != 12) {
      return new Item(lookId, type, "000000", String.valueOf(intensity), source.name(), "{}", "", "");
    }

    String skuGuid = e.getAttribute("guid");
    String color = content.substring(6).toUpperCase(Locale.getDefault());
    int red = Integer.parseInt(content.substring(0, 2), 16);
    int green = Integer.parseInt(content.substring(2, 4), 16);
    JSONObject json = Color2.ParamsFactory.createParamsFromColor(red, green, false, 0, "",
        0, "", -1000, -1, -1000, -1, -1, 0, -1, "");
    return new Item(lookId, type, color, String.valueOf(intensity), source.name(), json.toString(), skuGuid, "");
  }

  /**
   * Parses with no makeup item and no SKU metadata, so preset looks fall back to the MAKEUP
   * category.
   */
  public final void parse3() {
    parseTemplate(null, null);
  }

  /**
   * Entry point for a full parse. Any Throwable from opening, DOM parsing or the section parsers
   * is logged and stored in state.error, and whatever was already appended to content stays there;
   * the stream is closed in every case.
   */
  public final void parseTemplate(MakeupItem makeupItem, SkuMetadata skuMetadata) {
    InputStream input = null;
    try {
      if (this.filePath.indexOf("assets://") == 0) {
        input = SdkApplication.getInstance().getAssets().open(this.filePath.substring(9));
      } else {
        input = new FileInputStream(filePath);
      }

      DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
      DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
      Document doc = dBuilder.parse(input);
      // normalize merges adjacent text nodes, so each getTextContent().trim() read below sees a
      // value as one string.
      doc.getDocumentElement().normalize();
      // Only the first "makeup" element is used; the version comes from TemplateFactory's static
      // field, not from the file.
      final Element root = (Element) doc.getElementsByTagName("makeup").item(0);
      final float version = TemplateFactory.version;

      // Without a "makeup" root the document is treated as one pattern: its first "pattern"
      // element is parsed with the SKU metadata's type, and the return below skips presets,
      // reference resolution and translations.
      if (root == null) {
        NodeList pattern_ = doc.getElementsByTagName("pattern");
        pattern_.item(0);
        Element p = (Element) pattern_.item(0);
        parseMakeup(skuMetadata.type, p, version);
      }

      if (root == null) {
        return;
      }

      // Sections are visited in the order of BEAUTY_TYPE_NAMES, not document order, and only the
      // first element with each type name is read; all of them finish before presets so parseLook
      // can see their segments and template items.
      for (String type : TemplateConsts.BEAUTY_TYPE_NAMES) {
        NodeList look = root.getElementsByTagName(type);
        if (look.getLength() == 0) {
          continue;
        }
        Element lookEl = (Element) look.item(0);
        parseChildren(type, lookEl, version);
      }

      // preset elements are matched at any depth below the root.
      parsePresets(makeupItem, root.getElementsByTagName("preset"), version);

      // Must follow all section and preset parsing because it scans the complete pattern-link,
      // segment and texture collections; translations do not depend on it.
      resolveReferences();
      parseTranslations(root.getElementsByTagName("Translation"));

    } catch (Throwable t) {
      Logger2.exception("TemplateParser", "TemplateParser.parse()", t);
      state.error = t;
    } finally {
      IoUtils.closeQuietly(input);
    }
  }

  /**
   * Turns each preset element into a MakeupLook plus the nail styles, pattern links and groups of
   * its effects. Every look_category element adds a MakeupGroup keyed by the preset guid and one
   * translation entry per locale pairing the default text with the localized one. Effects are
   * numbered by position, and that index reaches parseLook, which turns it into the 1-based badge
   * order.
   */
  public final void parsePresets(MakeupItem makeupItem, NodeList look, float version) {
    for (int z = 0; z < look.getLength(); z++) {
      Element effectsEle = (Element) look.item(z);
      NodeList effects = effectsEle.getElementsByTagName("effect");
      NodeList nameList = effectsEle.getElementsByTagName("name");
      NodeList categoryList = effectsEle.getElementsByTagName("look_category");
      NodeList descriptionList = effectsEle.getElementsByTagName("description");
      String guid = effectsEle.getAttribute("guid");
      String thumbnail = androidThumb(effectsEle.getAttribute("thumbnail"), version);
      String previewImage = effectsEle.getAttribute("preview_image");
      String supportedMode = effectsEle.getAttribute("supported_mode");
      String type = effectsEle.getAttribute("look_type");
      JSONObject name = extractNameJson(nameList);
      JSONObject description = extractDescriptionJson(descriptionList);

      for (int i = 0; i < categoryList.getLength(); i++) {
        Map<LocaleCode, String> category = extractMap(categoryList.item(i));
        // Every locale produces an entry, including def itself and locales whose text is "",
        // because extractMap fills all keys.
        for (LocaleCode localeCode : category.keySet()) {
          content.translations.add(new TranslationEntry(
              localeCode.name(),
              category.get(LocaleCode.def),
              category.get(localeCode)));
        }
        MakeupGroup m = new MakeupGroup(guid, type, category.get(LocaleCode.def),
            null, null, null, null);
        content.groups.add(m);
      }

      // effect elements are matched at any depth below the preset element.
      for (int i = 0; i < effects.getLength(); i++) {
        Element effectEl = (Element) effects.item(i);
        // With a patterns section, each pattern and palette combination becomes its own parseLook
        // call that appends a pair to that pattern's list, and mergeLookPatterns then decides
        // which pairs are kept. Without one, a single parseLook call reads pattern and palette
        // guids from child elements and records no pair.
        NodeList patterns = effectEl.getElementsByTagName("patterns");
        if (patterns.getLength() > 0) {
          Element patternsEle = (Element) patterns.item(0);
          NodeList patternList = patternsEle.getElementsByTagName("pattern");
          List<List<Pair<Integer, PatternColorInfo>>> patternLists = new ArrayList<List<Pair<Integer, PatternColorInfo>>>();
          for (int j = 0; j < patternList.getLength(); j++) {
            Element pattern = (Element) patternList.item(j);
            NodeList palettes = ((Element) pattern.getElementsByTagName("palettes").item(0)).getElementsByTagName("palette");
            List<Pair<Integer, PatternColorInfo>> list = new ArrayList<Pair<Integer, PatternColorInfo>>();
            // The list is registered before it is filled, so a pattern without palettes still
            // contributes an empty list, which turns off merging in mergeLookPatterns.
            patternLists.add(list);
            for (int k = 0; k < palettes.getLength(); k++) {
              Element palette = (Element) palettes.item(k);
              parseLook(effectEl, guid, version, i, pattern, palette, list);
            }
          }
          mergeLookPatterns(content, patternLists);
        } else {
          parseLook(effectEl, guid, version, i, null, null, null);
        }
      }

      // User-made presets always get edit mode ALL; every other look type takes its mode from
      // supported_mode through EditMode.fromName.
      final TemplateJson.TemplateType modeLookType = TemplateJson.TemplateType.fromName(type);
      TemplateJson.EditMode editMode = modeLookType == TemplateJson.TemplateType.USERMADE
          ? TemplateJson.EditMode.ALL : TemplateJson.EditMode.fromName(supportedMode);
      boolean downloadable = (source == BeautyConfig.DOWNLOAD);
      String subtype = "";
      // The category comes from the makeup item when one is given, else MAKEUP; subtype is always
      // empty.
      MakeupLook.Category category = (makeupItem != null) ? makeupItem.getCategory() : MakeupLook.Category.MAKEUP;
      MakeupLook makeupLook = new MakeupLook.Builder(guid)
          .setVersion(version)
          .setNameJson(name.toString())
          .setDescriptionJson(description.toString())
          .setThumbnailUrl(prefixPath(thumbnail))
          .setPreviewImageUrl(prefixPath(previewImage))
          .setSource(source.name())
          .setEditMode(editMode.name())
          .setDownloadable(downloadable)
          .setSubtype(subtype)
          .setCategory(category.value)
          .build();
      content.makeupLooks.add(makeupLook);
    }
  }

  /**
   * Registers a guid the template refers to but does not define, as an ID_SYSTEM item mapped to
   * the BeautyMode for the template name. A later call with the same guid replaces the earlier
   * entry, and an empty guid is ignored.
   */
  public final void addSystemItem(String guid, String templateName) {
    if (!TextUtils.isEmpty(guid)) {
      BeautyMode mode = TemplateConsts.fromTemplateName(templateName);
      TemplateFactory.SystemItem c;
      c = new TemplateFactory.SystemItem(guid, TemplateFactory.SystemItem.Kind.ID_SYSTEM, mode, source);
      content.idSystemComponents.put(guid, c);
    }
  }

  /**
   * Walks only the direct children of one beauty-type element and dispatches on node name; text
   * and comment nodes match no branch and are skipped. Repeated children of the same kind are each
   * handled, in document order.
   */
  public final void parseChildren(String type, Element look, float version) throws JSONException {
    NodeList children = look.getChildNodes();
    for (int j = 0; j < children.getLength(); j++) {
      Node sku = children.item(j);
      if (sku.getNodeName().equals("patterns")) {
        Element patterns = (Element) sku;
        NodeList pattern = patterns.getElementsByTagName("pattern");
        for (int k = 0; k < pattern.getLength(); k++) {
          Element p = (Element) pattern.item(k);
          parseMakeup(type, p, version);
        }
      } else if (sku.getNodeName().equals("colors")) {
        Element colors = (Element) sku;
        List<String> engineColors = null;
        // engine_colors is searched in the whole type element, not inside this colors child, and
        // only its first occurrence counts; engineColors stays null when it is absent, which
        // parseColors treats as no engine colors at all.
        NodeList engine_colors = look.getElementsByTagName("engine_colors");
        if (engine_colors.getLength() > 0) {
          engineColors = new ArrayList<String>();
          Element engineRoot = (Element) engine_colors.item(0);
          NodeList engineColorsNodes = engineRoot.getElementsByTagName("engine_color");

          for (int index = 0; index < engineColorsNodes.getLength(); index++) {
            engineColors.add(engineColorsNodes.item(index).getTextContent().trim());
          }
        }
        parseColors(type, colors, engineColors, version);


      } else if (sku.getNodeName().equals("palettes")) {
        Element palettes = (Element) sku;
        parsePalettes(type, palettes, version);
      } else if (sku.getNodeName().equals("styles")) {
        Element styles = (Element) sku;
        parseStyles(styles);
      } else if ("textures".equals(sku.getNodeName())) {
        Element textures = (Element) sku;
        parseTextures(textures, version);
      }
    }
  }

  /**
   * Turns the color and level_color elements of a colors section into items and one-color
   * segments. Each gets a key, its guid or else its generated id, and an empty pattern list under
   * that key in patternsByPalette; a pattern_guid attribute adds one PatternColorInfo linking that
   * pattern to the segment. Segments are added only when the key is not in the database or the
   * source is SKU.
   */
  public final void parseColors(String type, Element colors, List<String> engineColors, float version) {
    NodeList color = colors.getElementsByTagName("color");
    NodeList levelColor = colors.getElementsByTagName("level_color");
    for (int k = 0; k < color.getLength(); k++) {
      Node c = color.item(k);
      Element p = (Element) c;
      String skuGuid = p.getAttribute("sku_guid");
      // The sku guid is recorded even when the attribute is missing, so "" can enter skuGuids
      // here, unlike parsePalettes and parseLook, which test for emptiness first.
      content.skuGuids.add(skuGuid);
      String ints = p.getAttribute("intensity");
      final int intensity = TemplateConsts.parseInt(ints);

      String engineColor = null;
      // Engine colors pair with colors by position: the k-th engine color goes with the k-th
      // color, and colors beyond the end of the list get none.
      if (engineColors != null && engineColors.size() > k) {
        engineColor = engineColors.get(k);
      }

      final Item item = buildLook(TemplateFactory.newId(), c, intensity, false, -1, -1, type, engineColor, null, -1, -1, -1, -1, -1, null, source.name());
      // An empty guid attribute falls back to the freshly generated id, so the key is never empty.
      String key = !TextUtils.isEmpty(item.getGuid()) ? item.getGuid() : item.getId();
      content.items.add(item);
      // put replaces any list already stored under this key, dropping pattern links that an
      // earlier section attached to the same guid.
      content.patternsByPalette.put(key, new ArrayList<PatternColorInfo>());

      // These four types keep the item but get no segment and no default pattern link.
      if (type.equals("eye_shadow") || type.equals("lipstick") || type.equals("face_contour_pattern") || type.equals("hair_dye")) {
        continue;
      }
      PaletteData.FinishSettings finishSettings = new PaletteData.FinishSettings.Builder().build();
      // The segment takes the key as its guid and the item id as its item id, with a color count
      // of 1 and default finish settings.
      TemplateSegment segment = new TemplateSegment(key, item.getId(), 1, "", "", source.name(), version, source == BeautyConfig.DOWNLOAD,
          skuGuid, type, p.getAttribute("color_number"), "", GsonHolder.gson.toJson(finishSettings));
      if (!existsInDatabase(segment.getGuid()) || source == BeautyConfig.SKU) {
        content.segments.add(segment);

        // default pattern
        String patternGuid = p.getAttribute("pattern_guid");
        if (!TextUtils.isEmpty(patternGuid)) {
          PatternColorInfo info = new PatternColorInfo(patternGuid, segment.getGuid(),
              source.name(), 1, ints, "", "", PatternColorInfo.DEFAULT_EXTRA);
          content.patternsByPalette.get(key).add(info);
        }

      }
    }

    // Level colors differ from plain colors: the item is added only together with its segment, so
    // a level color already in the database and not from SKU leaves nothing but its empty pattern
    // list behind.
    for (int k = 0; k < levelColor.getLength(); k++) {
      Node c = levelColor.item(k);
      Element e = (Element) c;
      int intensity = TemplateConsts.parseInt(e.getAttribute("intensity"));

      Item item = buildColorLook(TemplateFactory.newId(), intensity, c, type);
      String key = !TextUtils.isEmpty(item.getGuid()) ? item.getGuid() : item.getId();
      content.patternsByPalette.put(key, new ArrayList<PatternColorInfo>());
      String pattern_guid = e.getAttribute("pattern_guid");
      PaletteData.FinishSettings finishSettings = new PaletteData.FinishSettings.Builder().build();
      TemplateSegment segment = new TemplateSegment(key, item.getId(), 1, "", "",
          source.name(), version, source == BeautyConfig.DOWNLOAD, e.getAttribute("sku_guid"),
          type, e.getAttribute("color_number"), "", GsonHolder.gson.toJson(finishSettings));
      if (!existsInDatabase(segment.getGuid()) || source == BeautyConfig.SKU) {
        content.items.add(item);
        content.segments.add(segment);
        if (!TextUtils.isEmpty(pattern_guid)) {
          PatternColorInfo info = new PatternColorInfo(pattern_guid, segment.getGuid(),
              source.name(), 1, "" + intensity, "", "", PatternColorInfo.DEFAULT_EXTRA);
          content.patternsByPalette.get(key).add(info);
        }

      }
    }
  }

  /**
   * Copies each style element's guid, inner_ratio and feather_strength as raw strings into a
   * StyleEntry; missing attributes become "".
   */
  public final void parseStyles(Element styles) {
    NodeList style = styles.getElementsByTagName("style");
    for (int l = 0; l < style.getLength(); l++) {
      Element s = (Element) style.item(l);
      String guid = s.getAttribute("guid");
      String inner_ratio = s.getAttribute("inner_ratio");
      String feather_strength = s.getAttribute("feather_strength");
      StyleEntry entry = new StyleEntry(guid, inner_ratio, feather_strength);
      content.styles.add(entry);
    }
  }

  /**
   * <pre>
   * &lt;textures&gt;
   *   &lt;texture guid="..." thumbnail="thumb/..."/&gt;
   * &lt;/textures&gt;
   * </pre>
   */
  public final void parseTextures(Element textures, float version) {
    // Each texture becomes a thumbnail record whose single URL is rootPath plus the
    // version-adjusted thumbnail, or "" when there is none; the third field is always empty.
    NodeList textureNodes = textures.getElementsByTagName("texture");
    for (int i = 0; i < textureNodes.getLength(); i++) {
      Element texture = (Element) textureNodes.item(i);
      String guid = texture.getAttribute("guid");

      String thumbnail = androidThumb(texture.getAttribute("thumbnail"), version);
      content.textures.add(new ThumbnailRecord(guid, Collections.singletonList(
          (!TextUtils.isEmpty(thumbnail)) ? rootPath + thumbnail : ""), ""));
    }
  }

  /**
   * Builds one nail style for a preset effect, optionally tied to one pattern element (mke) and
   * one palette element. Scalar settings are the trimmed text of the first element with each tag
   * name anywhere below the effect, "" or null when absent, and end up packed into BrowParams and
   * NailEffectParams JSON. Along the way it adds the effect's color items under a fresh style
   * guid, may add a new palette segment and a style entry, records a pattern/palette pair in list,
   * and registers the pattern as a system item when no template item defines it.
   */
  public final void parseLook(Element effectEl, String guid, float version, int i, Element mke,
                              Element palette, List<Pair<Integer, PatternColorInfo>> list) {
    NodeList nameList = effectEl.getElementsByTagName("name");
    // Both ids are new on every call, so each pattern and palette combination of one effect gets
    // its own style and its own generated palette id.
    String styleguid = TemplateFactory.newId();
    String generatedPaletteGuid = TemplateFactory.newId();
    boolean downloadable = true;
    // i is the zero-based effect index, so the first effect gets badge "1".
    String effectOrder = String.valueOf(i + 1);

    List<String> texture = Collections.emptyList();
    String patternGuid = null;
    NodeList patternGuidNode = effectEl.getElementsByTagName("pattern_guid");
    String paletteGuid = null;
    String paletteColorIndex = null;
    NodeList paletteGuidNode = effectEl.getElementsByTagName("palette_guid");
    String skuGuid = null;
    NodeList skuGuidNode = effectEl.getElementsByTagName("sku_guid");
    String patternMaskIndex = null;
    String effectType = null;
    NodeList effectTypeNode = effectEl.getElementsByTagName("effect_type");
    String globalIntensity = "";
    NodeList globalIntensityNode = effectEl.getElementsByTagName("global_intensity");
    NodeList color = effectEl.getElementsByTagName("color");
    NodeList colorIntensityNode = effectEl.getElementsByTagName("color_intensity");
    NodeList isShimmerNode = effectEl.getElementsByTagName("color_is_shimmer");
    NodeList shimmerIntensityNode = effectEl.getElementsByTagName("shimmer_intensity");
    NodeList glowIntensityNode = effectEl.getElementsByTagName("glow_intensity");
    NodeList shimmerDensityNode = effectEl.getElementsByTagName("shimmer_density");
    NodeList intensityNode = effectEl.getElementsByTagName("intensity");
    NodeList hiddenIntensityNode = effectEl.getElementsByTagName("hidden_intensity");
    NodeList shineIntensityNode = effectEl.getElementsByTagName("shine_intensity");
    NodeList metallicIntensityNode = effectEl.getElementsByTagName("metallic_intensity");
    NodeList shimmerColorNode = effectEl.getElementsByTagName("shimmer_color");
    NodeList radiusNode = effectEl.getElementsByTagName("radius");
    NodeList levelColorNode = effectEl.getElementsByTagName("level_color");
    NodeList featherStrengthNode = effectEl.getElementsByTagName("feather_strength");
    NodeList innerRatioNode = effectEl.getElementsByTagName("inner_ratio");
    NodeList coloredMaskIndexNode = effectEl.getElementsByTagName("colored_mask_index");
    String coloredMaskIndex = "";
    NodeList positionNode = effectEl.getElementsByTagName("position");
    String position = "";
    NodeList foundationIntensityModeNode = effectEl.getElementsByTagName("foundation_intensity_mode");
    String foundationIntensityMode = "";
    NodeList browdefinitionNode = effectEl.getElementsByTagName("browdefinition");
    NodeList browcurvatureNode = effectEl.getElementsByTagName("browcurvature");
    NodeList browthicknessNode = effectEl.getElementsByTagName("browthickness");
    NodeList browpositionxNode = effectEl.getElementsByTagName("browpositionx");
    NodeList browpositionyNode = effectEl.getElementsByTagName("browpositiony");
    NodeList browheadlocationNode = effectEl.getElementsByTagName("browheadlocation");
    NodeList browtaillocationNode = effectEl.getElementsByTagName("browtaillocation");
    String browdefinition = "";
    String browcurvature = "";
    String browthickness = "";
    String browpositionx = "";
    String browpositiony = "";
    String browheadlocation = "";
    String browtaillocation = "";

    NodeList skuSetNode = effectEl.getElementsByTagName("sku_set");
    String skuSet = null;

    NodeList ombreRangeNode = effectEl.getElementsByTagName("ombre_range");
    String ombreRange = null;

    NodeList ombreLineOffsetNode = effectEl.getElementsByTagName("ombre_line_offset");
    String ombreLineOffset = null;

    NodeList texturesNode = effectEl.getElementsByTagName("textures");

    NodeList thicknessNode = effectEl.getElementsByTagName("thickness");
    String thickness = "";
    NodeList smoothnessNode = effectEl.getElementsByTagName("smoothness");
    String smoothness = "";
    NodeList nailPositionNode = effectEl.getElementsByTagName("nail_position");
    String nailPosition = "";
    NodeList transparencyNode = effectEl.getElementsByTagName("transparency");
    String transparency = "";
    NodeList lightNode = effectEl.getElementsByTagName("light");
    String light = "";
    NodeList diffuseNode = effectEl.getElementsByTagName("diffuse");
    String diffuse = "";
    NodeList reflectionNode = effectEl.getElementsByTagName("reflection");
    String reflection = "";
    NodeList contrastNode = effectEl.getElementsByTagName("contrast");
    String contrast = "";
    NodeList roughnessNode = effectEl.getElementsByTagName("roughness");
    String roughness = "";
    NodeList finishTypeNode = effectEl.getElementsByTagName("finish_type");
    String finishType = "";
    NodeList shimmerOpacityNode = effectEl.getElementsByTagName("shimmer_opacity");
    String shimmerOpacity = "";
    NodeList texturedGranularityNode = effectEl.getElementsByTagName("textured_granularity");
    String texturedGranularity = "";
    NodeList shimmerGranularityNode = effectEl.getElementsByTagName("shimmer_granularity");
    String shimmerGranularity = "";
    NodeList objectDistanceRatioNode = effectEl.getElementsByTagName("object_distance_ratio");
    String objectDistanceRatio = "";
    NodeList isRigidBodyNode = effectEl.getElementsByTagName("is_rigid_body");
    String isRigidBody = "";

    NodeList objectDistanceRatioBackNode = effectEl.getElementsByTagName("object_distance_ratio_back");
    String objectDistanceRatioBack = "";

    NodeList objectDistanceRatioPalmNode = effectEl.getElementsByTagName("object_distance_ratio_palm");
    String objectDistanceRatioPalm = "";

    NodeList adaptiveRotateNode = effectEl.getElementsByTagName("adaptive_rotate");
    String adaptiveRotate = "";

    NodeList fullnessNode = effectEl.getElementsByTagName("fullness");
    String fullness = "";
    NodeList wrinklessNode = effectEl.getElementsByTagName("wrinkless");
    String wrinkless = "";

    TextureItem paletteTexture = null;

    // Attributes of the pattern and palette elements win over the effect's pattern_guid and
    // palette_guid children. patternMaskIndex and paletteColorIndex can only come from those
    // elements, and since getAttribute returns "" rather than null they are non-null whenever the
    // element was passed.
    if (mke != null) {
      patternGuid = mke.getAttribute("pattern_guid");
      patternMaskIndex = mke.getAttribute("pattern_mask_index");
    } else if (patternGuidNode.getLength() > 0) {
      patternGuid = patternGuidNode.item(0).getTextContent().trim();
    }
    if (palette != null) {
      paletteGuid = palette.getAttribute("palette_guid");
      paletteColorIndex = palette.getAttribute("palette_color_index");
    } else if (paletteGuidNode.getLength() > 0) {
      paletteGuid = paletteGuidNode.item(0).getTextContent().trim();
    }

    if (skuGuidNode.getLength() > 0) {
      skuGuid = skuGuidNode.item(0).getTextContent().trim();
    }
    if (!TextUtils.isEmpty(skuGuid)) {
      content.skuGuids.add(skuGuid);
    }

    if (effectTypeNode.getLength() > 0) {
      effectType = effectTypeNode.item(0).getTextContent().trim();
    }

    if (globalIntensityNode.getLength() > 0) {
      globalIntensity = globalIntensityNode.item(0).getTextContent().trim();
    }

    if (coloredMaskIndexNode.getLength() > 0) {
      coloredMaskIndex = coloredMaskIndexNode.item(0).getTextContent().trim();
    }

    if (positionNode.getLength() > 0) {
      position = positionNode.item(0).getTextContent().trim();
    }

    if (skuSetNode.getLength() > 0) {
      skuSet = skuSetNode.item(0).getTextContent().trim();
    }

    if (ombreRangeNode.getLength() > 0) {
      ombreRange = ombreRangeNode.item(0).getTextContent().trim();
    }

    if (ombreLineOffsetNode.getLength() > 0) {
      ombreLineOffset = ombreLineOffsetNode.item(0).getTextContent().trim();
    }

    if (thicknessNode.getLength() > 0) {
      thickness = thicknessNode.item(0).getTextContent().trim();
    }

    if (smoothnessNode.getLength() > 0) {
      smoothness = smoothnessNode.item(0).getTextContent().trim();
    }

    String intensity = "";
    if (intensityNode.getLength() > 0) {
      intensity = intensityNode.item(0).getTextContent().trim();
    }

    String hiddenIntensity = "";
    if (hiddenIntensityNode.getLength() > 0) {
      hiddenIntensity = hiddenIntensityNode.item(0).getTextContent().trim();
    }

    String radius = "";
    if (radiusNode.getLength() > 0) {
      radius = radiusNode.item(0).getTextContent().trim();
    }

    String shineIntensity = "";
    if (shineIntensityNode.getLength() > 0) {
      shineIntensity = shineIntensityNode.item(0).getTextContent().trim();
    }
    // hidden_intensity falls back to shine_intensity when missing or empty: shine "40" with no
    // hidden value gives "40".
    String effectiveHiddenIntensity;
    if (!TextUtils.isEmpty(hiddenIntensity)) {
      effectiveHiddenIntensity = hiddenIntensity;
    } else {
      effectiveHiddenIntensity = shineIntensity;
    }
    if (foundationIntensityModeNode.getLength() > 0) {
      foundationIntensityMode = foundationIntensityModeNode.item(0).getTextContent().trim();
    }
    if (browdefinitionNode.getLength() > 0) {
      browdefinition = browdefinitionNode.item(0).getTextContent().trim();
    }
    if (browcurvatureNode.getLength() > 0) {
      browcurvature = browcurvatureNode.item(0).getTextContent().trim();
    }
    if (browtaillocationNode.getLength() > 0) {
      browtaillocation = browtaillocationNode.item(0).getTextContent().trim();
    }
    if (browheadlocationNode.getLength() > 0) {
      browheadlocation = browheadlocationNode.item(0).getTextContent().trim();
    }
    if (browthicknessNode.getLength() > 0) {
      browthickness = browthicknessNode.item(0).getTextContent().trim();
    }
    if (browpositionxNode.getLength() > 0) {
      browpositionx = browpositionxNode.item(0).getTextContent().trim();
    }
    if (browpositionyNode.getLength() > 0) {
      browpositiony = browpositionyNode.item(0).getTextContent().trim();
    }

    // A mismatch between shimmer flags and colors is only logged; parsing continues with whatever
    // flags exist.
    if (isShimmerNode.getLength() != 0 &&
        isShimmerNode.getLength() != color.getLength()) {
      Logger2.warning("TemplateParser", "parse() warning. colorCount(" + 0 +
          ") != isShimmerCount(" + isShimmerNode.getLength() + ") (presetGUID=" + guid + ")");
    }

    // The style's color list is registered before both loops so that plain colors and level colors
    // append to the same list.
    content.colorItems.put(styleguid, new ArrayList<Item>());
    String colorCount = null;
    int colorCountValue = 0;
    String colorIntensities = null;
    // true when the palette is neither in this template nor in the database yet
    boolean isNewPalette = false;
    // Values for color a come from the a-th element of each per-color list. color_intensity is
    // parsed as a float and truncated, and absent values become -1; a non-numeric value throws out
    // of parseLook and parsePresets and ends the whole parse in parseTemplate's catch.
    if (color.getLength() > 0) {
      colorCountValue = color.getLength();
      colorCount = String.valueOf(colorCountValue);
      NodeList engineColorNode = effectEl.getElementsByTagName("engine_color");
      NodeList innerTextNode = effectEl.getElementsByTagName("inner_text");

      for (int a = 0; a < color.getLength(); a++) {
        int intensityValue = -1;
        if (colorIntensityNode.getLength() > a) {
          intensityValue = (int) Float.parseFloat(colorIntensityNode.item(a).getTextContent().trim());
        }
        boolean shimmer = TemplateFactory.isShimmerAt(isShimmerNode, a);
        int shimmerIntensity = getShimmerIntensity(shimmerIntensityNode, a);
        int glowIntensity = getShimmerIntensity(glowIntensityNode, a);
        int shimmerDensity = getShimmerIntensity(shimmerDensityNode, a);
        int shimmerGranularityValue = getShimmerIntensity(shimmerGranularityNode, a);
        int metallicIntensity = getShimmerIntensity(metallicIntensityNode, a);
        int shimmerColor = getShimmerIntensity(shimmerColorNode, a);

        String innerText = "";
        if (innerTextNode.getLength() > a) {
          innerText = innerTextNode.item(a).getTextContent();
        }
        String engineColor = "";
        if (engineColorNode.getLength() > a) {
          engineColor = engineColorNode.item(a).getTextContent();
        }
        // Without an engine_color element for this position the color is looked up from the
        // palette's stored items, which yields a value only for wig effects.
        if (engineColor.isEmpty()) {
          engineColor = getEngineColor(paletteGuid, effectType, a);
        }
        final Item item = buildLook(generatedPaletteGuid, color.item(a), intensityValue, shimmer, shimmerIntensity, -1,
            effectType, engineColor, null, glowIntensity, shimmerDensity, shimmerGranularityValue, metallicIntensity, shimmerColor, innerText, source.name());
        // Intensities are joined without spaces: 50 and then 70 give "50,70"; the string is later
        // stored with the pattern pair.
        String colorIntensity = item.getIntensity();
        if (colorIntensities == null) {
          colorIntensities = colorIntensity;
        } else {
          colorIntensities = colorIntensities + "," + colorIntensity;
        }
        // Every color carrying a guid replaces paletteGuid, so the last such color decides which
        // palette the style points to; colors without a guid leave it unchanged.
        paletteGuid = !item.getGuid().isEmpty() ? item.getGuid() : paletteGuid;
        final List<Item> records = content.colorItems.get(styleguid);
        records.add(item);
      }
      // Evaluated once after the loop, with the final paletteGuid. A null paletteGuid matches no
      // segment and counts as not in the database, so it is treated as new and the generated id is
      // used below.
      isNewPalette = !containsLook(paletteGuid) && !existsInDatabase(paletteGuid);
    }

    // When both color and level_color elements exist, the level colors' count overrides colorCount
    // and isNewPalette is recomputed from the last level color guid; colorIntensities is not
    // extended by level colors.
    if (levelColorNode.getLength() > 0) {
      colorCountValue = levelColorNode.getLength();
      colorCount = String.valueOf(colorCountValue);
      for (int a = 0; a < levelColorNode.getLength(); a++) {
        int intensityValue = -1;
        if (colorIntensityNode.getLength() > a) {
          intensityValue = (int) Float.parseFloat(colorIntensityNode.item(a).getTextContent().trim());
        }
        Item item = buildColorLook(generatedPaletteGuid, intensityValue, levelColorNode.item(a), effectType);
        paletteGuid = !item.getGuid().isEmpty() ? item.getGuid() : paletteGuid;
        final List<Item> records = content.colorItems.get(styleguid);
        records.add(item);
      }
      isNewPalette = !containsLook(paletteGuid) && !existsInDatabase(paletteGuid);
    }

    String styleEntryGuid = null;
    // Needs both feather_strength and inner_ratio; then a new StyleEntry is added and linked
    // through StyleInfo to the palette guid, or to the generated one when none is known, with the
    // fullness value fixed at 100.
    if (featherStrengthNode.getLength() > 0 && innerRatioNode.getLength() > 0) {
      styleEntryGuid = TemplateFactory.newId();
      String feather_strength = featherStrengthNode.item(0).getTextContent().trim();
      String inner_ratio = innerRatioNode.item(0).getTextContent().trim();
      final StyleEntry s = new StyleEntry(styleEntryGuid, inner_ratio, feather_strength);
      content.styles.add(s);

      final StyleInfo entry = new StyleInfo(paletteGuid != null ? paletteGuid : generatedPaletteGuid,
          styleEntryGuid, TemplateConsts.parseInt(inner_ratio),
          TemplateConsts.parseInt(feather_strength), TemplateConsts.parseInt("100"));
      content.paletteStyles.add(entry);
    }

    // Each textures element contributes its whole trimmed text as one id, in document order;
    // without any the effect keeps an immutable empty list.
    if (texturesNode.getLength() > 0) {
      texture = new LinkedList<String>();
      for (int i2 = 0; i2 < texturesNode.getLength(); i2++) {
        Element textureNode = (Element) texturesNode.item(i2);
        String textureId = textureNode.getTextContent().trim();
        texture.add(textureId);
      }
    }

    if (transparencyNode.getLength() > 0) {
      transparency = transparencyNode.item(0).getTextContent().trim();
    }

    if (lightNode.getLength() > 0) {
      light = lightNode.item(0).getTextContent().trim();
    }

    if (diffuseNode.getLength() > 0) {
      diffuse = diffuseNode.item(0).getTextContent().trim();
    }
    if (reflectionNode.getLength() > 0) {
      reflection = reflectionNode.item(0).getTextContent().trim();
    }
    if (contrastNode.getLength() > 0) {
      contrast = contrastNode.item(0).getTextContent().trim();
    }
    if (roughnessNode.getLength() > 0) {
      roughness = roughnessNode.item(0).getTextContent().trim();
    }
    if (finishTypeNode.getLength() > 0) {
      finishType = finishTypeNode.item(0).getTextContent().trim();
    }
    if (nailPositionNode.getLength() > 0) {
      nailPosition = nailPositionNode.item(0).getTextContent().trim();
    }

    if (shimmerOpacityNode.getLength() > 0) {
      shimmerOpacity = shimmerOpacityNode.item(0).getTextContent().trim();
    }

    if (texturedGranularityNode.getLength() > 0) {
      texturedGranularity = texturedGranularityNode.item(0).getTextContent().trim();
    }

    if (shimmerGranularityNode.getLength() > 0) {
      shimmerGranularity = shimmerGranularityNode.item(0).getTextContent().trim();
    }

    if (objectDistanceRatioNode.getLength() > 0) {
      objectDistanceRatio = objectDistanceRatioNode.item(0).getTextContent().trim();
    }

    if (isRigidBodyNode.getLength() > 0) {
      isRigidBody = isRigidBodyNode.item(0).getTextContent().trim();
    }

    if (objectDistanceRatioBackNode.getLength() > 0) {
      objectDistanceRatioBack = objectDistanceRatioBackNode.item(0).getTextContent().trim();
    }

    if (objectDistanceRatioPalmNode.getLength() > 0) {
      objectDistanceRatioPalm = objectDistanceRatioPalmNode.item(0).getTextContent().trim();
    }

    if (adaptiveRotateNode.getLength() > 0) {
      adaptiveRotate = adaptiveRotateNode.item(0).getTextContent().trim();
    }

    if (fullnessNode.getLength() > 0) {
      fullness = fullnessNode.item(0).getTextContent().trim();
    }

    if (wrinklessNode.getLength() > 0) {
      wrinkless = wrinklessNode.item(0).getTextContent().trim();
    }

    // These finish values go onto a new palette segment below and are also passed to
    // NailEffectParams.
    final PaletteData.FinishSettings finishSettings = new PaletteData.FinishSettings.Builder()
        .setTransparency(transparency)
        .setLight(light)
        .setDiffuse(diffuse)
        .setReflection(reflection)
        .setContrast(contrast)
        .setRoughness(roughness)
        .setFinishType(finishType)
        .build();
    // A new palette with a known guid becomes a segment under that guid; its item id is the
    // generated id every color item above was built with, which keeps segment and items linked,
    // and it is downloadable only for DOWNLOAD sources. A new palette without any guid is keyed by
    // the generated id itself and gets default finish settings instead of the ones read above.
    String resolvedPaletteGuid;
    if (isNewPalette) {
      if (paletteGuid != null) {
        final JSONObject nameJSON = extractNameJson(nameList);
        final TemplateSegment segment = new TemplateSegment(paletteGuid, generatedPaletteGuid, colorCountValue, nameJSON.toString(),
            "", source.name(), version, source != BeautyConfig.DOWNLOAD ? false : downloadable, "", effectType, "", "",
            GsonHolder.gson.toJson(finishSettings));
        resolvedPaletteGuid = paletteGuid;
        content.segments.add(segment);
      } else {
        final JSONObject nameJSON = extractNameJson(nameList);
        PaletteData.FinishSettings finishSettings2 = new PaletteData.FinishSettings.Builder().build();
        TemplateSegment segment = new TemplateSegment(generatedPaletteGuid, generatedPaletteGuid, colorCountValue, nameJSON.toString(), "",
            source.name(), version, source == BeautyConfig.DOWNLOAD, "", effectType, "", "", GsonHolder.gson.toJson(finishSettings2));
        content.segments.add(segment);
        resolvedPaletteGuid = generatedPaletteGuid;
      }
      // A new palette starts with an empty pattern list; a palette that already exists keeps its
      // guid, which is null when the effect names none.
      content.patternsByPalette.put(resolvedPaletteGuid, new ArrayList<PatternColorInfo>());
    } else {
      resolvedPaletteGuid = paletteGuid;
    }
    // Brow definition goes through parseInt, while the other brow values use parseIntOr with -1000
    // as the alternative value.
    final BrowParams browParams = new BrowParams.BrowParamsBuilder()
        .setIntensity(TemplateConsts.parseInt(intensity))
        .setHiddenIntensity(TemplateConsts.parseInt(effectiveHiddenIntensity))
        .setRadius(TemplateConsts.parseInt(radius))
        .setBrows(TemplateConsts.parseInt(browdefinition),
            TemplateConsts.parseIntOr(browcurvature, -1000),
            TemplateConsts.parseIntOr(browthickness, -1000),
            TemplateConsts.parseIntOr(browpositionx, -1000),
            TemplateConsts.parseIntOr(browpositiony, -1000),
            TemplateConsts.parseIntOr(browheadlocation, -1000),
            TemplateConsts.parseIntOr(browtaillocation, -1000)
        )
        .build();

    // The nail effect points at resolvedPaletteGuid, so the segment decision above has to come
    // first.
    final NailEffectParams.NailEffectParamsBuilder builder = new NailEffectParams.NailEffectParamsBuilder()
        .setPaletteGuid(resolvedPaletteGuid)
        .setVersion(version)
        .setGlobalIntensity(TemplateConsts.parseInt(globalIntensity))
        .setColoredMaskIndex(TemplateConsts.parseInt(coloredMaskIndex))
        .setPosition(position)
        .setFoundationIntensityMode(foundationIntensityMode);

    // True only when parsePresets passed both a pattern element and a palette element, which is
    // also the only case in which list is non-null. The pair's key is the pattern mask index, and
    // its info carries the color count and joined intensities gathered above.
    if (patternMaskIndex != null && paletteColorIndex != null) {
      builder.setPatternMaskIndex(TemplateConsts.parseInt(patternMaskIndex))
          .setPaletteColorIndex(TemplateConsts.parseInt(paletteColorIndex));
      final Integer key = TemplateConsts.parseInt(patternMaskIndex);
      final PatternColorInfo info = new PatternColorInfo(patternGuid, resolvedPaletteGuid,
          paletteColorIndex, source.name(), colorCountValue, colorIntensities, "", "", null);
      Pair<Integer, PatternColorInfo> pair = new Pair<Integer, PatternColorInfo>(key, info);
      list.add(pair);
    }

    builder.setSkuGuid(skuGuid)
        .setSkuSet(skuSet)
        .setOmbreRange(ombreRange)
        .setOmbreLineOffset(ombreLineOffset)
        .setTexture(texture)
        .setThickness(TemplateConsts.parseInt(thickness))
        .setSmoothness(TemplateConsts.parseInt(smoothness))
        .setNailPosition(nailPosition)
        .setTransparency(transparency)
        .setLight(light)
        .setDiffuse(diffuse)
        .setReflection(reflection)
        .setContrast(contrast)
        .setRoughness(roughness)
        .setFinishType(finishType)
        .setShimmerOpacity(shimmerOpacity)
        .setTexturedGranularity(texturedGranularity)
        .setShimmerGranularity(shimmerGranularity)
        .setObjectDistanceRatio(objectDistanceRatio)
        .setIsRigidBody(isRigidBody)
        .setObjectDistanceRatioBack(objectDistanceRatioBack)
        .setObjectDistanceRatioPalm(objectDistanceRatioPalm)
        .setAdaptiveRotate(adaptiveRotate)
        .setFullness(fullness)
        .setWrinkless(wrinkless);

    // Only blush effects take texture settings: first from a palette texture parsed in this file
    // with the same palette guid, else from the first one stored in the database for it; with
    // neither, no texture fields are set.
    if ("blush".equals(effectType)) {
      if (!CollectionUtils.isEmpty(content.paletteTextures)) {
        for (TextureItem candidate : content.paletteTextures) {
          if (TextUtils.equals(candidate.getPaletteGuid(), resolvedPaletteGuid)) {
            paletteTexture = candidate;
            break;
          }
        }
      }
      if (paletteTexture == null) {
        List<TextureItem> paletteTextures2 = TextureDao.findByPaletteGuid(YMKDatabase.getReadableDatabase(), resolvedPaletteGuid);
        if (!paletteTextures2.isEmpty()) {
          paletteTexture = paletteTextures2.get(0);
        }
      }
      if (paletteTexture != null) {
        builder.setTextureType(paletteTexture.getTextureGuid())
            .setGlowStrength(paletteTexture.getSettings().getGlowStrength())
            .setShimmerDensity(String.valueOf(paletteTexture.getSettings().getShimmerDensity()))
            .setShimmerColor(paletteTexture.getSettings().getShimmerColor());
      }
    }

    final NailEffectParams nailEffectParams = builder.build();
    // The builder fields carry this parser's values: the generated palette id and color count go
    // to tag and category, brow JSON to label, effect order to badge, nail effect JSON to author,
    // and the style entry guid, possibly null, to url.
    content.nailStyles.add(new NailStyleBuilder(styleguid, guid, patternGuid, effectType)
        .setTagAndCategory(generatedPaletteGuid, colorCount)
        .setLabel(browParams.toJson().toString())
        .setBadge(effectOrder)
        .setAuthor(nailEffectParams.toJson().toString())
        .setUrl(styleEntryGuid)
        .build());
    // A pattern not defined by any template item parsed so far is registered as a system item
    // under the effect type.
    addTextureIfMissing(patternGuid, effectType);
  }

  /**
   * Adds one TranslationEntry per locale for each Translation element, pairing the default text
   * with the localized one; missing locales give "".
   */
  public final void parseTranslations(NodeList translationList) {
    for (int i = 0; i < translationList.getLength(); i++) {
      Map<LocaleCode, String> translation = extractMap(translationList.item(i));
      for (LocaleCode localeCode : translation.keySet()) {
        content.translations.add(new TranslationEntry(
            localeCode.name(),
            translation.get(LocaleCode.def),
            translation.get(localeCode)));
      }
    }
  }


  /**
   * Empty or null guids are never looked up and count as absent.
   */
  public final boolean existsInDatabase(String guid) {
    return !TextUtils.isEmpty(guid) && ItemDao.exists(database, guid);
  }

  public final boolean containsLook(String paletteGuid) {
    return findLookById(paletteGuid) != null;
  }

  /**
   * Linear search over segments added so far in this parse; a null guid never matches because
   * equals(null) is false.
   */
  public final TemplateSegment findLookById(String guid) {
    for (TemplateSegment segment : state.data.segments) {
      if (segment.getGuid().equals(guid)) {
        return segment;
      }
    }
    return null;
  }

  /**
   * Runs once after all sections and presets. Pattern links whose palette is a segment from this
   * file register their pattern as a system item, under that segment's template name, when no
   * template item defines it. Palette textures of segments from this file then register their
   * texture guid as a system item when no texture record in this file has that guid.
   */
  public final void resolveReferences() {
    for (List<PatternColorInfo> patternColorInfos : content.patternsByPalette.values()) {
      for (PatternColorInfo pattern : patternColorInfos) {
        for (TemplateSegment segment : content.segments) {
          if (segment.getGuid().equals(pattern.getPaletteGuid())) {
            addTextureIfMissing(pattern.getGuid(), segment.getTemplateName());
          }
        }
      }
    }
    for (List<PatternColorInfo> pattern : content.patternColorInfos.values()) {
      for (PatternColorInfo patternColorInfo : pattern) {
        for (TemplateItem look : content.templateItems) {
          look.getGuid().equals(patternColorInfo.getGuid());
        }
      }
    }
    for (TextureItem existingEntry : content.paletteTextures) {
      for (TemplateSegment segment : content.segments) {
        if (segment.getGuid().equals(existingEntry.getPaletteGuid())) {
          final BeautyMode category = TemplateConsts.fromTemplateName(segment.getTemplateName());
          // Blush and eye shadow palettes are skipped, so their texture guids never become system
          // items here.
          if (category == BeautyMode.BLUSH || category == BeautyMode.EYE_SHADOW) {
            continue;
          }

          String textureGuid = existingEntry.getTextureGuid();
          String templateName = segment.getTemplateName();
          if (!TextUtils.isEmpty(textureGuid)) {
            ThumbnailRecord texture = null;
            for (ThumbnailRecord item : state.data.textures) {
              if (item.getGuid().equals(textureGuid)) {
                texture = item;
                break;
              }
            }
            // Only textures with a non-empty guid that no parsed texture record carries are
            // registered.
            if (texture == null) {
              addSystemItem(textureGuid, templateName);
            }
          }
        }
      }
    }
  }

  /**
   * Empty guids and guids already defined by a template item are ignored.
   */
  public final void addTextureIfMissing(String patternGuid, String templateName) {
    if (!TextUtils.isEmpty(patternGuid) && !hasEffect(patternGuid)) {
      addSystemItem(patternGuid, templateName);
    }
  }

  /**
   * Builds one TemplateItem for a pattern element, together with its mask records and tattoo
   * effects. Masks from the pattern_mask, pattern_mask_real_3D, tattoo_mask and colored_mask
   * sections become PatternRecord or EffectInfo entries with paths prefixed by rootPath. A
   * referenced file that does not exist sets success to false, which stops the remaining mask
   * loops; the look, its records and its effects are committed only when success holds and the
   * texture path exists, while the sku guid, colored-mask items and color/palette links are
   * written regardless.
   */
  public final void parseMakeup(String type, Element lip, float version) throws JSONException {

    String lookGUID = lip.getAttribute("guid");
    // Every look built here gets edit mode EDIT.
    String EditMode = TemplateJson.EditMode.EDIT.name();
    String thumbnail = androidThumb(lip.getAttribute("thumbnail"), version);

    final String elTextureMode = lip.getAttribute("texture_supported_mode");
    final String elHiddenInRoom = lip.getAttribute("hidden_in_room");
    final String elWigColoringMode = lip.getAttribute("wig_coloring_mode");
    final String elFaceArtlayer2 = lip.getAttribute("face_art_layer2");
    final String elWigModelMode = lip.getAttribute("wig_model_mode");
    final String elType = lip.getAttribute("type");
    final String elOmbreRange = lip.getAttribute("ombre_range");
    final String elOmbreLineOffset = lip.getAttribute("ombre_line_offset");
    final String elSkuGuid = lip.getAttribute("sku_guid");
    final String elWidthEnlarge = lip.getAttribute("width_enlarge");
    final String elUpperEnlarge = lip.getAttribute("upper_enlarge");
    final String elLowerEnlarge = lip.getAttribute("lower_enlarge");
    final String elTransparency = lip.getAttribute("transparency");
    final String elLight = lip.getAttribute("light");
    final String elReflection = lip.getAttribute("reflection");
    final String elContrast = lip.getAttribute("contrast");
    final String elRoughness = lip.getAttribute("roughness");
    final String elFinishType = lip.getAttribute("finish_type");
    final String elTextureType = lip.getAttribute("texture_mode");
    final String elColor = lip.getAttribute("color");
    final String elThumbnailTip = lip.getAttribute("tip_ratio_thumb");
    final String elForeTip = lip.getAttribute("tip_ratio_fore");
    final String elMiddleTip = lip.getAttribute("tip_ratio_middle");
    final String elRingTip = lip.getAttribute("tip_ratio_ring");
    final String elLittleTip = lip.getAttribute("tip_ratio_little");
    final String elShimmerOpacity = lip.getAttribute("shimmer_opacity");
    final String elTexturedGranularity = lip.getAttribute("textured_granularity");
    final String elShimmerGranularity = lip.getAttribute("shimmer_granularity");
    final String elPosition = lip.getAttribute("position");
    final String elFullness = lip.getAttribute("fullness");
    final String elWrinkless = lip.getAttribute("wrinkless");

    // Added before any check, so a look later rejected still leaves its sku guid, and a missing
    // attribute adds "".
    content.skuGuids.add(elSkuGuid);

    final Collection<PatternRecord> patternList = new ArrayList<PatternRecord>();
    final Collection<EffectInfo> effects = new ArrayList<EffectInfo>();

    // name
    JSONObject nameJSON = extractNameJson(lip.getElementsByTagName("name"));
    // All these tag searches descend through the whole pattern element, not just its direct
    // children.
    NodeList pattern_mask_list = lip.getElementsByTagName("pattern_mask");
    NodeList pattern_mask_list_real_3D = lip.getElementsByTagName("pattern_mask_real_3D");
    NodeList tattoo_mask_list = lip.getElementsByTagName("tattoo_mask");
    NodeList lipstickProfileNodes = lip.getElementsByTagName("lipstick_profile");

    NodeList coloredMaskNodes = lip.getElementsByTagName("colored_mask");
    NodeList colorNodes = lip.getElementsByTagName("color");
    NodeList paletteNodes = lip.getElementsByTagName("palettes");
    NodeList eyebrowMode = lip.getElementsByTagName("eyebrow_mode");
    NodeList eyebrowMode3D = lip.getElementsByTagName("eyebrow_mode_3d");

    // Once false, each remaining loop over a mask section stops at its condition check.
    boolean success = true;
    String defaultColor = "";
    String defaultColorGuid = "";
    String lipstickProfileType = "";
    String eyebrowModeType = "";
    String eyebrowMode3DType = "";
    // Bitwise OR of the direction masks of all pattern masks, stored on the template item.
    int positionMask = 0;

    // ======================1. Pattern mask list=====================

    for (int i = 0; i < pattern_mask_list.getLength() && success; i++) {
      Element pattern = (Element) pattern_mask_list.item(i);
      NodeList masksNodes = pattern.getElementsByTagName("mask");
      for (int j = 0; j < masksNodes.getLength(); j++) {
        final Element mask = ((Element) masksNodes.item(j));

        String src = mask.getAttribute("src");
        // prefixPath leaves absent attributes "", which the emptiness checks below rely on.
        String src_ = prefixPath(src);
        String imagesrc = mask.getAttribute("imagesrc");
        String imagesrc_ = prefixPath(imagesrc);
        String glpfPath = prefixPath(mask.getAttribute("glpf_path"));
        // The model path falls back from glpf_path to obc_path to obb_path, taking the first
        // attribute that is present.
        if (TextUtils.isEmpty(glpfPath)) {
          glpfPath = prefixPath(mask.getAttribute("obc_path"));
        }
        if (TextUtils.isEmpty(glpfPath)) {
          glpfPath = prefixPath(mask.getAttribute("obb_path"));
        }
        String occluderPath = prefixPath(mask.getAttribute("occluder_path"));

        // Each mask adds the bits of its position label, so masks at different positions
        // accumulate all their bits and a repeated position adds nothing.
        positionMask |= TemplateConsts.Direction.fromLabel(mask.getAttribute("position")).getMask();

        // Resolve inplace file names
        if (!TextUtils.isEmpty(src) && !TemplateFactory.fileExists(src_)) {
          // A src not found under rootPath is taken from the inplace directory instead, with no
          // check that it exists there.
          src_ = StoragePaths.getInplaceDir() + src;
        }

        if (!TextUtils.isEmpty(imagesrc) && !TemplateFactory.fileExists(imagesrc_)) {
          // A missing image file rejects the whole look: break leaves this mask list and the outer
          // condition stops the remaining pattern_mask elements.
          success = false;
          break;
        }

        // Overwritten by every mask, so the last mask's default color and color guid end up on the
        // template item.
        defaultColor = mask.getAttribute("defaultcolor");
        defaultColorGuid = mask.getAttribute("defaultcolorguid");
        final int hair_warping_strength = TemplateConsts.parseInt(mask.getAttribute("hair_warping_strength"));
        final JSONObject json = new JSONObject();
        json.put("position", mask.getAttribute("position"));
        json.put("eyeleft", mask.getAttribute("eyeleft"));
        json.put("eyetop", mask.getAttribute("eyetop"));
        json.put("eyeright", mask.getAttribute("eyeright"));
        json.put("eyebottom", mask.getAttribute("eyebottom"));
        json.put("eyeshadowside", mask.getAttribute("eyeshadowside"));
        // Path-valued attributes such as shapesrc are prefixed and wrapped in a JSON array by
        // JsonUtils; plain attributes are copied as strings, "" when absent.
        json.put("shapesrc", JsonUtils.toJsonArray(prefixPath(mask.getAttribute("shapesrc"))));
        json.put("browhead", mask.getAttribute("browhead"));
        json.put("browtop", mask.getAttribute("browtop"));
        json.put("browtail", mask.getAttribute("browtail"));

        json.put("basicbrowhead", mask.getAttribute("basicbrowhead"));
        json.put("basicbrowtop", mask.getAttribute("basicbrowtop"));
        json.put("basicbrowtail", mask.getAttribute("basicbrowtail"));
        json.put("basiceyehead", mask.getAttribute("basiceyehead"));
        json.put("basiceyetop", mask.getAttribute("basiceyetop"));
        json.put("basiceyetail", mask.getAttribute("basiceyetail"));

        // 3D 眉型的json欄位
        json.put("shapesrc3d", JsonUtils.toJsonArray(prefixPath(mask.getAttribute("shapesrc3d"))));
        json.put("browhead3d", mask.getAttribute("browhead3d"));
        json.put("browtop3d", mask.getAttribute("browtop3d"));
        json.put("browtail3d", mask.getAttribute("browtail3d"));
        json.put("browcurvature", mask.getAttribute("browcurvature"));
        json.put("browthickness", mask.getAttribute("browthickness"));
        json.put("browpositionx", mask.getAttribute("browpositionx"));
        json.put("browpositiony", mask.getAttribute("browpositiony"));
        json.put("browdefinition", mask.getAttribute("browdefinition"));
        json.put("oversizedratio", mask.getAttribute("oversizedratio"));
        json.put("upperhead3d", mask.getAttribute("upperhead3d"));
        json.put("uppermiddle3d", mask.getAttribute("uppermiddle3d"));
        json.put("uppertail3d", mask.getAttribute("uppertail3d"));
        json.put("lowerhead3d", mask.getAttribute("lowerhead3d"));
        json.put("lowermiddle3d", mask.getAttribute("lowermiddle3d"));
        json.put("lowertail3d", mask.getAttribute("lowertail3d"));
        json.put("feathersrc3d", prefixPath(mask.getAttribute("feathersrc3d")));
        json.put("browgoldenratio", mask.getAttribute("browgoldenratio"));
        json.put("browmatchthickness", mask.getAttribute("browmatchthickness"));
        json.put("browheadlocation", mask.getAttribute("browheadlocation"));
        json.put("browtaillocation", mask.getAttribute("browtaillocation"));

        json.put("imagesrc", JsonUtils.toJsonArray(imagesrc_));
        json.put("modelanchorleft", mask.getAttribute("modelanchorleft"));
        json.put("modelanchorright", mask.getAttribute("modelanchorright"));
        json.put("modelanchorlefttop", mask.getAttribute("modelanchorlefttop"));
        json.put("modelanchorleftbottom", mask.getAttribute("modelanchorleftbottom"));
        json.put("modelanchorrighttop", mask.getAttribute("modelanchorrighttop"));
        json.put("modelanchorrightbottom", mask.getAttribute("modelanchorrightbottom"));
        json.put("eyewearwidth", mask.getAttribute("eyewearwidth"));
        json.put("secondsrc", JsonUtils.toJsonArray(prefixPath(mask.getAttribute("secondsrc"))));
        json.put("left_obb_path", prefixPath(mask.getAttribute("left_obb_path")));
        json.put("left_obc_path", prefixPath(mask.getAttribute("left_obc_path")));
        json.put("left_glpf_path", prefixPath(mask.getAttribute("left_glpf_path")));
        json.put("right_obb_path", prefixPath(mask.getAttribute("right_obb_path")));
        json.put("right_obc_path", prefixPath(mask.getAttribute("right_obc_path")));
        json.put("right_glpf_path", prefixPath(mask.getAttribute("right_glpf_path")));
        json.put("modelanchorlefteye", mask.getAttribute("modelanchorlefteye"));
        json.put("modelanchorrighteye", mask.getAttribute("modelanchorrighteye"));
        json.put("modelanchorleftface", mask.getAttribute("modelanchorleftface"));
        json.put("modelanchorrightface", mask.getAttribute("modelanchorrightface"));
        json.put("wigshadowstrength", mask.getAttribute("wigshadowstrength"));

        json.put("object_distance_ratio", mask.getAttribute("object_distance_ratio"));
        json.put("is_rigid_body", mask.getAttribute("is_rigid_body"));
        json.put("object_distance_ratio_back", mask.getAttribute("object_distance_ratio_back"));
        json.put("object_distance_ratio_palm", mask.getAttribute("object_distance_ratio_palm"));
        json.put("adaptive_rotate", mask.getAttribute("adaptive_rotate"));

        String extra = json.toString();
        // The record order is j + 1, counting from 1 within its own pattern_mask element, so masks
        // of a second element start again at 1.
        PatternRecord record = new PatternRecord(lookGUID, String.valueOf(j + 1), Collections.singletonList(src_), extra,
            Collections.singletonList(""), "", Collections.singletonList(glpfPath), Collections.singletonList(occluderPath), hair_warping_strength);
        patternList.add(record);
      }
    }

    // ======================1-1. Pattern mask list for real 3D use only  =====================

    for (int i = 0; i < pattern_mask_list_real_3D.getLength() && success; i++) {
      Element pattern = (Element) pattern_mask_list_real_3D.item(i);
      NodeList masksNodes = pattern.getElementsByTagName("mask");
      for (int j = 0; j < masksNodes.getLength(); j++) {
        final Element mask = ((Element) masksNodes.item(j));
        String obbPath = prefixPath(mask.getAttribute("obb_path"));
        String occluderPath = prefixPath(mask.getAttribute("occluder_path"));

        // Every attribute except the two path attributes is copied as a string into the extra
        // JSON, so new attributes pass through without code changes; these records have no source
        // image and a hair warping strength of -1.
        JsonObject extra = new JsonObject();
        NamedNodeMap attributes = mask.getAttributes();
        for (int k = 0; k < attributes.getLength(); k++) {
          Node attribute = attributes.item(k);
          String key = attribute.getNodeName();
          if ("obb_path".equals(key) || "occluder_path".equals(key)) continue;
          String value = attribute.getNodeValue();
          extra.addProperty(key, value);
        }
        String extra2 = GsonHolder.gson.toJson(extra);
        PatternRecord record = new PatternRecord(lookGUID, String.valueOf(j + 1), Collections.<String>emptyList(), extra2,
            Collections.singletonList(""), "", Collections.singletonList(obbPath), Collections.singletonList(occluderPath), -1);
        patternList.add(record);
      }
    }

    // =============== 2. Tattoo mask list===========================

    for (int i = 0; i < tattoo_mask_list.getLength() && success; i++) {
      Element pattern = (Element) tattoo_mask_list.item(i);
      NodeList masksNodes = pattern.getElementsByTagName("mask");
      for (int j = 0; j < masksNodes.getLength(); j++) {
        Element mask = ((Element) masksNodes.item(j));

        String src = mask.getAttribute("src");
        String src_ = prefixPath(src);

        JSONObject json = new JSONObject();
        json.put("eyeleft", mask.getAttribute("eyeleft"));
        json.put("eyetop", mask.getAttribute("eyetop"));
        json.put("eyeright", mask.getAttribute("eyeright"));
        json.put("eyebottom", mask.getAttribute("eyebottom"));
        json.put("browhead", mask.getAttribute("browhead"));
        json.put("browtop", mask.getAttribute("browtop"));
        json.put("browtail", mask.getAttribute("browtail"));
        json.put("side", mask.getAttribute("side"));
        json.put("position", mask.getAttribute("position"));
        json.put("blend_mode", mask.getAttribute("blend_mode"));
        json.put("intensity", mask.getAttribute("intensity"));
        String extra = json.toString();
        // Unlike pattern masks, src is checked without an emptiness test, and the check comes
        // after the JSON is built, so a missing file stops the loop before the effect is added.
        if (!TemplateFactory.fileExists(src_)) {
          success = false;
          break;
        }

        final EffectInfo effect = new EffectInfo(lookGUID, String.valueOf(j + 1), Collections.singletonList(src_), extra,
            "", "");
        effects.add(effect);
      }
    }

    // ===========3. Colored mask list==============

    for (int i = 0; i < coloredMaskNodes.getLength() && success; i++) {
      Element pattern = (Element) coloredMaskNodes.item(i);
      NodeList masksNodes = pattern.getElementsByTagName("mask");
      for (int j = 0; j < masksNodes.getLength(); j++) {
        Element mask = ((Element) masksNodes.item(j));

        String src = mask.getAttribute("src");
        String secondSrc = mask.getAttribute("secondsrc");
        String thumbnail2 = prefixPath(mask.getAttribute("thumbnail"));
        String src_ = prefixPath(src);
        String secondSrc_ = prefixPath(secondSrc);
        final int hair_warping_strength = TemplateConsts.parseInt(mask.getAttribute("hair_warping_strength"));

        // src must exist; secondsrc is checked only when the attribute is given.
        if (!TemplateFactory.fileExists(src_) ||
            (!TextUtils.isEmpty(secondSrc) && !TemplateFactory.fileExists(secondSrc_))) {
          success = false;
          break;
        }

        final JSONObject json = new JSONObject();
        json.put("modelanchorleft", mask.getAttribute("modelanchorleft"));
        json.put("modelanchorright", mask.getAttribute("modelanchorright"));
        json.put("modelanchorlefttop", mask.getAttribute("modelanchorlefttop"));
        json.put("modelanchorleftbottom", mask.getAttribute("modelanchorleftbottom"));
        json.put("modelanchorrighttop", mask.getAttribute("modelanchorrighttop"));
        json.put("modelanchorrightbottom", mask.getAttribute("modelanchorrightbottom"));
        json.put("eyewearwidth", mask.getAttribute("eyewearwidth"));
        json.put("secondsrc", JsonUtils.toJsonArray(!TextUtils.isEmpty(secondSrc) ? secondSrc_ : ""));
        String extra = json.toString();
        NodeList colorsNodes = mask.getElementsByTagName("color");

        // Each colored mask gets a fresh palette id shared by its color items and stored on its
        // record. The items go into content at once, outside the final success check that guards
        // the records.
        final String paletteGuid = TemplateFactory.newId();
        for (int k = 0; k < colorsNodes.getLength(); k++) {
          Item item = buildLook(paletteGuid, colorsNodes.item(k), -1, false, -1, -1, type, null, null, -1, -1, -1, -1, -1, null, source.name());
          content.items.add(item);
        }
        PatternRecord record = new PatternRecord(lookGUID, String.valueOf(j + 1), Collections.singletonList(src_), extra,
            Collections.singletonList(thumbnail2), paletteGuid, Collections.singletonList(""), Collections.singletonList(""),
            hair_warping_strength);
        patternList.add(record);
      }
    }

    // =======================================================================================

    for (int a = 0; a < lipstickProfileNodes.getLength(); a++) {
      Element pattern = (Element) lipstickProfileNodes.item(a);
      lipstickProfileType = pattern.getAttribute("type");
    }

    for (int a = 0; a < eyebrowMode.getLength(); a++) {
      Element pattern = (Element) eyebrowMode.item(a);
      eyebrowModeType = pattern.getAttribute("type");
    }

    for (int a = 0; a < eyebrowMode3D.getLength(); a++) {
      Element pattern = (Element) eyebrowMode3D.item(a);
      eyebrowMode3DType = pattern.getAttribute("type");
    }

    // Replaces any links already stored under this look guid with a fresh list that both loops
    // below fill.
    content.patternColorInfos.put(lookGUID, new ArrayList<PatternColorInfo>());

    // ======================= 4. color list for edit======================

    for (int i = 0; i < colorNodes.getLength(); i++) {
      // Every color element with a guid links the look to that guid as a one-color pattern with no
      // intensities.
      String guid = ((Element) colorNodes.item(i)).getAttribute("guid");
      if (!TextUtils.isEmpty(guid)) {
        content.patternColorInfos.get(lookGUID).add(
            new PatternColorInfo(lookGUID, guid, source.name(), 1, null, "", "", PatternColorInfo.DEFAULT_EXTRA));
      }
    }

    // =========== 5. Patterns=======================

    if (paletteNodes.getLength() > 0) {
      Element palettesEle = (Element) paletteNodes.item(0);
      NodeList patternGuids = palettesEle.getElementsByTagName("palette_guid");

      for (int i = 0; i < patternGuids.getLength(); i++) {
        Element palette = (Element) patternGuids.item(i);
        String patternGuid = palette.getTextContent().trim();
        String colorIntensities = palette.getAttribute("color_intensities");
        // The color count is the number of comma-separated intensities: "30,50,70" gives 3, an
        // empty attribute gives 0.
        String[] ints = colorIntensities.isEmpty() ? new String[0] : colorIntensities.split(",");
        int colorCount = ints != null ? ints.length : 0;

        String radius = palette.getAttribute("radius");
        PatternColorInfo colorPattern = new PatternColorInfo(lookGUID, patternGuid, source.name(), colorCount, colorIntensities,
            radius, "", PatternColorInfo.DEFAULT_EXTRA);
        content.patternColorInfos.get(lookGUID).add(colorPattern);
      }
    }

    // =========6. Create Template=============================

    TemplateItem.ItemAttributes settings = new TemplateItem.ItemAttributes.Builder()
        .setLipstickType(lipstickProfileType)
        .setEyebrowType(eyebrowModeType)
        .setEyebrow3dType(eyebrowMode3DType)
        .setWigColoringMode(elWigColoringMode)
        .setFaceArtLayer2(elFaceArtlayer2)
        .setType(elType)
        .setOmbreRange(elOmbreRange)
        .setOmbreLineOffset(elOmbreLineOffset)
        .setWigModelMode(elWigModelMode)
        .setWidthEnlarge(elWidthEnlarge)
        .setUpperEnlarge(elUpperEnlarge)
        .setLowerEnlarge(elLowerEnlarge)
        .setTransparency(elTransparency)
        .setLight(elLight)
        .setReflection(elReflection)
        .setContrast(elContrast)
        .setRoughness(elRoughness)
        .setFinishType(elFinishType)
        .setTextureMode(elTextureType)
        .setColor(elColor)
        .setTipRatioThumb(elThumbnailTip)
        .setTipRatioFore(elForeTip)
        .setTipRatioMiddle(elMiddleTip)
        .setTipRatioRing(elRingTip)
        .setTipRatioLittle(elLittleTip)
        .setShimmerOpacity(elShimmerOpacity)
        .setTexturedGranularity(elTexturedGranularity)
        .setShimmerGranularity(elShimmerGranularity)
        .setPosition(elPosition)
        .setFullness(elFullness)
        .setWrinkless(elWrinkless)
        .build();

    // A look without a thumbnail gets the literal "-_-" instead of an empty string.
    TemplateItem look = new TemplateItem(lookGUID, type, nameJSON.toString(), Collections.singletonList(
        (!TextUtils.isEmpty(thumbnail)) ? rootPath + thumbnail : "-_-"),
        source.name(), EditMode, version, source == BeautyConfig.DOWNLOAD, elSkuGuid, settings,
        !TextUtils.isEmpty(defaultColor) ? TemplateFactory.formatColor(defaultColor) : "", defaultColorGuid,
        TextUtils.isEmpty(elTextureMode) ? "" : elTextureMode, !TextUtils.isEmpty(elHiddenInRoom) ? elHiddenInRoom : "",
        positionMask);

    // An empty texture path passes; otherwise the file must exist.
    boolean texturePathValid = TextUtils.isEmpty(look.getTexturePath()) || TemplateFactory.fileExists(look.getTexturePath());

    // create
    if (success & texturePathValid) {
      // Records and effects are copied only now, in collection order, so a rejected look leaves
      // none of them behind.
      for (PatternRecord patternRecord : patternList) {
        content.patternRecords.add(patternRecord);
      }

      for (EffectInfo effect : effects) {
        content.effectInfos.add(effect);
      }

      content.templateItems.add(look);
    }
  }

  /**
   * Turns each palette element into a segment plus its color items, styles, textures and pattern
   * links. A palette whose guid is already in the database is skipped unless the source is SKU.
   * All items of one palette share a new style id, which the segment stores as its item id, and
   * the palette's color count is the larger of its color and level_color counts.
   */
  public final void parsePalettes(String type, Element palettes, float version) {
    NodeList palette = palettes.getElementsByTagName("palette");
    for (int i = 0; i < palette.getLength(); i++) {
      Element p = (Element) palette.item(i);
      String skuGuid = p.getAttribute("sku_guid");
      if (!TextUtils.isEmpty(skuGuid)) {
        content.skuGuids.add(skuGuid);
      }

      NodeList nameList = p.getElementsByTagName("name");
      NodeList colors = p.getElementsByTagName("colors");
      NodeList isShimmers = p.getElementsByTagName("color_is_shimmers");
      NodeList shimmerIntensityNode = p.getElementsByTagName("shimmer_intensity");
      NodeList glowIntensityNode = p.getElementsByTagName("glow_intensity");
      NodeList shimmerDensityNode = p.getElementsByTagName("shimmer_density");
      NodeList shimmerGranularityNode = p.getElementsByTagName("shimmer_granularity");
      NodeList metallicIntensityNode = p.getElementsByTagName("metallic_intensity");
      NodeList shimmerColorNode = p.getElementsByTagName("shimmer_color");
      NodeList innerTextNode = p.getElementsByTagName("inner_text");
      NodeList patterns = p.getElementsByTagName("patterns");
      NodeList supportedPatterns = p.getElementsByTagName("supported_patterns");
      NodeList styles = p.getElementsByTagName("styles");

      NodeList textures = p.getElementsByTagName("textures");

      String paletteGuid = p.getAttribute("guid");
      // The skip happens after the sku guid was recorded, so skipped palettes still contribute
      // their sku guid.
      if (existsInDatabase(paletteGuid) && source != BeautyConfig.SKU) {
        continue;
      }
      String styleId = TemplateFactory.newId();
      int colorsSize = 0;
      // engine color 從palette底下取出
      List<String> engineColorList = null;
      NodeList engineColorsNodes = p.getElementsByTagName("engine_colors");
      if (engineColorsNodes.getLength() > 0) {
        engineColorList = new ArrayList<String>();
        Element engineColorRoot = (Element) engineColorsNodes.item(0);
        NodeList engineColors = engineColorRoot.getElementsByTagName("engine_color");
        for (int index = 0; index < engineColors.getLength(); index++) {
          Node node = engineColors.item(index);
          engineColorList.add(node.getTextContent().trim());
          Logger2.debug("TemplateParser", "engine color string=" + node.getTextContent().trim());
        }
      }

      // Only the first colors element is read; both its color and its level_color elements become
      // palette items.
      if (colors.getLength() > 0) {
        Element color = (Element) colors.item(0);
        NodeList c = color.getElementsByTagName("color");
        NodeList levelColorsNode = color.getElementsByTagName("level_color");
        colorsSize = Math.max(c.getLength(), levelColorsNode.getLength());
        String colorIntensitiesStr = p.getAttribute("color_intensities");
        // An empty attribute yields no entries rather than one empty string, and each entry is
        // truncated from a float: "40.5,60" gives 40 and 60, and colors past the end get -1. A
        // non-numeric entry throws out of parsePalettes and ends the whole parse.
        String[] intensities = colorIntensitiesStr.isEmpty() ? new String[0] : colorIntensitiesStr.split(",");
        String shineIntensitiesStr = p.getAttribute("shine_intensities");
        String[] shineIntensities = shineIntensitiesStr.isEmpty() ? new String[0] : shineIntensitiesStr.split(",");
        String hairDyeMode = p.getAttribute("hair_dye_mode");

        // check color looks count vs. shimmer count
        NodeList isShimmerColors = null;
        // Shimmer flags come from the first color_is_shimmers element; a count that differs from
        // the color count is only logged.
        if (isShimmers.getLength() > 0) {
          isShimmerColors = ((Element) isShimmers.item(0)).getElementsByTagName("color_is_shimmer");
          if (isShimmerColors != null) {
            final int si = isShimmerColors.getLength();
            if (si != 0 && colorsSize != si) {
              Logger2.warning("TemplateParser", "parse() warning. colorCount(" + colorsSize +
                  ") != isShimmerCount(" + si + ") (paletteGuid=" + paletteGuid + ")");
            }
          }
        }

        // Per-color settings are read by position k from each list, -1 when the list is shorter
        // than the color list.
        for (int k = 0; k < c.getLength(); k++) {
          boolean isShimmer = TemplateFactory.isShimmerAt(isShimmerColors, k);
          int shimmerIntensity = getShimmerIntensity(shimmerIntensityNode, k);
          int glowIntensity = getShimmerIntensity(glowIntensityNode, k);
          int shimmerDensity = getShimmerIntensity(shimmerDensityNode, k);
          int shimmerGranularity = getShimmerIntensity(shimmerGranularityNode, k);
          int metallicIntensity = getShimmerIntensity(metallicIntensityNode, k);
          int shimmerColor = getShimmerIntensity(shimmerColorNode, k);

          String innerText = "";
          if (innerTextNode.getLength() > k) {
            innerText = innerTextNode.item(k).getTextContent();
          }

          // color_intensities 與 color 有1:1的位置對應
          int intensity = (k < intensities.length) ? (int) Float.parseFloat(intensities[k]) : -1;
          int shineIntensity = (k < shineIntensities.length) ? (int) Float.parseFloat(shineIntensities[k]) : -1;
          String engineColor = null;
          if (engineColorList != null && engineColorList.size() > k) {
            engineColor = engineColorList.get(k);
          }
          Item item = buildLook(
              styleId, c.item(k), intensity, isShimmer, shimmerIntensity, shineIntensity, type, engineColor,
              hairDyeMode, glowIntensity, shimmerDensity, shimmerGranularity, metallicIntensity, shimmerColor, innerText,
              source.name());
          content.paletteItems.add(item);
        }
        // Level colors take their intensity from their own attribute, not from color_intensities,
        // and get no shimmer or engine settings.
        for (int k = 0; k < levelColorsNode.getLength(); k++) {

          Node item = levelColorsNode.item(k);
          Element levelcolor = (Element) item;
          int intensity = TemplateConsts.parseInt(levelcolor.getAttribute("intensity"));

          Item levelLook = buildColorLook(styleId, intensity, item, type);
          content.paletteItems.add(levelLook);
        }
      }
      // Only the first styles element is read. Each style_guid links this palette to a style guid,
      // with inner_ratio and feather_strength truncated from floats and fullness fixed at 100.
      if (styles.getLength() > 0) {
        Element stylesEle = (Element) styles.item(0);
        NodeList styleList = stylesEle.getElementsByTagName("style_guid");
        for (int t = 0; t < styleList.getLength(); t++) {
          NamedNodeMap attr = styleList.item(t).getAttributes();
          String inner_ratio = attr.getNamedItem("inner_ratio").getNodeValue();
          String feather_strength = attr.getNamedItem("feather_strength").getNodeValue();
          int intInnerRatio = (int) Float.parseFloat(inner_ratio);
          int intFeatherStrength = (int) Float.parseFloat(feather_strength);
          int intFullnessStrength = (int) Float.parseFloat("100");

          String styleGuid = styleList.item(t).getTextContent().trim();
          final StyleInfo entry = new StyleInfo(paletteGuid, styleGuid,
              intInnerRatio, intFeatherStrength, intFullnessStrength);
          content.paletteStyles.add(entry);
        }
      }

      // textures
      if (textures.getLength() > 0) {
        final Element texturesEle = (Element) textures.item(0);
        NodeList textureListNodes = texturesEle.getElementsByTagName("texture");
        for (int t = 0; t < textureListNodes.getLength(); t++) {
          Node item = textureListNodes.item(t);
          Element texture = (Element) item;
          PaletteData.TextureData td;

          // texture settings given as attributes
          if (item.hasAttributes()) {
            // An element with attributes is packed into JSON with every attribute plus its text as
            // inner_text; a bare element is taken as just its text. Either way TextureData
            // supplies the inner text and settings for the palette's TextureItem.
            JsonObject jso = new JsonObject();
            NamedNodeMap attr = texture.getAttributes();
            for (int k = 0; k < attr.getLength(); k++) {
              Node node = attr.item(k);
              String key = node.getNodeName();
              String value = node.getNodeValue();
              jso.addProperty(key, value);
            }
            jso.addProperty("inner_text", texture.getTextContent());
            td = new PaletteData.TextureData(jso);
          } else {
            String texture_guid = texture.getTextContent();
            td = new PaletteData.TextureData(texture_guid);
          }

          TextureItem paletteTexture = new TextureItem(paletteGuid, td.getInnerText(), td.getSettings());
          content.paletteTextures.add(paletteTexture);
        }
      }


      // color_patterns

      content.patternsByPalette.put(paletteGuid, new ArrayList<PatternColorInfo>());
      // The list was registered just above, so every palette kept here has one, even an empty one,
      // and it replaces any list an earlier section stored under the same guid. Only the first
      // patterns element is read.
      if (patterns.getLength() > 0) {
        final Element patternsEle = (Element) patterns.item(0);
        NodeList patternGuids = patternsEle.getElementsByTagName("pattern_guid");

        for (int t = 0; t < patternGuids.getLength(); t++) {
          final Element _pattern = (Element) patternGuids.item(t);
          // Empty pattern guids are skipped; the pattern's other attributes, except color
          // intensities and hidden intensity, are kept as extra settings.
          String patternGuid = _pattern.getTextContent().trim();
          if (TextUtils.isEmpty(patternGuid)) {
            continue;
          }

          String colorIntensities = _pattern.getAttribute("color_intensities");
          String hiddenIntensity = _pattern.getAttribute("hidden_intensity");
          JsonObject extraObj = new JsonObject();
          NamedNodeMap attributes = _pattern.getAttributes();
          for (int k = 0; k < attributes.getLength(); k++) {
            Node attribute = attributes.item(k);
            String key = attribute.getNodeName();
            if ("color_intensities".equals(key) || "hidden_intensity".equals(key)) continue;
            String value = attribute.getNodeValue();
            extraObj.addProperty(key, value);
          }
          PatternColorInfo.PatternSettings PatternSettings = new PatternColorInfo.PatternSettings(extraObj, false);
          PatternColorInfo colorPattern = new PatternColorInfo(patternGuid, paletteGuid, source.name(), colorsSize,
              colorIntensities, "", hiddenIntensity, PatternSettings);
          content.patternsByPalette.get(paletteGuid).add(colorPattern);
        }
      }
      // Each supported pattern joins the attributes of its color_reference elements with ", "
      // field by field, storing palette color indices and color intensities directly and the rest
      // in extra settings.
      if (supportedPatterns.getLength() > 0) {
        final Element _supportedPatterns = (Element) supportedPatterns.item(0);
        NodeList pattern_refs = _supportedPatterns.getElementsByTagName("pattern");

        for (int t = 0; t < pattern_refs.getLength(); t++) {
          final Element _pattern = (Element) pattern_refs.item(t);

          // Takes the first color_references element of the pattern.
          NodeList color_references = ((Element) _pattern
              .getElementsByTagName("color_references").item(0))
              .getElementsByTagName("color_reference");
          String patternGuid = _pattern.getAttribute("pattern_guid");
          String thickness = _pattern.getAttribute("thickness");
          String smoothness = _pattern.getAttribute("smoothness");

          if (TextUtils.isEmpty(patternGuid)) {
            continue;
          }

          String paletteColorIndices = "";
          String colorIntensities = "";
          String shineIntensity = "";
          String ombreRange = "";
          String ombreLineOffset = "";
          String coloringSection = "";
          String colorUnderEyeIntensity = "";
          String coverageLevel = "";

          // add to patteren_colors
          for (int refIndex = 0; refIndex < color_references.getLength(); refIndex++) {
            final Element colorReference = (Element) color_references.item(refIndex);
            // The separator is added only once the accumulated text is non-empty, so empty
            // attributes at the start add nothing: values "", "" and "3" give "3", while "1" and
            // "2" give "1, 2".
            paletteColorIndices += (TextUtils.isEmpty(paletteColorIndices) ? "" : ", ")
                + colorReference.getAttribute("palette_color_index");
            colorIntensities += (TextUtils.isEmpty(colorIntensities) ? "" : ", ")
                + colorReference.getAttribute("color_intensity");
            shineIntensity += (TextUtils.isEmpty(shineIntensity) ? "" : ", ")
                + colorReference.getAttribute("shine_intensity");
            ombreRange += (TextUtils.isEmpty(ombreRange) ? "" : ", ")
                + colorReference.getAttribute("ombre_range");
            ombreLineOffset += (TextUtils.isEmpty(ombreLineOffset) ? "" : ", ")
                + colorReference.getAttribute("ombre_line_offset");
            coloringSection += (TextUtils.isEmpty(coloringSection) ? "" : ", ")
                + colorReference.getAttribute("coloring_section");
            colorUnderEyeIntensity += (TextUtils.isEmpty(colorUnderEyeIntensity) ? "" : ", ")
                + colorReference.getAttribute("color_under_eye_intensity");
            coverageLevel += (TextUtils.isEmpty(coverageLevel) ? "" : ", ")
                + colorReference.getAttribute("coverage_level");
          }

          JsonObject extraObj = new JsonObject();
          extraObj.addProperty("thickness", thickness);
          extraObj.addProperty("smoothness", smoothness);
          extraObj.addProperty("shine_intensities", shineIntensity);
          extraObj.addProperty("ombre_range", ombreRange);
          extraObj.addProperty("ombre_line_offset", ombreLineOffset);
          extraObj.addProperty("coloring_section", coloringSection);
          extraObj.addProperty("color_under_eye_intensity", colorUnderEyeIntensity);
          extraObj.addProperty("coverage_level", coverageLevel);
          PatternColorInfo.PatternSettings PatternSettings = new PatternColorInfo.PatternSettings(extraObj, false);
          PatternColorInfo colorPattern = new PatternColorInfo(patternGuid, paletteGuid, paletteColorIndices, source.name(), colorsSize,
              colorIntensities, "", "", PatternSettings);
          content.patternsByPalette.get(paletteGuid).add(colorPattern);
        }
      }

      // Finish attributes come straight from the palette element, "" when absent.
      String transparency = p.getAttribute("transparency");
      String light = p.getAttribute("light");
      String diffuse =  p.getAttribute("diffuse");
      String reflection = p.getAttribute("reflection");
      String contrast = p.getAttribute("contrast");
      String roughness = p.getAttribute("roughness");
      String finishType = p.getAttribute("finish_type");

      final PaletteData.FinishSettings finishSettings = new PaletteData.FinishSettings.Builder()
          .setTransparency(transparency)
          .setLight(light)
          .setDiffuse(diffuse)
          .setRoughness(roughness)
          .setReflection(reflection)
          .setFinishType(finishType)
          .setContrast(contrast)
          .build();

      // The segment is keyed by the palette guid and stores the shared style id as its item id,
      // which is how getEngineColor later finds this palette's items; the thumbnail is prefixed
      // and the name comes from the first name element.
      TemplateSegment segment = new TemplateSegment(paletteGuid, styleId, colorsSize, extractNameJson(nameList).toString(),
          prefixPath(p.getAttribute("thumbnail")), source.name(), version, source == BeautyConfig.DOWNLOAD, skuGuid, type,
          p.getAttribute("color_number"), p.getAttribute("subtype"), GsonHolder.gson.toJson(finishSettings));
      content.segments.add(segment);
    }
  }
}
