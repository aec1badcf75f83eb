package com.pelriza.maps;

/**
 * An extension of the basic MapKey4 that ensures the key is Comparable so it
 * can be used with TreeMap.
 * 
 * @see MapKey4
 *
 * @param <K1> the type of the first map key (must be Comparable)
 * @param <K2> the type of the second map key (must be Comparable)
 * @param <K3> the type of the third map key (must be Comparable)
 * @param <K4> the type of the fourth map key (must be Comparable)
 */
public class ComparableMapKey4<K1 extends Comparable<? super K1>, K2 extends Comparable<? super K2>, K3 extends Comparable<? super K3>, K4 extends Comparable<? super K4>>
		extends MapKey4<K1, K2, K3, K4> implements Comparable<ComparableMapKey4<K1, K2, K3, K4>> {

	/**
	 * Creates a key from the given components.
	 * 
	 * @param key1 the first key of the map
	 * @param key2 the second key of the map
	 * @param key3 the third key of the map
	 * @param key4 the fourth key of the map
	 */
	public ComparableMapKey4(K1 key1, K2 key2, K3 key3, K4 key4) {
		super(key1, key2, key3, key4);
	}

	/**
	 * Orders lexicographically: the first differing component decides, and a null component sorts
	 * after any non-null one. TreeMap4 finds entries by this order alone, so keys whose components
	 * all compare as 0 are one entry even when equals differs.
	 */
	@Override
	public final int compareTo(ComparableMapKey4<K1, K2, K3, K4> key) {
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

		int cmp3 = (key3 == null) ? ((key.key3 == null) ? 0 : 1) : (key.key3 == null) ? -1 : key3.compareTo(key.key3);
		if (cmp3 != 0)
			return cmp3;

		// Reached only when the first three components compare equal.
		int cmp4 = (key4 == null) ? ((key.key4 == null) ? 0 : 1) : (key.key4 == null) ? -1 : key4.compareTo(key.key4);
		if (cmp4 != 0)
			return cmp4;

		return 0;
	}
}
