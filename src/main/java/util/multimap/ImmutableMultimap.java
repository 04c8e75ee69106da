/*
 * Maps each key to a non-empty ImmutableList of values, kept in a DisposableHandle map together
 * with the total value count, both handed to AbstractMultimap. Instances come from create, which
 * copies caller collections, or from Builder, which gathers single key-value pairs through the
 * superclass. Lookups never return null, and removal is refused.
 */
package util.multimap;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;

/**
 * An immutable multimap.
 */
public class ImmutableMultimap<K, V> extends AbstractMultimap<K, V> implements Multimap<K, V> {
	/**
	 * size is the total number of values across all keys, as create computes it.
	 */
	public ImmutableMultimap(DisposableHandle<K, ImmutableList<V>> map, int size) {
		super(map, size);
	}

	public static <K, V> Builder<K, V> builder() {
		return new Builder<K, V>();
	}

	/**
	 * Builds a multimap from the given entries. Each value collection is copied, sorted when a
	 * comparator is given, and entries whose values end up empty are skipped.
	 */
	@SuppressWarnings("unchecked")
	public static <K, V> ImmutableMultimap<K, V> create(Collection<? extends Map.Entry<? extends K, ? extends Collection<? extends V>>> entries, Comparator<? super V> comparator) {
		// An empty input reuses the shared EmptyImmutableMultimap instance instead of building a
		// new map.
		if (entries.isEmpty())
			return (ImmutableMultimap<K, V>) EmptyImmutableMultimap.INSTANCE;
		DisposableHandle.ImmutableMapBuilder<K, ImmutableList<V>> mb = new DisposableHandle.ImmutableMapBuilder<K, ImmutableList<V>>(entries.size());
		ImmutableList<V> list;
		K key;
		Collection<? extends V> collection;
		int totalSize = 0;
		for (Map.Entry<? extends K, ? extends Collection<? extends V>> en : entries) {
			key = en.getKey();
			collection = en.getValue();
			// With a comparator, {a:[3,1], b:[]} becomes a:[1,3], b is skipped, and totalSize ends
			// at 2; without a comparator, values keep their iteration order.
			list = comparator == null ? ImmutableList.copyOf(collection) : ImmutableList.sortedCopyOf(comparator, collection);
			if (list.isEmpty())
				continue;
			mb.put(key, list);
			totalSize += list.size();
		}
		return new ImmutableMultimap<K, V>(mb.build(), totalSize);
	}

	/**
	 * Not supported.
	 */
	@Override
	@Deprecated
	public Collection<V> removeAll(Object key) {
		throw new UnsupportedOperationException();
	}

	@SuppressWarnings("unchecked")
	@Override
	public final ImmutableList<V> get(K key) {
		// A key with no mapping yields the empty list instead of null, so callers need no null
		// check.
		return (ImmutableList<V>) (map.get(key) == null ? ImmutableList.empty() : map.get(key));
	}

	public static final class Builder<K, V> extends AbstractMultimap.AbstractMultimapBuilder<K, V> {
		public Builder() {
		}

		/**
		 * Returns this so puts can be chained before build.
		 */
		public final Builder<K, V> put(K key, V value) {
			super.putEntry(key, value);
			return this;
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		public final ImmutableMultimap<K, V> build() {
			return (ImmutableMultimap) super.buildMultimap();
		}
	}

}
