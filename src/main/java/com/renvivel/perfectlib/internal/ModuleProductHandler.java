/*
 * Returns a constant module name and version string as a ModuleConfig.ModuleProvider; its keep
 * annotations keep the class and its members from being stripped by shrinking.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;

@Keep
@KeepClassMembers
final class ModuleProductHandler implements ModuleConfig.ModuleProvider
{
    public ModuleProductHandler()
    {
    }

    @Override
    public String getModuleName()
    {
        return "PerfectLibProductHandler";
    }

    @Override
    public String getVersionName()
    {
        return "5.18.1.100151640";
    }
}
