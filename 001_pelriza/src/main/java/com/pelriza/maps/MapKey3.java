package com.pelriza.maps;

import java.util.Objects;

/**
 * A tuple class that can be used as the key of a map.
 * 
 * @param <K1> the type of the first map key
 * @param <K2> the type of the second map key
 * @param <K3> the type of the third map key
 * 
 * @see ComparableMapKey3
 * @see TreeMap3
 * @see HashMap3
 */
public class MapKey3<K1, K2, K3> {
	protected final K1 key1;
	protected final K2 key2;
	protected final K3 key3;
	
	public final K1 getKey1() {
		return key1;
	}

	public final K2 getKey2() {
		return key2;
	}

	public final K3 getKey3() {
		return key3;
	}

	/**
	 * Creates a key from the given components.
	 * 
	 * @param key1 the first key of the map
	 * @param key2 the second key of the map
	 * @param key3 the third key of the map
	 */
	public MapKey3(K1 key1, K2 key2, K3 key3) {
		this.key1 = key1;
		this.key2 = key2;
		this.key3 = key3;
	}
	
	@Override
	public int hashCode() {
		// Must agree with equals: equal components give equal hashes, null components included.
		// The fields are final, so the hash stays fixed while the components themselves do not
		// change.
		return Objects.hash(key1, key2, key3);
	}
	
	@Override
	public boolean equals(Object o) {
		// Any MapKey3, including a ComparableMapKey3, equals this one when its components match.
		if (o == null || !(o instanceof MapKey3<?, ?, ?>))
			return false;
		
		MapKey3<?,?,?> key = (MapKey3<?,?,?>) o;
		return (key1 == null ? key.key1 == null : key1.equals(key.key1)) && 
			   (key2 == null ? key.key2 == null : key2.equals(key.key2)) &&
			   (key3 == null ? key.key3 == null : key3.equals(key.key3));
	}
}
