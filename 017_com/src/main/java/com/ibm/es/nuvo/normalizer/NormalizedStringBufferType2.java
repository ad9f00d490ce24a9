/*
 * Builds a buffer whose text is lowercased char by char and then passes through the TYPE2 map and,
 * when removeWhiteSpace is true, a space-removal writer before reaching the builder. Unlike the
 * Type1 buffer, it keeps whitespace by default.
 */
package com.ibm.es.nuvo.normalizer;

import com.ibm.es.nuvo.normalizer.map.MapNormalizedWriter;
import com.ibm.es.nuvo.normalizer.map.NormType;

import java.io.IOException;
import java.io.Writer;

public class NormalizedStringBufferType2 extends NormalizedStringBuffer
{
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Lowercases each char with Character.toLowerCase(char) and forwards it to writer, which
	 * NormalizedWriter sets through wrap; nothing is held between calls, so the inherited no-op
	 * flush is enough.
	 */
	private static class LowerCaseNormalizer extends Normalizer
	{
		private static final int DEFAULT_BUFFER_SIZE = 16;
		private char[] buffer;

		private LowerCaseNormalizer()
		{
			this(DEFAULT_BUFFER_SIZE);
		}
		
		private LowerCaseNormalizer(int size)
		{
			// Has no target yet; NormalizedWriter's constructor supplies one by calling wrap.
			super(null);
			buffer = new char[size];
		}

		@Override
		public Normalizer append(char[] ch, int start, int len)
		  throws IOException
		{
			int end = start + len;
			int index = 0;
			for (int i = start; i < end; ++i)
			{
				// When the buffer is full it is written out before the next char is added; with 16
				// slots and 40 input chars there are writes of 16 and 16, then the final 8 below.
				if ((index + 1) > buffer.length)
				{
					writer.write(buffer, 0, index);
					index = 0;
				}
				buffer[index++] = Character.toLowerCase(ch[i]);
			}
			if (index > 0)
			{
				writer.write(buffer, 0, index);
				index = 0;
			}
			return this;
		}

		@Override
		public Appendable append(CharSequence ch, int start, int end)
		  throws IOException
		{
			int index = 0;
			for (int i = start; i < end; ++i)
			{
				if ((index + 1) > buffer.length)
				{
					writer.write(buffer, 0, index);
					index = 0;
				}
				buffer[index++] = Character.toLowerCase(ch.charAt(i));
			}
			if (index > 0)
			{
				writer.write(buffer, 0, index);
				index = 0;
			}
			return this;
		}
		
		@Override
		public Appendable append(char c) throws IOException
		{
			writer.append(Character.toLowerCase(c));
			return this;
		}

	}

	public NormalizedStringBufferType2()
	{ 
		this(false);
	}

	public NormalizedStringBufferType2(boolean removeWhiteSpace)
	{
		this(INIT_SIZE, removeWhiteSpace);
	}

	public NormalizedStringBufferType2(int length)
	{
		this(length, false);
	}

	public NormalizedStringBufferType2(int length, final boolean removeWhiteSpace)
	{
		super(new Plugin()
		{
			@Override
			public NormalizedWriter createWriter(Writer writer)
			{
				// optionally remove space characters
				Writer w = writer; 
				if (removeWhiteSpace)
				{
					w = new SpaceCharRemovalWriter(w);
				}

				// The lowercase normalizer feeds the map writer, so lowercasing happens before the
				// TYPE2 map and any space removal.
				return new NormalizedWriter(
					// create Unicode Type2 Normalized Map
					new MapNormalizedWriter(w, NormType.TYPE2),
					// lower case normalizer
					new LowerCaseNormalizer());
			}
		}, length);
	}
}
