/*
 * Keeps one shared synchronized pool of up to 200 LinkedLists. acquireList hands out a pooled list
 * or a new one, and releaseList empties a list before offering it back to the pool.
 */
package com.zendevia.player.pager.livestreamplayer.internal.utils

import java.util.LinkedList
import androidx.core.util.Pools

class PoolUtil private constructor() {

    companion object {
        val instance: PoolUtil by lazy { PoolUtil() }
        fun <T> acquireList() = (instance.pool.acquire() as? LinkedList<T>) ?: LinkedList()
        fun <T> releaseList(list: LinkedList<T>?) {
            list?.let {
                it.clear()
                instance.pool.release(it as LinkedList<Any>)
            }
        }
    }

    @JvmField
    var pool = Pools.SynchronizedPool<LinkedList<Any>>(200)
}
