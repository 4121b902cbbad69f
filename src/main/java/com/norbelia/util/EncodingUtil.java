/*
 * String and byte helpers: Base64 encoding and decoding, hex output, percent-encoding of
 * characters above 0xFF, and quote handling, plus shared punctuation and unit constants.
 * base64Decode feeds a ByteArrayOutputStream through decodeBase64To, which maps each character
 * with base64Value. base64Encode uses BASE64_ALPHABET in the opposite direction.
 */
package com.norbelia.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public final class EncodingUtil
{
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
	public static final String AT = "@";
	public static final String COMMA = ",";
	public static final String COMMA_SPACE = COMMA + " ";
	public static final String DBM = "dBm";
	public static final String DOT = ".";
	public static final String DOT_SPACE = DOT + " ";
	public static final String MHZ = "MHz";
	public static final String NA = "N/A";
	public static final String SPACE = " ";
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	private static final char[] BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	private static int base64Value(char ch)
	{
		if (ch >= 'A' && ch <= 'Z')
		{
			return ch - 'A';
		}
		if (ch >= 'a' && ch <= 'z')
		{
			return ch - 'a' + 26;
		}
		if (ch >= '0' && ch <= '9')
		{
			// Digits follow the 52 letters; for example, '0' maps to 52 and '9' maps to 61.
			return ch - '0' + 26 + 26;
		}
		switch (ch)
		{
		case '+':
			return 62;
		case '/':
			return 63;
		case '=':
			// Padding counts as zero bits; decodeBase64To stops writing before the bytes those
			// bits would produce.
			return 0;
		default:
			throw new RuntimeException("unexpected code: " + ch);
		}
	}

	private static void decodeBase64To(String encoded, OutputStream out) throws IOException
	{
		int i = 0, len = encoded.length();
		while (true)
		{
			// Whitespace and control characters are skipped only before a group of four, not
			// inside it.
			while (i < len && encoded.charAt(i) <= ' ')
			{
				i++;
			}
			if (i == len)
			{
				break;
			}
			// Packs four 6-bit values into 24 bits; at least four characters must remain here, or
			// charAt throws.
			int tri = (base64Value(encoded.charAt(i)) << 18) + (base64Value(encoded.charAt(i + 1)) << 12) + (base64Value(encoded.charAt(i + 2)) << 6)
					+ base64Value(encoded.charAt(i + 3));
			out.write((tri >> 16) & 255);
			// '=' in the third position means the group held one byte, and in the fourth position
			// two bytes; either one ends decoding.
			if (encoded.charAt(i + 2) == '=')
			{
				break;
			}
			out.write((tri >> 8) & 255);
			if (encoded.charAt(i + 3) == '=')
			{
				break;
			}
			out.write(tri & 255);
			i += 4;
		}
	}

	public static byte[] base64Decode(String encoded)
	{
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try
		{
			decodeBase64To(encoded, buffer);
		}
		catch (IOException e)
		{
			throw new RuntimeException();
		}
		byte[] data = buffer.toByteArray();
		try
		{
			buffer.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return data;
	}

	public static String base64Encode(byte[] array)
	{
		int countBytes = array.length;
		int iOff = 0;
		StringBuffer sb = new StringBuffer(countBytes * 3 / 2);

		// encode every complete group of three bytes
		int i = iOff;
		// iLen is the last index where three bytes remain, and d counts groups since the last
		// space. An empty array makes iLen -3, so the loop never runs, neither tail branch
		// matches, and the result is "".
		for (int iLen = iOff + countBytes - 3, d = 0; i <= iLen;)
		{
			// get the next three bytes in unsigned form.
			int group = ((array[i++] & 0xff) << 16)
					| ((array[i++] & 0xff) << 8)
					| ((array[i++] & 0xff));
			// break those 24 bits into a 4 group of 6 bits, working MSB to LSB.
			sb.append(BASE64_ALPHABET[(group >> 18) & 0x3f]);
			sb.append(BASE64_ALPHABET[(group >> 12) & 0x3f]);
			sb.append(BASE64_ALPHABET[(group >> 6) & 0x3f]);
			sb.append(BASE64_ALPHABET[group & 0x3f]);
			// insert a space after every 15 groups
			if (d++ >= 14)
			{
				sb.append(" ");
				d = 0;
			}
		}
		int tail;
		// After the loop, i is at the first unencoded byte; for example, 5 bytes end the loop at
		// 3, leaving two bytes that give three characters and one '='.
		if (i == iOff + countBytes - 2)
		{
			// If the stream has 2 bytes beyond multiple of 3.
			tail = ((array[i] & 0xff) << 16)
					| ((array[i + 1] & 0xff) << 8);
			// break those 24 bits into a 4 group of 6 bits, working MSB to LSB.
			sb.append(BASE64_ALPHABET[(tail >> 18) & 0x3f]);
			sb.append(BASE64_ALPHABET[(tail >> 12) & 0x3f]);
			sb.append(BASE64_ALPHABET[(tail >> 6) & 0x3f]);
			sb.append('=');
		}
		else if (i == iOff + countBytes - 1)
		{
			// If the stream has 1 byte beyond multiple of 3.
			tail = ((array[i] & 0xff) << 16);
			sb.append(BASE64_ALPHABET[(tail >> 18) & 0x3f]);
			sb.append(BASE64_ALPHABET[(tail >> 12) & 0x3f]);
			sb.append('=');
			sb.append('=');
		}
		return sb.toString();
	}

	public static String emptyIfNull(String s)
	{
		return s == null ? "" : s;
	}

	public static String getQuotedString(String str)
	{
		return "\"" + str + "\"";
	}

	public static String removeDoubleQuotes(String string)
	{
		if (string != null)
		{
			int length = string.length();
			// length > 1 keeps a lone quote from being stripped, and a string of just two quotes
			// becomes empty.
			if ((length > 1) && (string.charAt(0) == '"') && (string.charAt(length - 1) == '"'))
			{
				return string.substring(1, length - 1);
			}
		}
		return string;
	}

	public static String toHex(byte[] data)
	{
		StringBuilder hexString = new StringBuilder(data.length * 2);
		for (int i = 0; i < data.length; i++)
		{
			// Masking before the shift handles negative bytes; for example, -81 (0xAF) gives 'A'
			// then 'F'.
			hexString.append(HEX_DIGITS[(data[i] & 0xf0) >>> 4]);
			hexString.append(HEX_DIGITS[data[i] & 0x0f]);
		}
		return hexString.toString();
	}

	public static String toUTF8(String utftext)
	{
		StringBuilder res = new StringBuilder();
		for (int i = 0; i < utftext.length(); i++)
		{
			char codeStart = utftext.charAt(i);
			// Characters up to 0xFF, '%' included, are copied unchanged; only higher characters
			// are escaped.
			if (codeStart >= 0x00 && codeStart <= 0xff)
			{
				res.append(codeStart);
			}
			else
			{
				byte[] b = new byte[0];
				// A surrogate pair is one character: both halves are encoded together.
				int codePoint = utftext.codePointAt(i);
				// Skips the low surrogate that codePointAt has already consumed.
				i += Character.charCount(codePoint) - 1;
				try
				{
					b = new String(Character.toChars(codePoint)).getBytes("UTF-8");
				}
				catch (Exception ex)
				{
					ex.toString();
				}
				for (int j = 0; j < b.length; j++)
				{
					int k = b[j];
					if (k < 0)
						k += 256;
					// Every UTF-8 byte of a character above 0xFF is at least 0x80, so toHexString
					// always yields two digits; for example, U+20AC becomes %E2%82%AC.
					res.append("%" + Integer.toHexString(k).toUpperCase(Locale.getDefault()));
				}
			}
		}
		return res.toString();
	}
}
