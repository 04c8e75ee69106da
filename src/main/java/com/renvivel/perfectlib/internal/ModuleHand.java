/*
 * Supplies fixed name and version strings for this module as a ModuleConfig.ModuleProvider; the
 * keep annotations retain the class and its members when code is shrunk.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;

@Keep
@KeepClassMembers
final class ModuleHand implements ModuleConfig.ModuleProvider
{
    public ModuleHand()
    {
    }

    @Override
    public String getModuleName()
    {
        return "PerfectLibHand";
    }

    @Override
    public String getVersionName()
    {
        return "5.18.1.100151640";
    }
}
