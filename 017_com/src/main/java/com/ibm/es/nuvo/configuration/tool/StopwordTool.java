/*
 * For each language prefix in a fixed list, rebuilds the stopword dictionary in a working
 * directory from its XML list whenever the dictionary is missing or older than the XML. main first
 * calls readAndValidateArgs, which fills the static working-directory, XSD-path and message-locale
 * fields that every later step reads. For each rebuild, any existing dictionary is first renamed
 * to a numbered backup, and DictionaryBuilder is then run. If no new file appears, the backup is
 * renamed back. Every message goes through writeToOutput, which prints to the console and also
 * logs at the given level.
 */
package com.ibm.es.nuvo.configuration.tool;

import com.ibm.dltj.builder.DictionaryBuilder;
import com.ibm.es.nuvo.common.Message;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Tool that builds stopword dictionaries from the per-language XML stopword lists
 * in a working directory.
 */
public class StopwordTool {
	private static String s_className = StopwordTool.class.getName();
	private static final Logger s_logger = Logger.getLogger(s_className);
	private static Locale s_locale = Locale.ENGLISH;
	/**
	 * Passing this null tells writeToOutput to skip addArguments for messages that take no
	 * arguments.
	 */
	private static final String[] NO_ARGS = null;
	
	/** Name of XSD file is fixed. */
	private static String XSD_FILENAME = "stopwordsJFrost.xsd";
	
	/** Filename suffixes are fixed; the language prefix goes in front of them. */
	private static String XML_FILENAME_SUFFIX = "-Stw.xml";
	private static String DIC_FILENAME_SUFFIX = "-Stw.dic";
	
	/**
	 * Keeps the path exactly as typed, for messages only; m_resourcePath is the same path with a
	 * separator appended.
	 */
	private static String m_resourcePath_as_input_on_cmdline = "";
	private static String m_resourcePath = ""; //this might not be the same as the input arg. If no trailing slash on input arg, we add it
	private static String m_XSDFile = ""; //full path file name
	private static String[] m_languagePrefixes;
	
	public static void main(String[] args) {
		if (!readAndValidateArgs(args) ) {
			System.exit(1);
		}
		writeEmptyLineToConsole();
		writeEmptyLineToConsole();
		writeToOutput("G0302I.STOPWORD_TOOL_WORKING_DIRECTORY", new String[]{m_resourcePath_as_input_on_cmdline}, Level.INFO);
		// m_languagePrefixes is null until this call, so it must run before the loop.
		initLanguagePrefixArray();
		String xmlFile = "";
		String dicFile = "";
		boolean canContinue = false;
		String backupFileName = "";
		for (int i=0; i < m_languagePrefixes.length; i++) {
			// Both values are reset for each language so that a backup made for one language is
			// never restored in place of another.
			canContinue = false;
			backupFileName = "";
			writeEmptyLineToConsole();
			writeToOutput("G0303I.STOPWORD_TOOL_CURRENT_LANGUAGE", new String[]{m_languagePrefixes[i]}, Level.INFO);
			xmlFile = m_resourcePath + m_languagePrefixes[i] + XML_FILENAME_SUFFIX;
			dicFile = m_resourcePath + m_languagePrefixes[i] + DIC_FILENAME_SUFFIX;
			if (isDictBuildNeeded(xmlFile, dicFile) ) {
				if (fileExists(dicFile) ) {
					writeToOutput("G0304I.STOPWORD_TOOL_BACKING_UP_CURRENT_DICTIONARY",NO_ARGS,Level.INFO );
					backupFileName = backupExistingFile(dicFile);
					// An empty name means the rename failed, so the rebuild is skipped and the
					// existing dictionary is left untouched.
					if (!backupFileName.equalsIgnoreCase("")) canContinue = true;
				} else {
					canContinue = true;
				}
				if (canContinue) {
					createDicFile(xmlFile, dicFile);
					File newDicFile = new File(dicFile);
					// DictionaryBuilder.main returns nothing here, so success is judged only by
					// whether the output file now exists.
					if (!newDicFile.exists()) {
						writeToOutput("G0320E.DICTIONARY_FILE_NOT_GENERATED", new String[]{dicFile,xmlFile,m_resourcePath_as_input_on_cmdline}, Level.SEVERE);
						if (!backupFileName.equalsIgnoreCase("") )  {
							writeToOutput("G0321I.RESTORING_DICTIONARY_FILE", NO_ARGS, Level.INFO);
							try {
								File backedUpDicFile = new File(backupFileName);
								// The backup is moved back under the original dictionary name so
								// the language keeps its previous dictionary.
								backedUpDicFile.renameTo(newDicFile);
							} catch (Exception e) {
								writeToOutput("G0322E.DICTIONARY_FILE_NOT_RESTORED", new String[]{dicFile,backupFileName}, Level.SEVERE);
							}
						}
					}
				} else {
					writeToOutput("G0305I.STOPWORD_TOOL_CANNOT_BACK_UP_NOT_BUILDING_NEW", NO_ARGS, Level.INFO);
				}
				
			}
		}
		writeEmptyLineToConsole();
		writeToOutput("G0306I.STOPWORD_TOOL_DONE", NO_ARGS, Level.INFO);
	}
	
	/**
	 * Returns true when the XML exists and the dictionary is either absent or has an older
	 * lastModified time, and false when the XML is missing. Each case also prints its reason.
	 */
	private static boolean isDictBuildNeeded(String xmlFileName, String dicFileName) {
		File xmlFile = new File(xmlFileName);
		File dicFile = new File(dicFileName);
		boolean xmlFileExists = xmlFile.exists();
		boolean dicFileExists = dicFile.exists();
		if (!xmlFileExists) writeToOutput("G0307W.STOPWORD_TOOL_XML_FILE_DOES_NOT_EXIST", new String[]{xmlFileName}, Level.WARNING);
		if (!dicFileExists) writeToOutput("G0308W.STOPWORD_TOOL_DICTIONARY_FILE_DOES_NOT_EXIST", new String[]{dicFileName}, Level.WARNING);
		if (xmlFileExists && !dicFileExists) {
			writeToOutput("G0309I.STOPWORD_TOOL_NO_DICTIONARY_FILE_WILL_COMPILE_ONE", NO_ARGS, Level.INFO);
			return true;
		}
		if (!xmlFileExists) {
			writeToOutput("G0310I.STOPWORD_TOOL_NO_XML_FILE", NO_ARGS, Level.INFO);
			if (dicFileExists) {
				writeToOutput("G0311I.STOPWORD_TOOL_CONTINUE_USING_CURRENT_DICTIONARY", NO_ARGS, Level.INFO);
			} else {
				writeToOutput("G0312I.STOPWORD_TOOL_CANNOT_COMPILE_NEW_DICTIONARY", NO_ARGS, Level.INFO);
			}
			return false;
		}
		if (xmlFileExists && dicFileExists) {
			// Equal timestamps count as up to date, so only a strictly newer XML triggers a
			// rebuild.
			if (xmlFile.lastModified() > dicFile.lastModified() ) {
				writeToOutput("G0313I.STOPWORD_TOOL_STOPWORDS_LIST_MODIFIED", NO_ARGS, Level.INFO);
				return true;
			} else {
				writeToOutput("G0314I.STOPWORD_TOOL_STOPWORDS_DICTIONARY_UP_TO_DATE", NO_ARGS, Level.INFO);
				return false;
			}
		}
		return false;
	}
	
	private static boolean fileExists(String fileName) {
		File f = new File(fileName);
		return f.exists();
	}
	
	/**
	 * Returns the backup path on a successful rename and an empty string on failure or exception,
	 * which main treats as "do not rebuild".
	 */
	private static String backupExistingFile(String fileName) {
		String backupFileName = "";
		boolean backupSucceeded = false;
		try {
			backupFileName=getUniqueFilename(fileName);
			File originalFile = new File(fileName);
			File backupFile = new File(backupFileName);
			backupSucceeded = originalFile.renameTo(backupFile);
			if (backupSucceeded) {
				writeToOutput("G0315I.STOPWORD_TOOL_STOPWORDS_DICTIONARY_BACKED_UP", new String[]{fileName, backupFileName}, Level.INFO);
			} else {
				writeToOutput("G0316W.STOPWORD_TOOL_STOPWORDS_DICTIONARY_NOT_BACKED_UP", NO_ARGS, Level.WARNING);
			}
		} catch (Exception e) {
			writeToOutput("G0316W.STOPWORD_TOOL_STOPWORDS_DICTIONARY_NOT_BACKED_UP", NO_ARGS, Level.WARNING);
			writeToOutput("G0317W.STOPWORD_TOOL_DICTIONARY_NOT_BACKED_UP_ERROR_DETAIL", new String[]{e.getMessage()}, Level.WARNING);
			backupSucceeded = false;
			
		}
		if (backupSucceeded) {
			return backupFileName;
		} else {
			return "";
		}
	}
	
	/**
	 * Cuts at the first ".dic" in the whole path and probes numbered names until one is free. When
	 * backing up en-Stw.dic, that file still exists, so en-Stw1.dic is tried, then en-Stw2.dic,
	 * and so on.
	 */
	private static String getUniqueFilename(String originalFileName) {
		//e.g. TestDir/iw7dic/en-Stw.dic ==> TestDir/iw7dic/en-Stw1.dic
		String baseFileName="";
		int i = originalFileName.indexOf(".dic"); //this code assumes that dictionary file names always end with this string
		if (i == -1) {
			baseFileName=originalFileName;
		} else {
			baseFileName=originalFileName.substring(0, i);
		}
		
		String outputFileName = baseFileName+".dic"; // if the renamed file does not exist, return this 
		File f = new File(outputFileName);
		if (f.exists()) {
			int iSuffix=1; // try appending a suffix of 1 to the filename
			while (true) {
				outputFileName = baseFileName+iSuffix+".dic";
				f = new File(outputFileName);
				if (f.exists()) {
					iSuffix++; //try again
				} else {
					break; //our unique filename has been generated. Break out of the loop.
				}
			}
		} 
		return outputFileName;
	}
	
	private static void createDicFile(String inputFile, String outputFile) {
		writeToOutput("G0318I.STOPWORD_TOOL_INVOKING_DICTIONARY_BUILDER", NO_ARGS, Level.INFO);
		// The flags are collected in order and converted to a String[] for DictionaryBuilder.main.
		// The XSD path is given as the value of both -s and -ns.
		Vector args= new Vector(); //DictionaryBuilder will require a String [] args listing
		args.add("-lc");
		args.add("-rel");
		args.add("7.0");
		args.add("-ct");
		args.add("-create");
		args.add("-s");
		args.add(m_XSDFile);
		args.add("-ns");
		args.add(m_XSDFile);
		args.add("-i");
		args.add(inputFile);
		args.add("-d");
		args.add(outputFile);
		args.add("-bt");
		args.add("lex");
		
		String[] argsArray = new String[args.size()];
		args.toArray(argsArray);
		DictionaryBuilder.main(argsArray);
	}
	
	/**
	 * A token starting with "-" becomes a lower-cased key. It takes the next token as its value
	 * unless that token also starts with "-", in which case the value is "". For example, "-LOCALE
	 * fr dir -help" gives {-locale=fr, -help=""} and the positional list [dir]. This method always
	 * returns true.
	 */
	private static boolean readArgs(String[] args, HashMap flagsMap, Vector realArgs) {
		for (int i = 0; i < args.length; i++) {
			if (args[i].startsWith("-")) {
				if ((i + 1) < args.length && !args[i + 1].startsWith("-")) {
					flagsMap.put(args[i].toLowerCase(), args[i + 1]);
					i++;
				} else {
					flagsMap.put(args[i].toLowerCase(), "");
				}
			} else {
				realArgs.add(args[i]);
			}
		}
		return true;
	}
	
	private static boolean readAndValidateArgs(String[] args) {
		HashMap flagsMap = new HashMap();
		Vector realArgs = new Vector();

		if (!readArgs(args, flagsMap, realArgs)) {
			writeToOutput("G0300E.STOPWORD_TOOL_USAGE",NO_ARGS,Level.SEVERE );
		}

		// The locale is applied before -help is checked, so the usage text already appears in the
		// requested locale.
		if (flagsMap.containsKey("-locale")) {
			if (flagsMap.get("-locale").toString().length() == 0) {
				writeToOutput("G0300E.STOPWORD_TOOL_USAGE",NO_ARGS,Level.SEVERE );
				return false;
			}
			// The value goes to the language-only Locale constructor, so "fr" selects French with
			// no country.
			s_locale = new Locale((String) flagsMap.get("-locale"));
		}
		if (flagsMap.containsKey("-help")) {
			writeToOutput("G0300E.STOPWORD_TOOL_USAGE",NO_ARGS,Level.INFO);
			return false;
		}
		
		// At least one positional argument is required; only the first is used as the working
		// directory, and any others are ignored.
		if (realArgs.size() == 0) {
			writeToOutput("G0300E.STOPWORD_TOOL_USAGE",NO_ARGS,Level.SEVERE );
			return false;
		}

		m_resourcePath = (String) realArgs.get(0);
		m_resourcePath_as_input_on_cmdline = m_resourcePath;
		// A separator is appended unless the path already ends in / or \, so the prefixes and
		// suffixes can be concatenated directly.
		if (!m_resourcePath.endsWith("/") && !m_resourcePath.endsWith("\\")) {
			m_resourcePath = m_resourcePath + "/";
		}
		// The fixed XSD must be present in the working directory, otherwise the whole run stops
		// before any language is processed.
		m_XSDFile = m_resourcePath+XSD_FILENAME;
		File f = new File(m_XSDFile);
		if (!f.exists()) {
			String[] msgArgs = new String[3];
			msgArgs[0]=m_resourcePath_as_input_on_cmdline;
			msgArgs[1]=XSD_FILENAME;
			msgArgs[2]=XSD_FILENAME;
			writeToOutput("G0319E.STOPWORD_TOOL_WORKING_DIRECTORY_INVALID", msgArgs, Level.SEVERE);
			return false;
		}
		return true;
	}
	
	private static void initLanguagePrefixArray() {
		// The languages are processed in this order, 22 prefixes, each combined with the fixed
		// suffixes to form file names such as en-Stw.xml.
		String langs = "af ar ca cs da de el en es fi fr it ja ko nb nl nn pl pt ru sv zh";
		m_languagePrefixes = langs.split(" ");
	}
	
	private static void writeEmptyLineToConsole() {
		System.out.println("");
	}
	
	private static void writeToOutput(String stringID, String[] msgArgs, Level logLevel) {
		Message msg = new Message(stringID);
		if (msgArgs != null) msg.addArguments(msgArgs);
		String msgText;
		// Error and warning text is prefixed with the message's display key in parentheses;
		// informational text is printed without it.
		if (logLevel == Level.SEVERE || logLevel == Level.WARNING) {
			msgText = "("+msg.getDisplayKey()+") "+msg.getFormattedText(s_locale);
		} else {
			msgText = msg.getFormattedText(s_locale);
		}
		System.out.println(msgText);
		// The same formatted text is sent to the logger, but only when the logger accepts this
		// level.
		if (s_logger.isLoggable(logLevel)) s_logger.log(logLevel, msgText);
	}
	
}
