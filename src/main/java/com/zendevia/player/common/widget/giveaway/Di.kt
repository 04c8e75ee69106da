/*
 * Registers two providers for the giveaway feature: a PlayerLogger tagged "Interaction" and
 * "Giveaway", and a GiveawayAnsweredDataStore built on key-value storage.
 */
package com.zendevia.player.common.widget.giveaway

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.widget.giveaway.data.datastore.GiveawayAnsweredDataStore
import com.zendevia.storage.KeyValueStorage

internal val giveawayFeatureModule: DiModule = module {
    singleProvide(PlayerLogger::class.java, "") {
        PlayerLogger("Interaction", "Giveaway")
    }
    singleProvide(GiveawayAnsweredDataStore::class.java, "") {
        // The KeyValueStorage is looked up when this provider runs, so the container must be able
        // to supply one by then.
        GiveawayAnsweredDataStore(provide(createKey("", KeyValueStorage::class.java), ParametersHolder()))
    }
}
