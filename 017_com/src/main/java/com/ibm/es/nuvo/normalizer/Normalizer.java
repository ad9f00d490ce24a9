/*
 * Base for char transformers that write their result to a protected target writer set by the
 * constructor or by wrap. Subclasses implement the range and single-char appends; the array and
 * whole-sequence forms delegate to them, and reset and flush are empty hooks.
 */
package com.ibm.es.nuvo.normalizer;

import java.io.IOException;
import java.io.Writer;

public abstract class Normalizer implements Appendable
{

	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	protected Writer writer;

	protected Normalizer(Writer writer)
	{
		this.writer = writer;
	}

	public Normalizer append(char[] ch) throws IOException
	{
		return append(ch, 0, ch.length);
	}

	public abstract Normalizer append(char[] ch, int start, int len) throws IOException;
	
	public Appendable append(CharSequence ch) throws IOException
	{
		return append(ch, 0, ch.length());
	}

	public abstract Appendable append(CharSequence ch, int start, int end) throws IOException;

	public abstract Appendable append(char ch) throws IOException;
	

	public Normalizer appendCodePoint(int codePoint) throws IOException
	{
		/* supplementary code points are written as a surrogate pair
		 */
		if (codePoint < Character.MIN_SUPPLEMENTARY_CODE_POINT)
		{
			writer.append((char) codePoint);
		}
		else
		{
			// Example U+1F600: diff is 0xF600, the high unit is 0xD800+0x3D = 0xD83D and the low
			// unit is 0xDC00+0x200 = 0xDE00; the pair goes straight to writer, not through the
			// subclass append.
			int diff = codePoint - Character.MIN_SUPPLEMENTARY_CODE_POINT;
			writer.append((char) (0xD800 + (diff >> 10)));
			writer.append((char) (0xDC00 + (diff & 0x03FF)));
		}
		return this;
	}

	public void reset()
	{
	}

	public void flush(boolean closing) throws IOException
	{
	}
	
	public void wrap(Writer writer)
	{
		// Resets first so state left from the previous target is not carried over to the new one.
		reset();
		this.writer = writer;
	}

}
