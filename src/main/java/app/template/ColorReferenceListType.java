package app.template;

import java.util.List;

import typeinfo.TypeHolder;

/**
 * Holds the generic list type so Gson can decode color references without type erasure.
 */
class ColorReferenceListType extends TypeHolder<List<NailStyle.NailEffectParams.ColorReferenceGroup>> {
    public ColorReferenceListType() {
    }
}
