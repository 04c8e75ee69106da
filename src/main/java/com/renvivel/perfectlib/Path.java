/*
 * Immutable pair of a path string and a flag telling whether the path points into assets or at a
 * file. The factories assets and file set the flag, so callers need not pass the boolean.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.MoreObjects;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class Path {
    public final boolean isAssets;
    public final String path;

    public Path(final boolean isAssets, final String path) {
        this.isAssets = isAssets;
        // A null path fails here with a NullPointerException, so every instance holds a non-null
        // path.
        this.path = Objects.requireNonNull(path, "path can't be null");
    }

    public static Path assets(final String s) {
        return new Path(true, s);
    }

    public static Path file(final String s) {
        return new Path(false, s);
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("Path")
                .add("isAssets", this.isAssets)
                .add("path", this.path)
                .toString();
    }
}
