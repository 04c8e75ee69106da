package com.samsung.ecomm.commons.ui;

import android.os.Bundle;

/** A screen that hosts child screens by tag and can hide one of them (a dialog closing itself asks its host). */
public interface HostContainer {

    /** Hides the hosted screen with this tag; false when this host is not attached or holds no such screen. */
    boolean hide(String fragmentTag, Bundle... args);
}
