/*
 * Writes a string and a long through one storage made by KeyValueStorageFactory, reads them
 * through a second storage made on the same application context, and checks that a key cleared
 * through the second is also gone from the first.
 */
package com.zendevia.storage

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyValueStorageTest {

    @Test
    fun valuesPersistAcrossInstancesUntilCleared() {
        val storage = KeyValueStorageFactory.create(RuntimeEnvironment.getApplication())
        storage.setValue("name", "fw")
        storage.setValue("count", 3L)

        val reopened = KeyValueStorageFactory.create(RuntimeEnvironment.getApplication())
        assertEquals("fw", reopened.getString("name"))
        assertEquals(3L, reopened.getLong("count", 0L))

        reopened.clearValue("name")
        // With no default passed, a cleared key reads back as an empty string.
        assertEquals("", storage.getString("name"))
        assertEquals("default", storage.getString("name", "default"))
    }
}
