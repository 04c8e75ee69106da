/*
 * Async loader of nail look result lists that keeps the NailLookHandler given at construction in a
 * public, reassignable field.
 */
package com.renvivel.perfectlib;

import java.util.List;

class NailLookListCallback extends Loaders.AsyncLoader<List<NailLookModels.NailLookResultGroup.NailLookResult>> {

    public NailLookHandler handler;

    public NailLookListCallback(NailLookHandler handler) {
        this.handler = handler;
    }

}
