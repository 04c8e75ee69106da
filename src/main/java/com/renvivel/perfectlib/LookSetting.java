/*
 * Immutable value that names a look by GUID alone. The GUID is stored as given, null included.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * The look to apply with an applier's {@code apply(LookSetting, DownloadAndApplyCallback)}: the
 * look is named by its GUID, and the applier downloads it first when needed.
 */
@Keep
@KeepPublicClassMembers
public final class LookSetting {
    private final String lookGuid;

    public LookSetting(String lookGuid) {
        this.lookGuid = lookGuid;
    }

    public String getLookGuid() {
        return lookGuid;
    }

    @Override
    public String toString() {
        // For example, new LookSetting("x") renders as LookSetting{lookGuid=x}; a null GUID
        // renders as lookGuid=null.
        return "LookSetting{lookGuid=" + lookGuid + "}";
    }
}
