/*
 * Utility whose main empties files 4 through 189 of a fixed directory, named in the same
 * nine-digit scheme as CreateOutput; any exception is printed rather than rethrown.
 */
package com.ibm.supa.linker;

import java.io.File;

public class temp
{
	public static void main(String args[]) throws Exception
	{
		try {
			removeTableOfContents(4, 189, "D:/work/SUPA/project/tests/SOURCE_DIRECTORY_without_table_of_contents/");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	public static void removeTableOfContents(int first_index , int last_index,String dir) throws Exception
	{
		// Both bounds are inclusive; each file is deleted and created again empty, so j=4 gives
		// file 000000004.
		for (int j=first_index; j<=last_index; j++)
		{
			StringBuilder name = new StringBuilder(getFileName(j));
			name.append(j);
			File f = new File(dir  + name);
			f.delete();
			f.createNewFile();

		}
	}

	private static String getFileName(int j)
	{
		assert j<999999999;
		
		return calculatePrefix(j);
	}
	/**
	 * Pads j with zeros to nine digits once j is appended after the prefix.
	 */
	private static String calculatePrefix(int j)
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
