/*
 * Command-line entry point that writes a new QueryCount, with a count of zero tied to today's day
 * of year, as a serialized Java object into a file with a fixed name. The file goes into the
 * directory given as the first argument, or into the working directory when no argument is given.
 */
package com.ibm.es.nuvo.spell.querylog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class InitialQueryCountFileGenerator {
	private static final String COPYRIGHT = 
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Inc. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final String QueryCountFileName = "_vs143ts.fiz";
	
	public static void main(String[] args) {
		File queryCountFile;
		if(args.length > 0 && args[0] != null){
			String path = args[0];
			queryCountFile = new File(path, QueryCountFileName);
		} else {
			queryCountFile = new File(QueryCountFileName);
		}
		
		try{
			// Any existing file of that name is overwritten; if opening or writing fails, the
			// stack trace is printed and no success message appears.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(queryCountFile));
			out.writeObject(new QueryCount());
			out.close();
			System.err.println("Initial Query Count file " + queryCountFile.getAbsolutePath() + " succesfully generated");
		}catch(FileNotFoundException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
	}
}
