/*
 * Empty subclass that fixes the type argument of Loaders.AsyncLoader to a list of LookItemEntry.
 */
package com.renvivel.perfectlib;

import java.util.List;

class SettingListTypeToken extends Loaders.AsyncLoader<List<LookModels.LookItem.LookItemEntry>> {
    public SettingListTypeToken() {
    }
}
