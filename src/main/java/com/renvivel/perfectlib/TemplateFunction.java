/*
 * Function that casts each input to ServerModels.SessionConfig and returns
 * ProductMaskHelper.collectProductGuids for it, with the captured template id; other input types
 * throw ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class TemplateFunction implements Function {

    public final String templateId;

    public TemplateFunction(String str) {
        this.templateId = str;
    }

    public static Function create(String str) {
        return new TemplateFunction(str);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ProductMaskHelper.collectProductGuids(this.templateId, (ServerModels.SessionConfig) obj);
    }
}
