/*
 * Captures List<ColorReferenceGroup> as a runtime type so Gson can deserialize typed color
 * reference lists.
 */
package app.template;

import java.util.List;

import com.zendevia.gson.reflect.TypeToken;

class ColorReferenceListType extends TypeToken<List<NailStyle.NailEffectParams.ColorReferenceGroup>> {
    public ColorReferenceListType() {
    }
}
