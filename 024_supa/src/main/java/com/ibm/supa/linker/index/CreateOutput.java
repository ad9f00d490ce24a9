/*
 * Writes the text of each section to its own file under SOURCE_DIRECTORY, named by a running
 * nine-digit counter.
 */
package com.ibm.supa.linker.index;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;

public class CreateOutput
{
	/** Root directory of documents */

	public static final String SOURCE_DIRECTORY = "../tests/SOURCE_DIRECTORY/";
	/**
	 * Static, so numbering is shared by all instances and continues across documents within one
	 * JVM; the first file is 000000001.
	 */
	private static int j=1;
	
	public void execute(Collection<SimpleIndexCreator.Section> sections) throws IOException
	{
		for (SimpleIndexCreator.Section section : sections)
		{

			String contents = section.getSection_content().toString();
			StringBuilder name = new StringBuilder(getFileName(j));
			name.append(j);
			File f = new File(SOURCE_DIRECTORY  + name);
			FileWriter fw = new FileWriter(f);
			fw.write(contents);
			fw.close();
			j++;
		}

	}
	private String getFileName(int j)
	{
		assert j<999999999;
		
		return calculatePrefix(j);
	}
	/**
	 * Left-pads with zeros to nine digits: j=7 gives prefix 00000000 and name 000000007, and j=42
	 * gives 0000000 and 000000042.
	 */
	private String calculatePrefix(int j)
	{
		String prefix = null;
		if (j<10)
			prefix = "00000000";
		else if (j<100)
				prefix = "0000000";
		else if (j<1000)
			prefix = "000000";
		else if (j<10000)
			prefix = "00000";
		else if (j<100000)
			prefix = "0000";
		else if(j<1000000)
			prefix = "000";
		else if(j<10000000)
			prefix = "00";
		else if(j<100000000)
			prefix = "0";
		else
		{
			assert false;
		}

		return prefix;
	}
}
