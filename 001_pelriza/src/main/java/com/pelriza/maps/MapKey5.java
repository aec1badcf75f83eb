package com.pelriza.maps;

import java.util.Objects;

/**
 * A tuple class that can be used as the key of a map.
 * 
 * @param <K1> the type of the first map key
 * @param <K2> the type of the second map key
 * @param <K3> the type of the third map key
 * @param <K4> the type of the fourth map key
 * @param <K5> the type of the fifth map key
 * 
 * @see ComparableMapKey5
 * @see TreeMap5
 * @see HashMap5
 */
public class MapKey5<K1, K2, K3, K4, K5> {
	protected final K1 key1;
	protected final K2 key2;
	protected final K3 key3;
	protected final K4 key4;
	protected final K5 key5;
	
	public final K1 getKey1() {
		return key1;
	}

	public final K2 getKey2() {
		return key2;
	}

	public final K3 getKey3() {
		return key3;
	}
	
	public final K4 getKey4() {
		return key4;
	}
	
	public final K5 getKey5() {
		return key5;
	}

	/**
	 * Creates a key from the given components.
	 * 
	 * @param key1 the first key of the map
	 * @param key2 the second key of the map
	 * @param key3 the third key of the map
	 * @param key4 the fourth key of the map
	 * @param key5 the fifth key of the map
	 */
	public MapKey5(K1 key1, K2 key2, K3 key3, K4 key4, K5 key5) {
		this.key1 = key1;
		this.key2 = key2;
		this.key3 = key3;
		this.key4 = key4;
		this.key5 = key5;
	}
	
	@Override
	public int hashCode() {
		// Must agree with equals: equal components give equal hashes, null components included.
		// The fields are final, so the hash stays fixed while the components themselves do not
		// change, keeping entries findable.
		return Objects.hash(key1, key2, key3, key4, key5);
	}
	
	@Override
	public boolean equals(Object o) {
		// Any MapKey5, including a ComparableMapKey5, equals this one when its components match;
		// two null components count as equal.
		if (o == null || !(o instanceof MapKey5<?, ?, ?, ?, ?>))
			return false;
		
		MapKey5<?,?,?,?,?> key = (MapKey5<?,?,?,?,?>) o;
		return (key1 == null ? key.key1 == null : key1.equals(key.key1)) && 
			   (key2 == null ? key.key2 == null : key2.equals(key.key2)) &&
			   (key3 == null ? key.key3 == null : key3.equals(key.key3)) && 
			   (key4 == null ? key.key4 == null : key4.equals(key.key4)) && 
			   (key5 == null ? key.key5 == null : key5.equals(key.key5));
	}
}
