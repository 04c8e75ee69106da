/*
 * Implements the a_2 random contract using the calling thread's ThreadLocalRandom, so no generator
 * state is shared between threads.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import pl.a_2

class ThreadLocalRandomSource : a_2() {
     /**
      * from is inclusive and until is exclusive; g(5, 5) throws IllegalArgumentException.
      */
     override fun g(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

     override fun i(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    override fun j(): Random = ThreadLocalRandom.current()
}
