/*
 * Collects text in a StringBuilder after passing it through a chain of normalizing writers that a
 * subclass supplies through Plugin. Appends go into the head of the chain, while length,
 * substring, subSequence and toString first flush the chain with closing=true, so pending output
 * lands in the builder before it is read. IOExceptions from the chain are discarded, so callers
 * handle no checked exceptions.
 */
package com.ibm.es.nuvo.normalizer;

import java.io.IOException;
import java.io.Writer;

public abstract class NormalizedStringBuffer
  implements Appendable, CharSequence
{
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Called once from the constructor with the builder-backed writer; the writer it returns
	 * receives every append.
	 */
	public static interface Plugin
	{
		public NormalizedWriter createWriter(Writer writer);
		
	}

	protected static final int INIT_SIZE = 16;
	
	private NormalizedWriter writer; 
	private StringBuilderWriter builder;
	
	protected NormalizedStringBuffer(Plugin plugin, int length)
	{
		builder = new StringBuilderWriter(new StringBuilder(length));
		writer = plugin.createWriter(builder);
	}

	@Override
	public final NormalizedStringBuffer append(char ch)
	{
		try { writer.append(ch); } catch (IOException e) {};
		return this;
	}

	public final NormalizedStringBuffer append(char[] ch)
	{
		return append(ch, 0, ch.length);
	}
	
	public final NormalizedStringBuffer append(char[] ch, int offset, int length)
	{
		try { writer.write(ch, offset, length); } catch (IOException e) {};
		return this;
	}
	
	@Override
	public final NormalizedStringBuffer append(CharSequence cs)
	{
		return append(cs, 0, cs.length());
	}
	
	@Override
	public final NormalizedStringBuffer append(CharSequence cs, int start,
	  int end)
	{
		try { writer.append(cs, start, end); } catch (IOException e) {};
		return this;
	}

	/**
	 * Calls length() only for its flush, so pending text is already in the builder when it is
	 * truncated; a len of zero or less clears everything through reset().
	 */
	public final void setLength(int len)
	{
		this.length();
		if (len > 0)
		{
			builder.setLength(len);
		}
		else
		{
			reset();
		}
	}
	
	@Override
	public final int length()
	{
		try { writer.flush(true); } catch (IOException e) { };
		return builder.length();
	}
	
	public String substring(int start, int end)
	{
		try { writer.flush(true); } catch (IOException e) { };
		return builder.substring(start, end);
	}

	@Override
	public final char charAt(int index)
	{
		return builder.charAt(index);
	}

	@Override
	public final CharSequence subSequence(int start, int end)
	{
		try { writer.flush(true); } catch (IOException e) { };
		return builder.subSequence(start, end);
	}
	
	@Override
	public final String toString()
	{
		try { writer.flush(true); } catch (IOException e) { };
		return builder.toString();
	}

	public NormalizedStringBuffer appendCodePoint(int cp)
	{
		try { writer.appendCodePoint(cp); } catch (IOException e) {};
		return this;
	}

	/**
	 * Closes the chain, which for a NormalizedWriter resets its normalizer, and then empties the
	 * builder.
	 */
	public void reset()
	{
		try { writer.close(); } catch (IOException e) { }
		builder.reset();
	}
	
}
