package com.ibm.es.nuvo.normalizer;

import java.io.IOException;
import java.io.Writer;

/**
 * SpaceCharCompactionWriter writes all the input content to the
 * underlying writer, but compacts adjacent space characters
 * to the first one of each run before writing.  Leading space
 * characters are dropped.
 * 
 * <p>Space characters are those for which
 * {@link Character#isSpaceChar(char)} returns true.
 */
public class SpaceCharCompactionWriter
  extends Writer
{
	private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private Writer writer;
	/**
	 * True at the start and after a space char, so leading spaces are dropped. It is kept across
	 * write calls, so a run split between calls still compacts, and close() sets it back.
	 */
	private boolean ignoreSpace;
	
	/**
	 * Creates a new space compaction writer with the underlying writer
	 * for writing the compacted spaces.
	 * 
	 * @param writer underlying writer
	 */
	public SpaceCharCompactionWriter(Writer writer)
	{
		this.writer = writer;
		this.ignoreSpace = true;
	}
	
	@Override
	public void flush() throws IOException
	{
		writer.flush();
	}

	@Override
	public void close() throws IOException
	{
		ignoreSpace = true;
		writer.close();
	}

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException
	{
		boolean blank = false;
		int limit = off + len;
		for (int i = off; i < limit; ++i)
		{
			int j = i;
			if (ignoreSpace) // ignoring adjacent space chars
			{
				while (j < limit && (blank = Character.isSpaceChar(cbuf[j])))
				{
					++j;
				}
				i = (blank ? j : j - 1);
			}
			else  // no previous space, write out the chars
			{
				while (j < limit && ((blank = Character.isSpaceChar(cbuf[j])) == false))
				{
					++j;
				}
				// The non-space run is written together with the first space char after it. "ab
				// c" gives "ab c", and "a  " keeps one trailing space.
				writer.write(cbuf, i, (blank ? (j - i + 1) : (j - i)));
				i = (blank ? (j - 1) : j);
			}
			ignoreSpace = blank;
		}
	}
}
