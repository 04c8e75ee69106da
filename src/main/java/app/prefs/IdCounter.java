/*
 * Hands out increasing ids from 0 atomically across threads, wrapping negative past
 * Integer.MAX_VALUE.
 */
package app.prefs;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdCounter
{
	public static final AtomicInteger counter = new AtomicInteger(0);

	public static int nextId()
	{
		return counter.getAndIncrement();
	}
}
