package com.pelriza.maps;

import java.util.TreeMap;

/**
 * A specialized TreeMap that allows a double key to be used as indexes into the
 * map. This is done by creating a {@link ComparableMapKey2} based on the
 * appropriate types of K1, K2 and delegating to the compareTo() of the
 * ComparableMapKey2 class, adding only overloads of the appropriate TreeMap
 * methods to allow such keys.
 * 
 * @param <K1> the type of the first map key
 * @param <K2> the type of the second map key
 * @param <V> the type of the map value
 * 
 * @see ComparableMapKey2
 * @see MapKey2
 * @see TreeMap
 */
public final class TreeMap2<K1 extends Comparable<? super K1>, K2 extends Comparable<? super K2>, V> extends TreeMap<ComparableMapKey2<K1, K2>, V> {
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
	 * @return the value mapped with this key
	 */
	public V get(K1 key1, K2 key2) {
		// Lookup uses ComparableMapKey2.compareTo, not equals or hashCode; null components are
		// accepted and sort after non-null ones.
		return super.get(new ComparableMapKey2<>(key1, key2));
	}

	/**
	 * Associates the specified value with the specified key pair in this map.
	 * 
	 * @param key1 the first key of the mapping
	 * @param key2 the second key of the mapping
	 * @param value the value of the mapping
	 * @return the old value of the key, or null if no such value previously
	 *         existed.
	 */
	public V put(K1 key1, K2 key2, V value) {
		// A key whose components compare equal to an existing key replaces that entry's value but
		// keeps the existing key object. A null return also covers a previous null value.
		return super.put(new ComparableMapKey2<>(key1, key2), value);
	}
	
	/**
	 * Returns true if this map contains an mapping for the specified key.
	 * 
	 * @param key1 the first key
	 * @param key2 the second key
	 * @return true if the map contains a mapping for the key
	 */
	public boolean containsKey(K1 key1, K2 key2) {
		return super.containsKey(new ComparableMapKey2<>(key1, key2));
	}
	
}
