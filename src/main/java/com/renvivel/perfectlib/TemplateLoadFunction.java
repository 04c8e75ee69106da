/*
 * Mapper that calls TemplateFactory.loadTemplate with each input cast to String.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.template.TemplateFactory;

public class TemplateLoadFunction extends BaseFunction {

    @Override
    public Object apply(final Object value) throws Exception
    {
        return TemplateFactory.loadTemplate((String) value);
    }
}
