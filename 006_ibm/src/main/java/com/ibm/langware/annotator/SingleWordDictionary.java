package com.ibm.langware.annotator;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Gloss;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Class for maintaining single word dictionaries.
 */
public final class SingleWordDictionary {
	
	//copyright
	public static String getCopyright() 
	{ return "\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n"; }
	
	/** the default gloss ID for dictionary entries.*/
	public static final int STW_GLOSS_ID = 128;
	
	/** the default Java character encoding to use, if a specific one is not provided. */
	private static final String DEFAULT_ENCODING = "UTF-16";
	
	
	/** keep constructor private */
	private SingleWordDictionary() {}
	
	/**
	 * Reads one word per line from the reader, trimming surrounding whitespace
	 * and skipping empty lines. The reader is closed afterwards.
	 *
	 * @param reader the java reader stream of data to read as the dictionary.
	 * 
	 * @return the words in an ArrayList.
	 */
	public static synchronized ArrayList<String> readDictionary(Reader reader) 
        throws IOException
	{
		ArrayList<String> words = new ArrayList<String>();
		BufferedReader br = new BufferedReader(reader);
		String line;
		
		while ((line = br.readLine()) != null)
		{
            // Ignores leading and trailing whitespace
            line = line.trim();
    
            if (line.length() > 0)
                words.add(line);
		}
	    
		br.close();
		return words;
	}

	/**
	 * As above, but takes the encoding as parameter instead.
	 * 
	 * @param is the java input stream of data to read
	 * @param charEncoding the character encoding to use
	 */
	public static ArrayList<String> readDictionary(InputStream is, String charEncoding) 
		throws UnsupportedEncodingException, IOException
	{
		// charEncoding is a Java charset name; an unsupported one throws
		// UnsupportedEncodingException.
		return(readDictionary(new InputStreamReader(is, charEncoding)));
	}

	/**
	 * Same as above, using the default encoding {@link #DEFAULT_ENCODING 
	 * DEFAULT_ENCODING}.
	 * 
	 * @param is the java input stream of data to read
	 */
	public static ArrayList<String> readDictionary(InputStream is) 
		throws IOException
	{
		try {
			// When decoding UTF-16, Java reads a byte order mark and assumes big-endian if there
			// is none.
			return(readDictionary(is, DEFAULT_ENCODING));
		}
		catch (UnsupportedEncodingException e)
		{
			// Callers get null here instead of an exception.
			return(null);
		}
	}
	
	/**
	 * Creates a (stopword) dictionary and saves it to dictFile. If a file 
	 * already exists, it will be deleted. 
	 */
	public static void frostDictCreateAndSave(String fileName, 
											  String langID, 
											  ArrayList<String> words)
		throws Exception
	{
		int i;

		// clean up - delete the dictionary file if it existed 
        File dictFile = new File(fileName);

		if (dictFile.exists())
		{
		    boolean success = dictFile.delete();
		    if(!success)
            {
                System.err.println("Could not delete old dictionary "
                        + "file: " + dictFile.getAbsolutePath());
                // If the old file cannot be deleted, the whole JVM ends with status 1.
                System.exit(1);
            }
		}
		Dictionary dict = new Dictionary(
                                     dictFile,
		                                langID,
										117506308,
										1);

		// registers the proper gloss type 
		dict.registerType(STW_GLOSS_ID, langID);
		// adds the global gloss shared by all words
		Gloss gloss = dict.addUserGloss(STW_GLOSS_ID, new byte[1], 0);

		// add the ArrayList words
		for (i = 0; i < words.size(); i++)
		{
			dict.addWord(words.get(i), gloss);
		}

		// contracts the dictionary
		dict.contract();

		// saves the dictionary
		dict.save();

		// releases the dictionary
		dict.dispose();
	}

	/** Loads a StopWord-dictionary. */
	private static Dictionary loadFrostDictionary(File dictFile) 
        throws DLTException
	{
		Dictionary dict = new Dictionary(dictFile);
		// no gloss registration required
		return dict;
	}

	/**
	 * Add a stop-word to a word-list <code>ArrayList&lt;String&gt;</code>. 
	 */
	public static void addStopWord(ArrayList<String> words, String stopWord)
	{
		words.add(stopWord);
	}

	/**
	 * Checks whether the word is contained in the dictionary.
	 */
	private static final boolean isStopword(String word, Dictionary dict) 
        throws DLTException
	{
		// A word counts as present only when its lookup result is valid.
		return dict.lookupWord(word).valid();
	}
    
	private static final void showStopwordInfo(String word, Dictionary dict) 
        throws DLTException
	{
		System.out.print("\"" + word + "\"");
		if (isStopword(word, dict))
			System.out.println(" is in stopword dictionary.");
		else
			System.out.println(" is NOT in stopword dictionary.");
	}
	
	private static void createNewDictFromFile(String inputFile,
										String outputFile,
										String isoLanguage, 
										String encoding)
		throws Exception
	{
		ArrayList<String> words;

		// introduce ourselves and print commandline options
		System.out.println("Using input file           : "+inputFile);
		System.out.println("Using output file          : "+outputFile);
		System.out.println("Using ISO language         : "+isoLanguage);
		System.out.println("Using encoding             : "+encoding);

		// read the input file into ArrayList<String>
		System.out.println("Reading input word list    : "+inputFile+" ...");
		words = readDictionary(new FileInputStream(inputFile), encoding);
		System.out.println("Done reading input word list.");
		System.out.println("Read "+words.size()+" stopwords.");
						
		// create output dictionary file
		System.out.println("Compiling output dictionary: "+outputFile+" ...");
		frostDictCreateAndSave(outputFile, isoLanguage, words);
		System.out.println("Done compiling output dictionary.");
	}
	
	private static void testDict(String dictFilename, String[] testWords, int firstTestWord)
		throws Exception
	{
		Dictionary dict;
		int i;

		// load previously stored dictionary
		System.out.println("Testing "+dictFilename+" against test words...");
		dict = loadFrostDictionary(new File(dictFilename));

		// checks each test word against the dictionary
		for (i = firstTestWord; i < testWords.length; i++)
			showStopwordInfo(testWords[i], dict);

		System.out.println("Done testing "+dictFilename+" against test words.");
	}
    
	private static void printUsageAndExit()
	{
		System.out.println("Usage: -create <inputTextfilename> <outputDictfilename> <language> [<encoding>]");
		System.out.println("       -test   <inputDictfilename> <testword>*");
		System.exit(1);
	}
    
	public static void main(String[] args)
	{
		try
		{
			String action;

			System.out.println("Frost wordlist dictionary compiler tool");
			if (args.length == 0)
				printUsageAndExit();

			// dispatch on the requested action
			action = args[0];
			if (action.compareToIgnoreCase("-create") == 0)
			{
				String encoding;

				// -create takes three required arguments plus an optional encoding in args[4].
				if (args.length < 4 || args.length > 5)
					printUsageAndExit();
					
				// set default encoding
				encoding = DEFAULT_ENCODING;

				// if supplied, use custom encoding
				if (args.length >= 5) 
					encoding = args[4];
				
				// strip a trailing "stw" suffix together with the character before it
				String isoLanguage = args[3];
				// For example, "en_stw" becomes "en". A value of exactly "stw" makes substring
				// throw, and the exception is printed by the catch below.
				if (isoLanguage.endsWith("stw"))
					isoLanguage = isoLanguage.substring(0, isoLanguage.length()-4);

				createNewDictFromFile(args[1], // inputTextfilename
							args[2],           // outputDictfilename
							isoLanguage,       // language
							encoding);         // encoding
			}
			else if (action.compareToIgnoreCase("-test") == 0)
			{
				if (args.length < 2)
					printUsageAndExit();
					
				// Test words start at args[2]; with only a dictionary name given, nothing is
				// looked up.
				testDict(args[1], args, 2);
			}
			
			// This is also printed for an unrecognised action, which does nothing.
			System.out.println("Sucessfully finished dictionary maintenance.");
		}
		catch (Exception ex)
		{
			// Failures are printed and the tool exits with status 1.
			ex.printStackTrace();
			System.exit(1);
		}
	}

}
