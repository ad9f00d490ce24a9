package com.ibm.es.nuvo.normalizer;

import java.io.IOException;
import java.io.Writer;

/**
 * WhitespaceCharCompactionWriter writes all the input content to the
 * underlying writer, but compacts adjacent whitespace characters
 * to one space ' ' character before writing.  Leading whitespace
 * characters are dropped.
 * 
 * <p>Whitespace characters are those for which
 * {@link Character#isWhitespace(char)} returns true.
 */
public class WhitespaceCharCompactionWriter
  extends Writer
{
	private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final char REPLACEMENT = ' ';

	private Writer writer;
	/**
	 * Same rule as in SpaceCharCompactionWriter: true at the start and after whitespace, carried
	 * across write calls, and set back by close().
	 */
	private boolean ignoreSpace;
	
	/**
	 * Creates a new Whitespace compaction writer with the underlying writer
	 * for writing the compacted whitespaces.
	 * 
	 * @param writer underlying writer
	 */
	public WhitespaceCharCompactionWriter(Writer writer)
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
			if (ignoreSpace) // ignoring adjacent space or white chars
			{
				while (j < limit && (blank = Character.isWhitespace(cbuf[j])))
				{
					++j;
				}
				// When the run ends on a non-whitespace char, i steps back one so the loop
				// increment lands on it.
				i = (blank ? j : j - 1);
			}
			else  // no previous space, write out the chars
			{
				while (j < limit && ((blank = Character.isWhitespace(cbuf[j])) == false))
				{
					++j;
				}
				writer.write(cbuf, i, j - i);
				if (blank)
				{
					// Any whitespace run becomes one ' ', so "a\t\n b" gives "a b". Non-breaking
					// spaces do not count as whitespace for Character.isWhitespace and pass
					// through.
					writer.write(REPLACEMENT);
					i = j - 1;
				}
				else
				{
					i = j;
				}
			}
			ignoreSpace = blank;
		}
	}
}
