package com.pelriza.maps;

import java.util.HashMap;

/**
 * A specialized HashMap that allows a quintuple key (k1,..,k5) with five
 * indexes to be used as indexes into the map. This is done by wrapping the key
 * (k1,..,k5) in a {@link MapKey5}, whose hashcode delegates to
 * {@link java.util.Objects#hash(Object...)} and whose equality check compares
 * the components, adding only overloads of the appropriate HashMap methods to
 * allow such keys.
 * 
 * @param <K1> the type of the first map key
 * @param <K2> the type of the second map key
 * @param <K3> the type of the third map key
 * @param <K4> the type of the fourth map key
 * @param <K5> the type of the fifth map key
 * @param <V> the type of the map value
 */
public final class HashMap5<K1, K2, K3, K4, K5, V> extends HashMap<MapKey5<K1, K2, K3, K4, K5>, V> {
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
	 * @param key5 the fifth key
	 * @return the value mapped with this key
	 */
	public V get(K1 key1, K2 key2, K3 key3, K4 key4, K5 key5) {
		// A fresh key is built on every call; the lookup still finds entries because MapKey5
		// equality and hash go by the five component values, null components included, not by
		// identity.
		return super.get(new MapKey5<K1, K2, K3, K4, K5>(key1, key2, key3, key4, key5));
	}

	/**
	 * Associates the specified value with the specified keys in this map.
	 * 
	 * @param key1 the first key of the mapping
	 * @param key2 the second key of the mapping
	 * @param key3 the third key of the mapping
	 * @param key4 the fourth key of the mapping
	 * @param key5 the fifth key of the mapping
	 * @param value the value of the mapping
	 * @return the old value of the key, or null if no such value previously existed.
	 */
	public V put(K1 key1, K2 key2, K3 key3, K4 key4, K5 key5, V value) {
		// A null return means either no previous mapping or a previous null value; use containsKey
		// to tell them apart. A key with equal components replaces the old value.
		return super.put(new MapKey5<K1, K2, K3, K4, K5>(key1, key2, key3, key4, key5), value);
	}
	
	/**
	 * Returns true if this map contains an mapping for the specified key.
	 * 
	 * @param key1 the first key
	 * @param key2 the second key
	 * @param key3 the third key
	 * @param key4 the fourth key
	 * @param key5 the fifth key
	 * @return true if the map contains a mapping for the key
	 */
	public boolean containsKey(K1 key1, K2 key2, K3 key3, K4 key4, K5 key5) {
		// Matches by component values, so a key built elsewhere with the same five components is
		// found, and an all-null key is a valid key.
		return super.containsKey(new MapKey5<K1, K2, K3, K4, K5>(key1, key2, key3, key4, key5));
	}

}
