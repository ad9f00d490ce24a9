/*
 * Builds a buffer whose text is NFKC-normalized first, then has its whitespace compacted, then
 * passes through the TYPE1 map before reaching the builder. With removeWhiteSpace true, the
 * default, each run of space characters collapses to its first character; with false, each run of
 * any whitespace becomes one ' '. Leading blanks are dropped in both modes.
 */
package com.ibm.es.nuvo.normalizer;

import com.ibm.es.nuvo.normalizer.map.MapNormalizedWriter;
import com.ibm.es.nuvo.normalizer.map.NormType;
import com.ibm.es.nuvo.normalizer.unicode.Form;
import com.ibm.es.nuvo.normalizer.unicode.UnicodeNormalizedWriter;

import java.io.Writer;

public class NormalizedStringBufferType1 extends NormalizedStringBuffer
{
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public NormalizedStringBufferType1()
	{
		this(INIT_SIZE, true);
	}

	public NormalizedStringBufferType1(int length)
	{
		this(length, true);
	}
	
	public NormalizedStringBufferType1(boolean removeWhiteSpace)
	{
		this(INIT_SIZE, removeWhiteSpace);
	}
	
	public NormalizedStringBufferType1(int length, final boolean removeWhiteSpace)
	{
		// The Plugin is anonymous so it can capture removeWhiteSpace; the writers are built
		// innermost first, so the last one created receives the input.
		super(new Plugin()
		{
			@Override
			public NormalizedWriter createWriter(Writer writer)
			{
				// create Unicode Type1 Normalized Map
				MapNormalizedWriter mnw = new MapNormalizedWriter(writer,
				  NormType.TYPE1);
				
				// create White Space Compaction Writer
				Writer w;
				if (removeWhiteSpace)
				{
					w = new SpaceCharCompactionWriter(mnw);
				}
				else
				{
					w = new WhitespaceCharCompactionWriter(mnw);
				}
				
				// create Unicode NFKC Normalized Map
				return new UnicodeNormalizedWriter(w, Form.NFKC);
			}
		}, length);
	}
}
