/*
 * Routes Writer and append calls to a Normalizer, which writes its output to the wrapped target
 * writer. Every write and append form goes through the normalizer, so no input reaches the target
 * unprocessed.
 */
package com.ibm.es.nuvo.normalizer;

import java.io.IOException;
import java.io.Writer;

public class NormalizedWriter extends Writer
{
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private Normalizer normalizer;
	
	private Writer writer;

	public NormalizedWriter(Writer writer, Normalizer normalizer)
	{
		this.normalizer = normalizer;
		// wrap resets the normalizer and points it at the target, so a normalizer instance can be
		// attached to a new writer.
		this.normalizer.wrap(writer);
		this.writer = writer;
	}

	@Override
	public Writer append(char ch) throws IOException
	{
		normalizer.append(ch);
		return this;
	}

	@Override
	public Writer append(CharSequence ch) throws IOException
	{
		normalizer.append(ch);
		return this;
	}

	@Override
	public Writer append(CharSequence ch, int start, int end) throws IOException
	{
		normalizer.append(ch, start, end);
		return this;
	}

	public NormalizedWriter appendCodePoint(int cp) throws IOException
	{
		normalizer.appendCodePoint(cp);
		return this;
	}

	@Override
	public void write(char[] ch) throws IOException
	{
		normalizer.append(ch);
	}

	@Override
	public void write(char[] ch, int offset, int len) throws IOException
	{
		normalizer.append(ch, offset, len);
	}

	@Override
	public void flush() throws IOException
	{
		flush(false);
	}
	
	/**
	 * The normalizer flushes first, so text it holds reaches the target before the target itself
	 * flushes; closing is passed on for the normalizer to act on.
	 */
	public void flush(boolean closing) throws IOException
	{
		normalizer.flush(closing);
		writer.flush();
	}

	@Override
	public void close() throws IOException
	{
		// Resets the normalizer instead of flushing it, then closes the target.
		normalizer.reset();
		writer.close();
	}

}
