package com.pelriza.maps;

/**
 * An extension of the basic MapKey2 that ensures the key is Comparable so it
 * can be used with TreeMap.
 * 
 * @see MapKey2
 *
 * @param <K1> the type of the first map key (must be Comparable)
 * @param <K2> the type of the second map key (must be Comparable)
 */
public class ComparableMapKey2<K1 extends Comparable<? super K1>, K2 extends Comparable<? super K2>>
		extends MapKey2<K1, K2> implements Comparable<ComparableMapKey2<K1, K2>> {

	/**
	 * Creates a key from the given components.
	 * 
	 * @param key1 the first key of the map
	 * @param key2 the second key of the map
	 */
	public ComparableMapKey2(K1 key1, K2 key2) {
		// Null components are passed through unchecked, and compareTo below accepts them.
		super(key1, key2);
	}

	/**
	 * Orders lexicographically: the first differing component decides, and a null component sorts
	 * after any non-null one, so ("a", null) comes before (null, "a"). A null argument counts as
	 * greater than this key.
	 */
	@Override
	public final int compareTo(ComparableMapKey2<K1, K2> key) {
		// TODO should this throw a NullPointerException here?
		if (key == null)
			return -1;

		// Compare by increasing order of keys
		int cmp1 = (key1 == null) ? ((key.key1 == null) ? 0 : 1) : (key.key1 == null) ? -1 : key1.compareTo(key.key1);
		if (cmp1 != 0)
			return cmp1;

		// If first keys are equal compare on subsequent keys
		int cmp2 = (key2 == null) ? ((key.key2 == null) ? 0 : 1) : (key.key2 == null) ? -1 : key2.compareTo(key.key2);
		if (cmp2 != 0)
			return cmp2;

		return 0;
	}
}
