package com.pelriza;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.stream.DoubleStream;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**Some utility functions for converting between different types used in JNI
 * (String, int[], byte[], char[], ...) as well as some utilities for converting
 * between Java version of XPRS arguments to C version of XPRS arguments.
 */
public abstract class XPRSutils {
	
	
	/** The charset used between Java and the Xpress layer. Xpress relies on ISO-8859-1
	 */
	static final Charset XPRESS_CHARSET = StandardCharsets.ISO_8859_1;
	
	/** The maximal number of bytes that can be passed to a routine at once, set to 10MB.
	 */
	private static final int MAX_CHUNK_LENGTH = Math.min(Integer.MAX_VALUE / 2, 10 * 1024 * 1024);
	
	/** Coerces the char array to a byte array */
	public static byte[] toByteArray (char[] cs) {
		// No terminating 0 is added here. Characters outside ISO-8859-1 become the charset's
		// replacement byte.
		return new String(cs).getBytes(XPRESS_CHARSET);		
	}


	/** Turns a string into a byte array, ensuring that there is room 
	 * for at least minlen bytes and for the `str.length()` bytes of the string
	 * @param minlen The minimum number of bytes to return
	 */
	public static byte [] toByteArray (StringHolder stringHolder, int minlen) {
		// Example: minlen 8 and value "abc" give 8 bytes, "abc" followed by five zeros. A null
		// value gives minlen bytes.
		int siz = Math.max(
				minlen,
				  stringHolder.value == null
				? 0
				:  stringHolder.value.length()
		);
		return toByteArray(stringHolder, new byte [siz]);
	}


	/**
	 * ISO-8859-1 uses one byte per char, so length() equals the byte count copied. dest must hold
	 * that many bytes, and at least one byte when the value is null.
	 */
	public static byte [] toByteArray (StringHolder stringHolder, byte [] dest) {
		if (stringHolder.value != null) {
			System.arraycopy(
					  stringHolder.value.getBytes(XPRESS_CHARSET),
					  0,
					  dest,
					  0,
					  stringHolder.value.length()
			);
		} else {
			dest[0] = 0;
		}
		
	    return dest;
	}


	/**
	 * Converts a Java String into an XPRESS friendly byte array followed
	 * by a 0-byte.
	 */
	public static byte [] toByteArray(String string) {
		if (string == null)
			return null;

		byte[] bytes = string.getBytes(XPRESS_CHARSET);
	    // copyOf pads with 0, which adds the terminator. Example: "ab" becomes 3 bytes.
	    return Arrays.copyOf(bytes, bytes.length + 1);
	}

	/** Converts from a byte array (terminated by a 0 value) of ISO-8859-1 encoded characters to a string */
	public static String fromByteArray (byte [] strstr) {
		if (strstr == null)
			return null;
		int i;
		// The string ends at the first 0 byte, or at the array end when no 0 byte is present.
		for (i = 0; i < strstr.length && strstr[i] != 0; i++);
		return new String(i != strstr.length 
				  ? Arrays.copyOf(strstr, i) 
				  : strstr, XPRESS_CHARSET);
	}


	/**
	 * Gives the packed buffer size: each name plus one terminating 0. Example: {"ab", "c"} needs
	 * 5. Every element must be non-null.
	 */
	public static int countByteArrayReqd(String[] names) {
		int result = 0;
	    for (int inx = 0; inx < names.length; inx++)
				result += names[inx].length () + 1;
		return result;
	}

    /**
     * Writes names one after another, each ended by 0. nabuf must hold every byte written. A null
     * entry becomes a lone 0.
     */
    public static byte[] copyToPackedStringArray(String[] names, byte[] nabuf, int nameCount) {
        if (names == null)
            return null;
        int refadr = 0;
        for (int inx = 0; inx < nameCount; inx++) {
            if (names[inx] == null) {
                nabuf[refadr++] = 0;
                continue;
            }
            int k = names[inx].length();
            System.arraycopy (names[inx].getBytes(XPRESS_CHARSET), 0, nabuf, refadr, k);
            nabuf[refadr + k] = 0;	// Terminate the string
            refadr += k + 1;
        }
        return nabuf;
    }

    public static byte[] copyToUnpackedStringArray(String[] names, byte[] nabuf, int count, int nameLength) {
        if (names == null)
            return null;
        for (int inx = 0, oprefadr = 0; inx < count; inx++, oprefadr += nameLength) {
            int k = names[inx] == null ? 0 : names[inx].length();
            // Keeps at most nameLength - 1 bytes, so each fixed-width slot still ends in 0.
            // Example: nameLength 4 and "abcdef" give "abc\0".
            if (names[inx] != null && k >= nameLength) {
                k = nameLength - 1;
                names[inx].substring(0, k);
            }
            if (names[inx] != null)
                System.arraycopy (names[inx].getBytes(XPRESS_CHARSET), 0, nabuf, oprefadr, k);
            // Zero-fills the rest of the slot, so stale buffer bytes never leak into a name.
            for (; k < nameLength; k++)
                nabuf[oprefadr + k] = 0;
        }
        return nabuf;
    }

    /**
     * Each name sits in a slot of entlen bytes and ends at its first 0 or at the slot end. A full
     * slot with no 0, including the last one, still decodes. naerrbuf needs entlen * count bytes.
     */
    public static void decodeUnpackedStringArray (String[] namlist, byte[] naerrbuf, int entlen, int count) {

        for (int oprefadr = 0, inx = 0; inx < count; oprefadr += entlen, inx++) {
            int siz = 0;
            // treat last string correctly!
            for (siz = 0; siz < entlen && naerrbuf[siz + oprefadr] != 0; siz++);
            namlist[inx] = new String(naerrbuf, oprefadr, siz, XPRESS_CHARSET);
        }
    }

    public static String[] decodeUnpackedStringArray (byte[] naerrbuf, int namlen, int count) {
        String[] names = new String[count];
        decodeUnpackedStringArray (names, naerrbuf, namlen, count);
        return names;
    }


    @FunctionalInterface
    public static interface AddNames {
		public int addNames(byte [] naerrbuf, int first, int last) ;
	}


	/**
	 * Invokes `addnames` with data from the String array (o).
	 * The arrays are (potentially) chunked together to ensure that at most 
	 * `MAX_CHUNK_LENGTH` bytes are sent over JNI at once (and no single name too long for the variable).
	 * If any of the calls to `addnames` return non-zero the rest of the data is not copied over.
	 * 
	 * @throws IllegalArgumentException If a single name is too long
	 * @return The final return code from `addnames`
	 */
	public static int addNames (String [] o, final int first, final int last, AddNames addnames) {
		int result = 0;
		try (ByteArrayOutputStream chunkBuilder = new ByteArrayOutputStream()) {
			int chunkFirst; 
			int chunkLast;
			// The chunk starts as an empty range, with chunkLast = first - 1. o[i] maps to index
			// first + i.
			chunkLast = chunkFirst = first;
			--chunkLast;

			for (int i = 0; i < 1 + last - first; i++) {
				final byte [] bytes;
				if (o[i] != null) 
					 bytes = o[i].getBytes(XPRESS_CHARSET);
				else bytes = new byte[0];
				// Each name takes its length plus a 0, so a name of MAX_CHUNK_LENGTH bytes or more
				// could never fit a chunk. A null name is sent as an empty string.
				if (bytes.length >= MAX_CHUNK_LENGTH) // note that we need an extra byte for null termination
				    throw new IllegalArgumentException("Name too long (longer than " + MAX_CHUNK_LENGTH + ")");
				// Flushes the current chunk before this name would overflow it. The chunk cannot
				// be empty here, since a single name always fits.
				if (bytes.length + 1l + chunkBuilder.size() > MAX_CHUNK_LENGTH) {
					if ((result = addnames.addNames(chunkBuilder.toByteArray(), chunkFirst, chunkLast)) != 0)
						return result;
					chunkBuilder.reset();
					chunkLast = chunkFirst = first + i;
				} else ++chunkLast;
				chunkBuilder.write(bytes, 0, bytes.length);
				chunkBuilder.write(0);
			}
			// Sends the final partial chunk. When last < first, addnames is never called and 0 is
			// returned.
			if (chunkBuilder.size() > 0) {
				if ((result = addnames.addNames(chunkBuilder.toByteArray(), chunkFirst, chunkLast)) != 0)
					return result;
			}
		} catch (IOException e) {
			// ByteArrayOutputStream.close is declared to throw IOException, so the checked
			// exception is wrapped.
			throw new XPRSexception(null, -1, e);
		}
		return 0;
	}


	public static <T> int sizeHint (T[] obj) {return obj.length;}
	public static int sizeHint (byte[] obj) {return obj.length;}
	public static int sizeHint (int[] obj) {return obj.length;}
	public static int sizeHint (long[] obj) {return obj.length;}
	public static int sizeHint (float[] obj) {return obj.length;}
	public static int sizeHint (double[] obj) {return obj.length;}
	public static <T> int sizeHint (Collection<T> obj) {return obj.size();}
	/**
	 * -1 means the size is unknown. A stream cannot be counted without consuming it.
	 */
	public static <T> int sizeHint (Stream<T> obj) {return -1;}

	/**
	 * Returns the size if the iterable is a collection, -1 otherwise.
	 * @see XPRSutils#makeIterator(Iterable)
	 */
	public static <T> int sizeHint (Iterable<T> obj) {
		if (obj instanceof Collection)
			return sizeHint((Collection<T>)obj);
		return -1;
	}

	public static <T> Iterator<T> makeIterator (Iterable<T> obj) {return obj.iterator();}
	/**
	 * The asList view rejects remove. Primitive arrays below are boxed per element.
	 */
	public static <T> Iterator<T> makeIterator (T[] obj) {return Arrays.asList(obj).iterator();}
	public static Iterator<Integer> makeIterator (int[] obj) {return IntStream.of(obj).iterator();}
	public static Iterator<Double> makeIterator (double[] obj) {return DoubleStream.of(obj).iterator();}
	public static <T> Iterator<T> makeIterator (Stream<T> obj) {return obj.iterator();}
	public static Iterator<Integer> makeIterator (IntStream obj) {return obj.iterator();}
	public static Iterator<Double> makeIterator (DoubleStream obj) {return obj.boxed().iterator();}

}
