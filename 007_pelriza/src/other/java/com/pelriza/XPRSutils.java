package com.pelriza;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

abstract class XPRSutils
{
	/**
	 * ISO-8859-1 encodes each char as exactly one byte, so the code below uses String.length() as
	 * the byte count.
	 */
	final static Charset XPRESS_CHARSET = StandardCharsets.ISO_8859_1; // ISO-8859-1
	/** 
	 * Converts array of char to an array of byte.
	 */
	public static byte[] toByteArray(char[] charArray)
	{
		return new String(charArray).getBytes(XPRESS_CHARSET);
	}

	/** 
	 * Converts string pointed to by a StringHolder to an array of byte. 
	 * 
	 * @param sh this should have its value set with the string to convert, or null
	 * @param charCount the minimum size of the returned array
	 */
	public static byte[] toByteArray(StringHolder sh, int charCount)
	{
		// Extra slots beyond the string stay zero and act as its terminator, so "ab" with
		// charCount 5 gives a, b, 0, 0, 0.
		return toByteArray(sh, new byte[ java.lang.Math.max(charCount, (sh.value == null) ? 0 : sh.value.length()) ]);
	}

	/** 
	 * Copies string pointed to by StringHolder to passed in byte array.
	 * 
	 * @param sh this should have its value set with the string to convert, or null
	 * @param array pre-allocated array of bytes the string will be copied into
	 */
	public static byte[] toByteArray(StringHolder sh, byte[] array)
	{
		// For a null value only the first byte is zeroed, so the array must hold at least one
		// byte.
		if (sh.value != null)
			System.arraycopy(sh.value.getBytes(XPRESS_CHARSET), 0, array, 0, sh.value.length());
		else 
			array[0] = 0;

		return array;
	}

	/** 
	 * Converts a single String to a null terminated array of byte. 
	 */
	public static byte[] toByteArray(String s)
	{
		if (s == null)
			return null;

		byte[] array = s.getBytes(XPRESS_CHARSET);
		// The copy adds one zero byte at the end, so "ab" becomes 97, 98, 0.
		return Arrays.copyOf(array, array.length + 1);
	}

	/** 
	 * Converts a null terminated array of byte to a single String. 
	 */
	public static String fromByteArray(byte[] byteArray)
	{
		if (byteArray == null) 
			return null;

		int len = 0;

		// Stops at the first zero or at the array end, so an array with no zero decodes in full.
		while (len < byteArray.length && byteArray[len] != 0)
			len++;

		return new String( (len == byteArray.length) ? byteArray : Arrays.copyOf(byteArray, len), XPRESS_CHARSET);
	}

	/**
	 * Counts the number of bytes needed for a packed string array.
	 */
	public static int countByteArrayReqd(String[] toCopy)
	{
		int nb = 0;
		for( int i = 0; i < toCopy.length; i++ )	
			nb += toCopy[i].length() + 1; // +1 for the null
		return nb;
	}
	/**
	 * copies to an array of bytes with nulls end string values.
	 * 
	 * @param toCopy string values to copy in
	 * @param byteArray the array to receive the results
	 * @param numToCopy the number of values to copy
	 * @return the passed in byteArray, or null if toCopy was null
	 */
	public static byte[] copyToPackedStringArray(String[] toCopy, byte[] byteArray, int numToCopy)
	{
		if (toCopy == null)
			return null;

		// Strings are laid end to end, each followed by a zero, so {"ab", null, "c"} fills a, b,
		// 0, 0, c, 0.
		int offset = 0;
		for( int j = 0; j < numToCopy; j++ )
		{
			if (toCopy[j] == null)
			{
				byteArray[offset] = 0;
				offset += 1; 
			}
			else 
			{
				final int len = toCopy[j].length();
				System.arraycopy(toCopy[j].getBytes(XPRESS_CHARSET), 0, byteArray, offset, len); 
				byteArray[offset + len] = 0;
				offset += len+1; 
			}
		}
		return byteArray;
	}

	/** 
	 * Copy values to an array of byte arrays where each string starts at an offset in the array and 
	 * is no longer than the fixed length minus one byte for the null.
	 */
	public static byte[] copyToUnpackedStringArray(String[] toCopy, byte[] byteArray, int numToCopy, int fixedLength)
	{
		if (toCopy == null)
			return null;

		int i = 0;
		for(int nullByte = 0; nullByte < numToCopy; nullByte++)
		{
			int base = nullByte * fixedLength;

			int len = (toCopy[nullByte] == null) ? 0 : toCopy[nullByte].length();
			// Strings are cut to fixedLength - 1 bytes so each slot keeps a zero, so fixedLength 4
			// with "abcdef" gives a, b, c, 0.
			if (len >= fixedLength) 
				len = fixedLength - 1;

			if (toCopy[nullByte] != null)
			{
				final String c = (toCopy[nullByte].length() < fixedLength) ? toCopy[nullByte] : toCopy[nullByte].substring(0, fixedLength - 1);
				System.arraycopy(toCopy[nullByte].getBytes(XPRESS_CHARSET), 0, byteArray, base, len); 
			}

			for(i = len; i < fixedLength; i++)
				byteArray[base + i] = 0;
		}
		return byteArray;
	}

	/* Decodes fixed length, null padded string slots back into Strings. */
	public static void decodeUnpackedStringArray(String[] toDecode, byte[] byteArray, int fixedLength, int numToDecode)
	{
		int i = 0;
		for(int nullByte = 0; nullByte < numToDecode; nullByte++)
		{
			int base = nullByte * fixedLength;
			i = 0;
			while (i<fixedLength && byteArray[i+base]!=0) 
				i++;
			toDecode[nullByte] = new String(byteArray, base, i, XPRESS_CHARSET);
		}
	}

	public static String[] decodeUnpackedStringArray(byte[] byteArray, int fixedLength, int numToDecode)
	{
		String[] toDecode = new String[numToDecode];
		decodeUnpackedStringArray(toDecode, byteArray, fixedLength, numToDecode);
		return toDecode;
	}
}
