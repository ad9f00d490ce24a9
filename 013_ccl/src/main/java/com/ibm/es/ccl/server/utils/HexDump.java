package com.ibm.es.ccl.server.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * A class that can dump a stream in hexa decimal. Note that this class does not close the stream passed by <code>stream</code> paremeter in the
 * constructor.
 */

public final class HexDump
{

	/** The default separator appended after each formatted segment. */
	private final static String	SEPARATOR_STR	= "\n";

	/** The size bytes and ascii in a segment. */
	private final static int	SEG_SIZE		= 16;

	/**
	 * The string that separates each buffer after formatting. This can be "\r\n" or "\n" or any other string.
	 */
	private String				separatorStr	= SEPARATOR_STR;

	/** An array that contains the segment. */
	private int[]				segment;

	/** A flag indicating whether it has reached the end of the file or not. */
	private boolean				eof;

	/** The current segment offset. */
	private int					offset;

	/** The regular stream buffer used to contain the value converted from bytes read from a stream. */
	private StringBuffer		sb;

	/** The byte array stream to store bytes. */
	private ByteArrayOutputStream	baos;

	/**
	 * A constructor.
	 */
	public HexDump(DataInputStream stream)
	{
		// The whole stream is read and formatted here, in the constructor. toString() and
		// toByteArray() only return the stored results.
		baos = new ByteArrayOutputStream();
		segment = new int[SEG_SIZE];
		sb = new StringBuffer();
		try
		{
			// The segment that hits end of stream is still formatted with zero padding. A stream
			// whose length is a multiple of 16 therefore ends with an all-zero line.
			while (!eof)
			{
				readSegment(stream);
				sb.append(formatSegment());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reaad SEG_SIZE bytes from a stream.
	 * 
	 * @param stream
	 *            a data input stream. The caller should pass DataInputStream instance to readUnsignByte() in this class.
	 */
	private final void readSegment(DataInputStream stream)
	{
		int i = 0;
		try
		{
			for (i = 0; i < SEG_SIZE; i++)
			{
				segment[i] = stream.readUnsignedByte();
				// Only bytes actually read are kept, so toByteArray() never includes the padding.
				baos.write(segment[i]);
			}
		}
		catch (EOFException e)
		{
			eof = true;
			int startIndex = i;
			for (int j = startIndex; j < SEG_SIZE; j++)
			{
				segment[j] = 0;
			}
		}
		catch (java.io.IOException e)
		{
			eof = true;
			e.printStackTrace();
		}
	}

	/**
	 * Format the segment that is stored in the array.
	 */
	private final String formatSegment()
	{
		// 00000 00 00 01 02 03 04 05 06--01 02 03 04 05

		String s = "";
		// offset counts lines, so the address column is offset * 16 in hex; the third line shows
		// "00020".
		s += rightJustify(Integer.toHexString(offset * SEG_SIZE), 5);
		s += "   ";
		int i = 0;
		// Bytes 0 to 6 are each followed by a space, byte 7 by "--", and bytes 8 to 15 by a space.
		for (i = 0; i < (SEG_SIZE / 2 - 1); i++)
		{
			s += rightJustify(Integer.toHexString(segment[i]), 2);
			s += " ";
		}
		s += rightJustify(Integer.toHexString(segment[i++]), 2);
		s += "--";
		for (; i < SEG_SIZE; i++)
		{
			s += rightJustify(Integer.toHexString(segment[i]), 2);
			s += " ";
		}
		s += " |";

		char c;
		// Control characters (0x00-0x1F and 0x7F-0x9F) show as '.'. Values 0xA0-0xFF print as
		// their Latin-1 characters.
		for (i = 0; i < SEG_SIZE / 2; i++)
		{
			c = (char) segment[i];
			if (!isPrintableAscii(c))
				c = '.';
			s += c;
		}

		for (; i < SEG_SIZE; i++)
		{
			c = (char) segment[i];
			if (!isPrintableAscii(c))
				c = '.';
			s += c;
		}
		s += "|";
		s += separatorStr;
		offset++;

		return s;
	}

	/**
	 * Print the segment that is stored in the array.
	 */
	private final void printSegment()
	{
		System.out.print(formatSegment());
	}

	/**
	 * Check whether a character is printable or not.
	 * 
	 * @param c
	 *            the character that is to be checked
	 */
	private final boolean isPrintableAscii(char c)
	{
		if (Character.isISOControl(c))
		{
			return false;
		}
		return true;
	}

	/**
	 * Right justify
	 */
	private final String rightJustify(String s, int size)
	{
		// Pads with leading zeros only. Longer strings pass through unchanged, so an address of
		// 0x100000 prints with 6 digits.
		for (int i = size - s.length(); i > 0; i--)
			s = "0" + s;

		return s;
	}

	/**
	 * Convert the content converted from a stream to bytes.
	 */
	public byte[] toByteArray()
	{
		return baos.toByteArray();
	}

	/**
	 * Return the string that contains Hex values of byte read from a stream.
	 */
	public String toString()
	{
		return sb.toString();
	}

	public static void main(String[] args) throws IOException
	{
		// HexDump does not close this stream.
		FileInputStream fis = new FileInputStream("c:\\config.xml");
		HexDump hd = new HexDump(new DataInputStream(fis));
		System.out.println(hd);
	}

}
