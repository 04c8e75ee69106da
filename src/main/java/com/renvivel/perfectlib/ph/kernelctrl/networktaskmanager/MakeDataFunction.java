/*
 * Defers IdSystemDataMapper.createResult until the zip download stream has finished. apply ignores
 * its input, the collected counter, and builds the result Pair from the mapper, config and builder
 * captured at creation. The builder was filled before the downloads started, and the owner's
 * components and subDir are read only when apply runs.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.TaskConfig.ItemTaskConfig;
import com.renvivel.perfectlib.persistence.template.TemplateFactory;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class MakeDataFunction implements Function {

    public static Function create(
            IdSystemDataMapper mapper,
            ItemTaskConfig request,
            TemplateFactory.TemplateDataBuilder builder) {
        return new MakeDataFunction(mapper, request, builder);
    }

    public final IdSystemDataMapper owner;
    public final ItemTaskConfig request;
    public final TemplateFactory.TemplateDataBuilder template;

    public MakeDataFunction(
            IdSystemDataMapper owner,
            ItemTaskConfig request,
            TemplateFactory.TemplateDataBuilder template) {
        this.owner = owner;
        this.request = request;
        this.template = template;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return IdSystemDataMapper.createResult(owner, request, template);
    }

}
