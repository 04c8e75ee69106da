/*
 * Reactive Function with a side effect. Each emitted VtoSetting is appended to the list given at
 * construction, and its value field is emitted downstream.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SettingCollector2 implements Function {
    public final List settings;

    public SettingCollector2(final List settings) {
        this.settings = settings;
    }

    public static Function create(final List list) {
        return new SettingCollector2(list);
    }

    @Override
    public final Object apply(final Object object) {
        // Collects the setting and maps it to its value.
        List settings = this.settings;
        VtoSetting setting = (VtoSetting)object;
        // The list gets one entry per apply call in call order, duplicates included.
        settings.add(setting);
        return setting.value;
    }
}
