/*
 * Async loader of look item entries that keeps the JewelryLookHandler it was given.
 */
package com.renvivel.perfectlib;

import java.util.List;

class JewelryLookTask extends AsyncLoaders.AsyncLoader<List<LookModels.LookGroup.LookItemEntry>> {
    public JewelryLookHandler handler;

    public JewelryLookTask(JewelryLookHandler handler) {
        this.handler = handler;
    }
}
