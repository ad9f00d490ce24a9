package com.ibm.es.nuvo.spell.querylog;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.DictionaryInfo;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.CompactLogRecordIterator;
import com.ibm.es.nuvo.spell.DictionaryFileLock;
import com.ibm.es.nuvo.spell.SpellChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.logging.LogRecord;

/**
 * This class contains API used for creating query log dictionaries.
 * 
 */

	public class DictionaryBuilder
	{
		private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published " +
		"or otherwise divested of its trade secrets, irrespective of what " +
		"has been deposited with the U.S. Copyright Office.";

	    /**
		 * set the maximum number of entries in a dictionary to a default of 100,000
		 * 
		 */
	
		public static final int DEFAULT_MAX_ENTRIES_PER_DIC = 100000;

		private int maxEntriesPerDictionary = DEFAULT_MAX_ENTRIES_PER_DIC;

		private File directory = null;
	
		private String dictionaryFilePrefix = null;

		/**
		 * Creates a DictionaryBuilder from the name prefix and the directory to store the 
		 * completed dictionary
		 * 
		 * @param dictionaryFilePrefix is the name prefix of the dictionary file. The default maximum number of entries per dictionary of
		 * 100,000 is used
		 * @param directoryToStoreDictionaries the directory in which the dictionary is to be stored
		 * @throws ExtendedException 
		 */
		public DictionaryBuilder(String dictionaryFilePrefix, File directoryToStoreDictionaries) throws ExtendedException {
			
			this(dictionaryFilePrefix, DEFAULT_MAX_ENTRIES_PER_DIC, directoryToStoreDictionaries);
		}
		
		/**
		 * Creates a DictionaryBuilder for the given name prefix where a maximum number of entries can be specified
		 * and the directory in which to save the dictionary
		 * 
		 * @param dictionaryFilePrefix the name prefix of the dictionary file
		 * @param maxEntriesPerDic maximum number of entries per dictionary (default to 100,000 if CTOR was passed in a value of zero or less)
		 * @param directoryToStoreDictionaries the directory in which the dictionary is to be stored
		 * @throws ExtendedException
		 */
		
		public DictionaryBuilder(String dictionaryFilePrefix, int maxEntriesPerDic, File directoryToStoreDictionaries) throws ExtendedException {
			
			// Zero or negative sizes fall back to DEFAULT_MAX_ENTRIES_PER_DIC instead of being
			// rejected.
			if (maxEntriesPerDic <= 0) {
				maxEntriesPerDic = DEFAULT_MAX_ENTRIES_PER_DIC;
			}
			
			maxEntriesPerDictionary	= maxEntriesPerDic;

			// && binds tighter than ||, so this rejects a null directory, or a path that is not a
			// directory and cannot be created; an existing regular file fails mkdirs.
			if (null == directoryToStoreDictionaries || ! directoryToStoreDictionaries.isDirectory() && ! directoryToStoreDictionaries.mkdirs()) {
				throw new ExtendedException(new Message("G0009E.ARGUMENT_INVALID_VALUE", "directoryToStoreDictionaries", directoryToStoreDictionaries));
			}
			
			// The prefix must not be null; trim on a null reference throws NullPointerException.
			this.dictionaryFilePrefix = dictionaryFilePrefix.trim();

			directory = directoryToStoreDictionaries;

		}

		/**
		 * Get the maximum entries per dictionary
		 */
		public int getMaxEntriesPerDictionary()
		{
			return this.maxEntriesPerDictionary;
		}

		/**
		 * get the directory in which the dictionaries are stored
		 */
		public File getDictionariesStoreDirectory()
		{
			return this.directory;
		}
		
		
		/**
		 * Creates dictionaries from the single given query log
		 * 
		 * @param queryLogFile given query log to use for dictionary build
		 * @throws ExtendedException
		 * @throws IOException
		 */
		public void createDictionariesFromQueryLog(File queryLogFile) throws ExtendedException, IOException {

			// check parameters
			
			if(null == queryLogFile) {
				// A null file returns without building anything, whereas the array overload throws
				// on a null array.
				return;
			}

			//	read in the query log and accumulate the words.
	
			FileInputStream fis = null;
			
			try {
				 fis = new FileInputStream(queryLogFile);
			}
			catch(FileNotFoundException ex) {
				// A missing or unopenable log is reported with its absolute path.
				throw new ExtendedException(new Message("S0015E.QL_DICTIONARY_CREATION_FAILED_INVALID_LOG_FILE", queryLogFile.getAbsolutePath()), ex);
			}
				
			DictionaryWordTreeSet dwts = new DictionaryWordTreeSet(this.maxEntriesPerDictionary, directory);
			
			try {
				accumulateWordsFromQueryLog(fis, dwts);
				
				fis.close();
				fis = null;
	
				//	flush dwts to disk, then create the dictionaries from the results.
	
				dwts.mergeToDisk();
				createDictionariesFromWordIterator(dwts.getFileIterator());  
			}
			finally		{
				if(null != dwts) {
					// In-memory and on-disk word state are discarded whether or not the build
					// succeeded.
					dwts.clear();
					dwts.clearDisk();
				}
			}
		}

		/**
		 * Creates dictionaries from the given set of query logs
		 * 
		 * @param queryLogFiles the array (set) of query logs to use for dictionary builds
		 * @throws ExtendedException
		 * @throws IOException
		 */
		public void createDictionariesFromQueryLog(File[] queryLogFiles) throws ExtendedException, IOException {

			// check parameters
			if(null == queryLogFiles) {
				// Null elements are skipped below, but a null array is an error.
				throw new ExtendedException(new Message("S0015E.QL_DICTIONARY_CREATION_FAILED_INVALID_LOG_FILE", "{null}"));
			}
			DictionaryWordTreeSet dwts = new DictionaryWordTreeSet(this.maxEntriesPerDictionary, directory);

			for(File queryLogFile: queryLogFiles) {
				
				if(null == queryLogFile) {					
					continue;
				}
		
				//	read in the query log and accumulate the words.		 				
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(queryLogFile);			 
				}
				catch(FileNotFoundException ex) {
					// A missing file aborts the whole build before any dictionary is written.
					throw new ExtendedException(new Message("S0015E.QL_DICTIONARY_CREATION_FAILED_INVALID_LOG_FILE", queryLogFile.getAbsolutePath()), ex);
				}
						
				// Every log feeds the same word set, so one set of dictionaries is built for the
				// whole array.
				accumulateWordsFromQueryLog(fis, dwts);
					
				fis.close();
				fis = null;
		
			}
		
			//	flush dwts to disk, then create the dictionaries from the results.
	
			try {
				dwts.mergeToDisk();
				createDictionariesFromWordIterator(dwts.getFileIterator());  					
			}			
			finally {
				if(null != dwts) {
					dwts.clear();
					dwts.clearDisk();
				}
			}		
		}
			
		//***********************************************************************
		//************************ PRIVATE HELPER METHODS ***********************
		//***********************************************************************
		
		/**
		 * read all log records of the query log and add the resulting
		 * DictionaryWords entries to the set
		 * 
		 * @param queryLog input query log stream
		 * @param dwSet the words are added to this set (a sorted map)
		 */
		private void accumulateWordsFromQueryLog(
			InputStream queryLog, 
			DictionaryWordTreeSet dwSet)  {

			accumulateWordsFromQueryLog(new CompactLogRecordIterator (queryLog), dwSet);

		}
					
		/**
		 * iterate all entries of the CompactLogRecordIterator and add the DictionaryWords
		 * of records with results and without meta characters to the set
		 * @param cii
		 * @param dwSet
		 */
		private void accumulateWordsFromQueryLog(CompactLogRecordIterator cii, DictionaryWordTreeSet dwSet) {
	
			 while(cii.hasNext()) {
				 
				 LogRecord lr = cii.next();
				 
				 if(null != lr) {
					 
					 // Any exception from a malformed record skips just that record; reading
					 // continues with the next.
					 try {
						 // true lower-cases the query in its own locale, so case variants of a
						 // query become the same word.
						 DictionaryWord dw = new DictionaryWord(lr, true);
						 // Only queries that returned results and contain no such meta characters
						 // are kept.
						 if(dw.getResultsCount() > 0 && ! SpellChecker.containsMetaNonSpaceNonControlChar(dw.getWord())) {
							 dwSet.put(dw, dw);
						 }
					 }
					 catch (Exception e) {
						 // ignore and continue (we won't process this record)
					 }					 			
				 }								 				 				
			 }						
		}

		//***********************************************************************

		private void createDictionariesFromWordIterator(DictionaryWordFileIterator dwIterator) throws ExtendedException {
			
			// null means no dictionary has been started yet.
			Locale localeOfCurrentDic = null;
	
			Dictionary dic = null;
	
			// One dictionary is built per run of equal locales. If a locale came back after
			// another, its save would replace the earlier file of the same name, because
			// saveDictionaryToDisk deletes an existing file first.
			while(dwIterator.hasNext()) {
				
				// get the next dictionary word to process
				DictionaryWord dw = dwIterator.next();
	
				if(null == dw) {
					continue;
				}
	
				Locale locale = dw.getLocale();
	
				// if we are starting a dictionary or switching to a new one, then do the housekeeping...
				
				if(null == localeOfCurrentDic) {
					// building a new dictionary for a time...
					dic = this.createEmptyDictionary();					
				}					
				else if(!locale.equals(localeOfCurrentDic)) {					
					// switching from different dictionary to a new dictionary...
		
					// save off the previous dictionary...
					this.saveDictionaryToDisk(dic, localeOfCurrentDic);
	
					// create a new dictionary...
					dic = this.createEmptyDictionary();
				}							
				
				// Updated after the switch check so the check compares against the previous word's
				// locale.
				localeOfCurrentDic = locale;
	
				// put the current dw into the dictionary
	
				try {
					// A word the dictionary rejects is skipped; the remaining words are still
					// added.
					this.addWordToDictionary(dic, dw);
				}				
				catch (DLTException ex) {
					//ignore
				}								
			}
	
			// Nothing is saved when the iterator yielded no words.
			if(null != dic && null != localeOfCurrentDic) {
				// save off the last dictionary
				this.saveDictionaryToDisk(dic, localeOfCurrentDic);
			}
		}


		/**
		 * This method will create a dictionary having desired feature sets
		 * 
		 * @return The QueryLogDictionary that will be used to store the words that
		 *         are read from the query logs and the set of desired feature set
		 * @throws ExtendedException
		 */

		private static final short FEATURE_SET_TYPE				= 0x000f;
		/**
		 * Type identifiers registered in createEmptyDictionary; FEATURE_SET_TYPE also tags every
		 * word's gloss.
		 */
		private static final short FREQUENCY_OFFSET             = 0x0;
		private static final short QUERY_LOG_MORPH              = 0x0001;
		private static final short FEATURE_TYPE					= 0x0012;
		 	
		private Dictionary createEmptyDictionary() throws ExtendedException {

			Dictionary dic = null;

			try {
				// Each locale gets a fresh dictionary with the same three registered types.
				dic = Dictionary.createDictionary(new DictionaryInfo());
				dic.registerType(FEATURE_SET_TYPE, "querylog featureset");
				dic.registerType(QUERY_LOG_MORPH, "querylog morph");
				dic.registerType(FEATURE_TYPE, "querylog results count");
			}			
			catch (DLTException ex) {
				throw new ExtendedException(new Message("S0016E.EMPTY_DICTIONARY_CREATION_FAILED"), ex);
			}			
			return dic;
		}

		/**
		 * This method will add a word to a dictionary with a feature set gloss.
		 * 
		 * @param dic The dictionary that will used for storing the words contained in the query logs.
		 * @param dw The DictionaryWord object that is to be added to the dictionary.
		 * @throws DLTException
		 */		
	
		private void addWordToDictionary(Dictionary dic, DictionaryWord dw) throws DLTException {
			
			// Every word gets its own FEATURE_SET_TYPE gloss with identical arguments.
			Gloss gloss = dic.addGloss(FEATURE_SET_TYPE, new FeatureSetGloss( FREQUENCY_OFFSET, 1, false, false, true, true));
	
			dic.addWord(dw.getWordAsCharacterIterator(), dw.getWordLength(), gloss);			
		}

	//***********************************************************************

		private void saveDictionaryToDisk(Dictionary dic, Locale locale) throws ExtendedException {

			
			long numOfEntries = 0;
			
			try {
				 // If the count cannot be read it stays zero, and the dictionary is not saved.
				 numOfEntries = dic.getNumberOfEntries();
			}
			catch (DLTException e) {
				
			}

			if(numOfEntries <= 0) {
				
				//nothing to save
				return;
			}

			// File name is prefix-language[-country].dic; for example prefix "ql" with en_US gives
			// "ql-en-US.dic", and en with no country gives "ql-en.dic".
			StringBuilder dicNameBuffer = new StringBuilder(dictionaryFilePrefix);
			
			dicNameBuffer.append('-').append(locale.getLanguage());
			
			if(locale.getCountry().length() > 0) {
				dicNameBuffer.append('-').append(locale.getCountry());			
			}
			dicNameBuffer.append(".dic");
			
			File dicFile	= null;
			
			dicFile = new File(directory, dicNameBuffer.toString());
				
			try {
				// Contracted before the lock is taken, so the lock is held only for the delete and
				// the save.
				dic.contract();

				try {
					// Acquire a "write" lock for the dictionary file.
					DictionaryFileLock.getInstance().acquireLock(dicFile);
					
					// Delete it if it exists. If the file delete fails, stop the dictionary save operation...
					if (dicFile.isFile() && ! dicFile.delete()){
						// An existing file is removed under the lock; if it cannot be deleted, the
						// save is abandoned.
						throw new ExtendedException(new Message("G0119E.FILE_DELETE_ERROR", dicFile.getAbsolutePath()));							
					}
					
					dic.save(dicFile);
				}
				finally {
					// Always release the lock, including when the delete and the save fail.
					DictionaryFileLock.getInstance().releaseLock(dicFile);
				}
			}
			catch (Exception e) {
				// Every failure, including the delete error above, is rewrapped as a save failure
				// naming the file.
				throw new ExtendedException(new Message("S0014E.QL_DICTIONARY_SAVE_FAILED", null == dicFile ? "" : dicFile.getAbsolutePath()), e );
			}
		}
	}
