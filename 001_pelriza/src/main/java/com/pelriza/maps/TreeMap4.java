package com.pelriza.maps;

import java.util.TreeMap;

/**
 * A specialized TreeMap that allows a quadruple key (k1,..,k4) with four
 * indexes to be used as indexes into the map. This is done by creating a
 * {@link ComparableMapKey4} based on the appropriate types of K1,...K4 and
 * delegating to the compareTo() of the ComparableMapKey4 class, adding only
 * overloads of the appropriate TreeMap methods to allow such keys.
 * 
 * @param <K1> the type of the first map key
 * @param <K2> the type of the second map key
 * @param <K3> the type of the third map key
 * @param <K4> the type of the fourth map key
 * @param <V> the type of the map value
 * 
 * @see ComparableMapKey4
 * @see MapKey4
 * @see TreeMap
 */
public final class TreeMap4<K1 extends Comparable<? super K1>, K2 extends Comparable<? super K2>, K3 extends Comparable<? super K3>, K4 extends Comparable<? super K4>, V> extends TreeMap<ComparableMapKey4<K1, K2, K3, K4>, V> {
	/**
	 * Kept fixed so that maps written with serialization can still be read back; changing it makes
	 * such streams fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Returns the value associated with the specified keys or 'null' if this map
	 * contains no mapping for the key.
	 * 
	 * @param key1 the first key
	 * @param key2 the second key
	 * @param key3 the third key
	 * @param key4 the fourth key
	 * @return the value mapped with this key
	 */
	public V get(K1 key1, K2 key2, K3 key3, K4 key4) {
		// Lookup uses ComparableMapKey4.compareTo, not equals or hashCode, so components that
		// compare as 0 match even when equals differs; null components are accepted and sort after
		// non-null ones.
		return super.get(new ComparableMapKey4<>(key1, key2, key3, key4));
	}
	
	/**
	 * Associates the specified value with the specified keys in this map.
	 * 
	 * @param key1 the first key of the mapping
	 * @param key2 the second key of the mapping
	 * @param key3 the third key of the mapping
	 * @param key4 the fourth key of the mapping
	 * @param value the value of the mapping
	 * @return the old value of the key, or null if no such value previously
	 *         existed.
	 */
	public V put(K1 key1, K2 key2, K3 key3, K4 key4, V value) {
		// A key whose components compare equal to an existing key replaces that entry's value but
		// keeps the existing key object. A null return also covers a previous null value.
		return super.put(new ComparableMapKey4<>(key1, key2, key3, key4), value);
	}
	
	/**
	 * Returns true if this map contains an mapping for the specified key.
	 * 
	 * @param key1 the first key
	 * @param key2 the second key
	 * @param key3 the third key
	 * @param key4 the fourth key
	 * @return true if the map contains a mapping for the key
	 */
	public boolean containsKey(K1 key1, K2 key2, K3 key3, K4 key4) {
		// Decided by the same ordering as get, so iteration order and membership agree.
		return super.containsKey(new ComparableMapKey4<>(key1, key2, key3, key4));
	}
	
}
