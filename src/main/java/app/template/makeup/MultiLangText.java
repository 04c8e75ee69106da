/*
 * Holds a display name per language code and converts it between two JSON shapes. The deserializer
 * cuts each incoming language array down to a one-element array holding its first entry, but only
 * when that entry is a string, then hands the reduced object to GsonHolder.gson to fill the list
 * fields. toJson goes the other way: for each TemplateConsts.LocaleCode constant it takes the
 * first entry of the matching list, trims it, and writes it under the constant's name when the
 * result is non-empty.
 */
package app.template.makeup;

import android.text.TextUtils;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.persistence.template.TemplateJson;

import com.renvivel.thirdparty.com.google.common.collect.ImmutableList;
import com.zendevia.gson.JsonArray;
import com.zendevia.gson.JsonDeserializationContext;
import com.zendevia.gson.JsonDeserializer;
import com.zendevia.gson.JsonElement;
import com.zendevia.gson.JsonObject;
import com.zendevia.gson.JsonParseException;
import com.zendevia.gson.JsonPrimitive;
import json.GsonHolder;
import app.prefs.CollectionUtils;
import app.template.TemplateConsts;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import app.prefs.Logger2;

/**
 * Multi-Language name collection
 */
@Gsonlizable
public final class MultiLangText {
    /**
     * Each list holds the names for the language code matching its field name, and toJson reads
     * only the first entry. def is the fallback list that toJson uses for any LocaleCode constant
     * without a case of its own.
     */
    public final List<String> def = Collections.emptyList();
    public final List<String> enu = Collections.emptyList();
    public final List<String> cht = Collections.emptyList();
    public final List<String> chs = Collections.emptyList();
    public final List<String> jpn = Collections.emptyList();
    public final List<String> kor = Collections.emptyList();
    public final List<String> deu = Collections.emptyList();
    public final List<String> esp = Collections.emptyList();
    public final List<String> fra = Collections.emptyList();
    public final List<String> ita = Collections.emptyList();
    public final List<String> plk = Collections.emptyList();
    public final List<String> ptb = Collections.emptyList();
    public final List<String> ptg = Collections.emptyList();
    public final List<String> prt = Collections.emptyList();
    public final List<String> rus = Collections.emptyList();
    public final List<String> nld = Collections.emptyList();
    public final List<String> idn = Collections.emptyList();
    public final List<String> mys = Collections.emptyList();
    public final List<String> tha = Collections.emptyList();
    public final List<String> tur = Collections.emptyList();
    public final List<String> fas = Collections.emptyList();

    /**
     * Private, so outside code cannot construct one directly; in this file it produces the
     * all-empty result the deserializer returns for non-object input.
     */
    private MultiLangText() {}

    /**
     * Builds a JSONObject keyed by locale-code names, each with one trimmed string. Each constant
     * has its own try block, so a failure on one locale is logged and the loop goes on to the
     * next. Example: enu = [" Red ", "Rouge"] with jpn empty adds "enu":"Red" and no jpn entry.
     */
    public static JSONObject toJson(MultiLangText multiLangText) {
        final TemplateConsts.LocaleCode[] localeCodes = TemplateConsts.LocaleCode.values();
        final JSONObject jsonObject = new TemplateJson.JsonBuilder().build();
        for (TemplateConsts.LocaleCode localeCode : localeCodes) {
            try {
                // Stays empty when the matching list is empty, so the check after the switch
                // leaves that locale out.
                String localeCodeName = "";
                switch (localeCode) {
                    // Every case follows the same pattern: take the first entry of the list named
                    // like the constant and trim it, ignoring later entries. A null first entry
                    // makes trim throw, and the catch below logs it.
                    case enu:
                        if (!CollectionUtils.isEmpty(multiLangText.enu)) {
                            localeCodeName = multiLangText.enu.get(0).trim();
                        }
                        break;
                    case cht:
                        if (!CollectionUtils.isEmpty(multiLangText.cht)) {
                            localeCodeName = multiLangText.cht.get(0).trim();
                        }
                        break;
                    case chs:
                        if (!CollectionUtils.isEmpty(multiLangText.chs)) {
                            localeCodeName = multiLangText.chs.get(0).trim();
                        }
                        break;
                    case jpn:
                        if (!CollectionUtils.isEmpty(multiLangText.jpn)) {
                            localeCodeName = multiLangText.jpn.get(0).trim();
                        }
                        break;
                    case kor:
                        if (!CollectionUtils.isEmpty(multiLangText.kor)) {
                            localeCodeName = multiLangText.kor.get(0).trim();
                        }
                        break;
                    case deu:
                        if (!CollectionUtils.isEmpty(multiLangText.deu)) {
                            localeCodeName = multiLangText.deu.get(0).trim();
                        }
                        break;
                    case esp:
                        if (!CollectionUtils.isEmpty(multiLangText.esp)) {
                            localeCodeName = multiLangText.esp.get(0).trim();
                        }
                        break;
                    case fra:
                        if (!CollectionUtils.isEmpty(multiLangText.fra)) {
                            localeCodeName = multiLangText.fra.get(0).trim();
                        }
                        break;
                    case ita:
                        if (!CollectionUtils.isEmpty(multiLangText.ita)) {
                            localeCodeName = multiLangText.ita.get(0).trim();
                        }
                        break;
                    case plk:
                        if (!CollectionUtils.isEmpty(multiLangText.plk)) {
                            localeCodeName = multiLangText.plk.get(0).trim();
                        }
                        break;
                    case ptb:
                        if (!CollectionUtils.isEmpty(multiLangText.ptb)) {
                            localeCodeName = multiLangText.ptb.get(0).trim();
                        }
                        break;
                    case ptg:
                        if (!CollectionUtils.isEmpty(multiLangText.ptg)) {
                            localeCodeName = multiLangText.ptg.get(0).trim();
                        }
                        break;
                    case prt:
                        if (!CollectionUtils.isEmpty(multiLangText.prt)) {
                            localeCodeName = multiLangText.prt.get(0).trim();
                        }
                        break;
                    case rus:
                        if (!CollectionUtils.isEmpty(multiLangText.rus)) {
                            localeCodeName = multiLangText.rus.get(0).trim();
                        }
                        break;
                    case nld:
                        if (!CollectionUtils.isEmpty(multiLangText.nld)) {
                            localeCodeName = multiLangText.nld.get(0).trim();
                        }
                        break;
                    case idn:
                        if (!CollectionUtils.isEmpty(multiLangText.idn)) {
                            localeCodeName = multiLangText.idn.get(0).trim();
                        }
                        break;
                    case mys:
                        if (!CollectionUtils.isEmpty(multiLangText.mys)) {
                            localeCodeName = multiLangText.mys.get(0).trim();
                        }
                        break;
                    case tha:
                        if (!CollectionUtils.isEmpty(multiLangText.tha)) {
                            localeCodeName = multiLangText.tha.get(0).trim();
                        }
                        break;
                    case tur:
                        if (!CollectionUtils.isEmpty(multiLangText.tur)) {
                            localeCodeName = multiLangText.tur.get(0).trim();
                        }
                        break;
                    case fas:
                        if (!CollectionUtils.isEmpty(multiLangText.fas)) {
                            localeCodeName = multiLangText.fas.get(0).trim();
                        }
                        break;
                    // Any LocaleCode constant not listed above falls back to the def list, so
                    // several codes can end up with the same name.
                    default:
                        if (!CollectionUtils.isEmpty(multiLangText.def)) {
                            localeCodeName = multiLangText.def.get(0).trim();
                        }
                }
                // Skips empty results, including names that were only whitespace before trimming.
                if (!TextUtils.isEmpty(localeCodeName)) {
                    jsonObject.put(localeCode.name(), localeCodeName);
                }
            } catch (Throwable exception) {
                // Catching Throwable means a null entry or any other failure for one locale is
                // logged with that locale's name and does not stop the remaining ones.
                Logger2.logException("IDC-MultiLangText", "[extractLookNameToJSON] error occur on assign a name to JSON from a field: " +
                        localeCode.name() + ", exception: " + exception.getMessage(), exception);
            }
        }
        return jsonObject;
    }

    /**
     * Normalizes raw JSON before field binding. Any non-object input becomes an empty
     * MultiLangText, and each language array is cut down to its first string entry.
     */
    public static final class MultiLangTextDeserializer implements JsonDeserializer<MultiLangText> {
        /**
         * The 21 keys match the field names one for one. Only these keys are copied, so any other
         * key in the input is dropped. The last nine are passed as the varargs array of
         * ImmutableList.of, which still gives one flat list of strings.
         */
        public final List<String> keys = ImmutableList.of(
                "def",
                "enu",
                "cht",
                "chs",
                "jpn",
                "kor",
                "deu",
                "esp",
                "fra",
                "ita",
                "plk",
                "ptb",
                new String[]{
                        "ptg",
                        "prt",
                        "rus",
                        "nld",
                        "idn",
                        "mys",
                        "tha",
                        "tur",
                        "fas"
                }
        );

        @Override
        public MultiLangText deserialize(final JsonElement el, final Type type, final JsonDeserializationContext ctx) throws JsonParseException {
            // A string, number or array here gives an object whose lists are all empty, rather
            // than an exception.
            if (!el.isJsonObject()) {
                return new MultiLangText(); // Return an empty object.
            }

            // We are going to extract "the first item" for further assignments when there is any multi-item array been found.
            final JsonObject filteredRootObj = new JsonObject();

            for (final String key : keys) {
                final JsonElement array = el.getAsJsonObject().get(key);
                // A key that is missing, holds a non-array value or holds an empty array is left
                // out of the filtered object, so its field is not assigned from the input.
                if (array == null || !array.isJsonArray() || array.getAsJsonArray().size() == 0) {
                    continue;
                }

                // Only the first element counts. If it is not a string primitive (a number,
                // boolean, object, nested array or null), the key is skipped even when later
                // elements are strings. Example: {"enu":["Red","Rouge"],"kor":[5,"x"]} filters to
                // {"enu":["Red"]}.
                final JsonElement target = array.getAsJsonArray().get(0);
                if (target.isJsonPrimitive()) {
                    final JsonPrimitive primitive = target.getAsJsonPrimitive();
                    if (primitive.isString()) {
                        // Wraps the string back into a one-element array because the fields are
                        // List<String> and bind from an array.
                        final JsonArray filteredArray = new JsonArray();
                        filteredArray.add(primitive.getAsString());
                        filteredRootObj.add(key, filteredArray);
                    }
                }
            }

            // Binds the filtered object through the shared GsonHolder.gson instance, which under
            // default naming maps each remaining key onto the field of the same name.
            return GsonHolder.gson.fromJson(filteredRootObj, MultiLangText.class);
        }
    }
}
