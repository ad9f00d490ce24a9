/*
 * Dumps the multiword units of a dictionary to a UTF-16LE text file, one line per unit. dump first
 * walks every dictionary entry, recording for each element gloss the key it was found under and
 * collecting the multiword glosses that element refers to. It then writes each distinct unit from
 * the recorded keys of its elements, an equals sign and its lemma, and returns the number of lines
 * written, which main prints.
 */
package com.ibm.dltj.util;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.gloss.LemmaGenerator;
import com.ibm.dltj.gloss.MWElementGloss;
import com.ibm.dltj.gloss.MWUGloss;
import com.ibm.dltj.gloss.MidGloss;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.StringCharacterIterator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MWUDump
{
	static String getCopyright()
	{
		return "\n\n(C) Copyright Sample Holdings 2003, 2009.\n\n";
	}
	
	final Dictionary dict;
	final BufferedWriter writer;
	public MWUDump(Dictionary dict, BufferedWriter writer)
	{
		this.writer = writer;
		this.dict = dict;
	}
	
	static void usage()
	{
		System.err.println("Dump MWU dictionary into a file.");
		System.err.println("Parameters: MWUDictionary dump_file");
	}
	
	public static void main(String[] args)
	{
		// Exactly two arguments are required; otherwise usage goes to stderr and the process exits
		// with status 1.
		if (args.length != 2)
		{
			usage();
			System.exit(1);
		}
		
		try
		{
			MWUDump dumper = new MWUDump(
					new Dictionary(new File(args[0])),
					new BufferedWriter(new OutputStreamWriter(
							new FileOutputStream(new File(args[1])),"UTF-16LE")));
			
			int count = dumper.dump();
			System.out.println(count + " multiword entries dumped into " + args[1]);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (DLTException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private int dump() throws DLTException, IOException
	{
		Iterator iter = dict.iterator();
		// Maps each element gloss back to the key it was stored under so units can be spelled out
		// later; a later entry holding an equal gloss overwrites the key.
		Map<MWElementGloss, String> emap = new HashMap<MWElementGloss, String>(393241);
		Set<MWUGloss> smap = new HashSet<MWUGloss>(393241);
		
		while (iter.hasNext())
		{
			Map.Entry entry = (Map.Entry) iter.next();
			String key = (String) entry.getKey();
		
			GlossCollection gcoll = (GlossCollection) entry.getValue();
			for (Gloss gloss : gcoll)
			{
				if (gloss instanceof MWElementGloss)
				{
					MWElementGloss elem = (MWElementGloss)gloss;
					emap.put(elem, key);
					for (int i=0; i< elem.element.length; i++)
						smap.add(elem.element[i]);
				}
			}
		}
		
		StringCharacterIterator empty_ci = new StringCharacterIterator("");
		int count = 0;
		// Each unit becomes a line such as "w1 w2(!) = lemma" ended by CRLF, with words in
		// element-array order; the set means a unit reached through several elements is written
		// once.
		for (MWUGloss mwu: smap)
		{
			for (int i=0; i<mwu.element.length; i++)
			{
				String key = emap.get(mwu.element[i]);
				writer.write(key);
				
				// Marks the element with (!) when the top bit of its flags is set.
				if (0!=(((MWElementGloss)mwu.element[i]).getFlags() & 0x80000000))
					writer.write("(!)");

				writer.write(" ");
			}

			writer.write("= ");

			// The lemma comes straight from a LemmaGenerator or from the lemma gloss of a
			// MidGloss; any other definition leaves nothing after "= ".
			if (mwu.getDefinitionGloss() instanceof LemmaGenerator)
			{
				String lemma = ((LemmaGenerator)mwu.getDefinitionGloss()).getLemma(empty_ci, 0, 0);
				writer.write(lemma);
			}
			else if (mwu.getDefinitionGloss() instanceof MidGloss)
			{
				LemmaGenerator lemma_gloss = ((MidGloss)mwu.getDefinitionGloss()).getLemmaGloss();
				if (lemma_gloss != null)
				{
					String lemma = lemma_gloss.getLemma(empty_ci, 0, 0);
					writer.write(lemma);
				}
			}
		
			writer.write("\r\n");
			count++;
		}
		writer.close();

		return count;
	}
}
