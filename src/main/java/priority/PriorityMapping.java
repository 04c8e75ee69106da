/*
 * Maps three Priority constants to small ints and back, filling a HashMap and a SparseArray once
 * in the static block.
 */
package priority;

import R8.Priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class PriorityMapping
{

	public static HashMap<Priority, Integer> valueByPriority;
	public static SparseArray<Priority> priorityByValue;

	static
	{
		valueByPriority = new HashMap<>();
		priorityByValue = new SparseArray<>();

		int counter = 0;
		// Values follow put order: DEFAULT 0, VERY_LOW 1, HIGHEST 2.
		valueByPriority.put(Priority.DEFAULT, counter++);
		valueByPriority.put(Priority.VERY_LOW, counter++);
		valueByPriority.put(Priority.HIGHEST, counter++);
		for (Priority priority : valueByPriority.keySet())
		{
			// HashMap key order is unspecified, but SparseArray.append still keeps keys sorted
			// when they arrive out of order.
			priorityByValue.append(valueByPriority.get(priority), priority);
		}
	}

	public static int getValue(@NonNull Priority priority)
	{
		final Integer value = valueByPriority.get(priority);
		if (value == null)
		{
			throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
		}

		return value;
	}

	@NonNull
	public static Priority fromValue(int value)
	{
		// Only 0 to 2 map back, so fromValue(2) gives HIGHEST and fromValue(3) throws.
		final Priority priority = priorityByValue.get(value);
		if (priority == null)
			throw new IllegalArgumentException("Unknown Priority for value " + value);

		return priority;
	}
}
