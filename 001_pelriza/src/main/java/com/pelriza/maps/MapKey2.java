package com.pelriza.maps;

import java.util.Objects;

/**
 * A tuple class that can be used as the key of a map.
 * 
 * @param <K1> the type of the first map key
 * @param <K2> the type of the second map key
 * 
 * @see ComparableMapKey2
 * @see TreeMap2
 * @see HashMap2
 */
public class MapKey2<K1, K2> {
	protected final K1 key1;
	protected final K2 key2;
	
	public final K1 getKey1() {
		return key1;
	}

	public final K2 getKey2() {
		return key2;
	}
	
	/**
	 * Creates a key from the given components.
	 * 
	 * @param key1 the first key of the map
	 * @param key2 the second key of the map
	 */
	public MapKey2(K1 key1, K2 key2) {
		this.key1 = key1;
		this.key2 = key2;
	}
	
	@Override
	public int hashCode() {
		// Must agree with equals: equal components give equal hashes, null components included.
		return Objects.hash(key1, key2);
	}
	
	@Override
	public boolean equals(Object o) {
		// Any MapKey2, including a ComparableMapKey2, equals this one when its components match.
		if (o == null || !(o instanceof MapKey2<?, ?>))
			return false;
		
		MapKey2<?,?> key = (MapKey2<?,?>) o;
		return (key1 == null ? key.key1 == null : key1.equals(key.key1)) && 
			   (key2 == null ? key.key2 == null : key2.equals(key.key2));
	}
}
