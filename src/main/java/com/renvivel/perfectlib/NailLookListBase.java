/*
 * Async loader type for lists of nail look results that adds no state or behavior.
 */
package com.renvivel.perfectlib;

import java.util.List;

class NailLookListBase extends Loaders.AsyncLoader<List<NailLookModels.NailLookResultGroup.NailLookResult>> {

    public NailLookListBase() {
    }
}
