/*
 * Checks which optional modules ModuleConfig finds on this test classpath. The hand, handler core
 * and product handler modules are present, while makeup, face tracking and accessory are not. The
 * modules found must pass verifyModuleVersions, and loadModule returns null for a class it cannot
 * instantiate.
 */
package com.renvivel.perfectlib.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModuleConfigTest {

    @Test
    public void onlyTheBundledHandModulesAreFoundAndTheirVersionsMatch() {
        assertTrue(ModuleConfig.supportHand);
        assertTrue(ModuleConfig.supportHandlerCore);
        assertTrue(ModuleConfig.supportProductHandler);
        assertFalse(ModuleConfig.supportMakeup);
        assertFalse(ModuleConfig.supportFaceTracking);
        assertFalse(ModuleConfig.supportAccessory);
        assertEquals("PerfectLibHand", ModuleConfig.handModule.getModuleName());

        // This passes when the call returns without throwing.
        ModuleConfig.verifyModuleVersions();
    }

    @Test
    public void loadModuleReturnsNullForAClassThatCannotBeUsed() {
        // A missing class yields null, not an exception.
        assertNull(ModuleConfig.loadModule("com.renvivel.perfectlib.internal.ModuleNotThere"));
        // exists, but has no default constructor
        assertNull(ModuleConfig.loadModule("com.renvivel.perfectlib.exceptions.VersionMismatchError"));
        assertNotNull(ModuleConfig.loadModule("com.renvivel.perfectlib.internal.ModuleHand"));
    }
}
