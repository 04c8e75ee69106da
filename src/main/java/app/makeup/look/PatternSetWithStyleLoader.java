/*
 * Loads cache entries keyed by palette id. On a miss, the cache calls load, which looks up the
 * template info for that id and returns the colours taken from it, leaving any exception to the
 * cache. The loader's only other state is the public set field.
 */
package app.makeup.look;

import com.renvivel.thirdparty.com.google.common.cache.CacheLoader;
import com.renvivel.perfectlib.persistence.template.TemplateJson;
import app.template.color.Color2;

import java.util.List;

public final class PatternSetWithStyleLoader extends CacheLoader<String, List<Color2>> {

    public MakeupLook.ColorPatternSetWithStyle patternSet;

    /**
     * Keeps the set passed in. load() does not read it.
     */
    public PatternSetWithStyleLoader(MakeupLook.ColorPatternSetWithStyle patternSet_) {
        this.patternSet = patternSet_;
    }

    @Override
    public final List load(String paletteId) throws Exception {
        return TemplateJson.getColors(TemplateJson.getTemplateInfo(paletteId));
    }
}
