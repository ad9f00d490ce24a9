package com.ibm.es.nuvo.spell.index;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.DictionaryInfo;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.spell.DictionaryFileLock;
import com.ibm.es.nuvo.spell.SpellChecker;

import java.io.File;
import java.io.IOException;
import java.text.StringCharacterIterator;
import java.util.Locale;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.index.TermEnum;

/**
 * Builds one spell dictionary per supported locale from the terms of a text index, using the
 * single reader opened in the constructor for every pass.
 */
public class DictionaryBuilder {

	private IndexReader indexReader = null;
	private File outputDir = null;
	private String outputPrefix = null;

	// currently supported locales
	private static final Locale[] SupportedLocales = { Locale.US };

	/**
	 * build a set of dictionaries from a text index.
	 * 
	 * @param textIndexDir
	 *            the text index directory
	 * @param outputDir
	 *            the dictionary output directory
	 * @param outputPrefix
	 *            the output prefix
	 * @throws ExtendedException
	 */
	public static void build(File textIndexDir, File outputDir,
			String outputPrefix) throws ExtendedException {
		// Each call opens its own reader, so separate builds share no state.
		DictionaryBuilder dicBuilder = new DictionaryBuilder(textIndexDir,
				outputDir, outputPrefix);
		try {
			dicBuilder.buildDictionaries();
		} finally {
			dicBuilder.closeIndexReader();
		}
	}

	/**
	 * close the index reader, logging any failure
	 */
	private void closeIndexReader() {
		try {
			this.indexReader.close();
		} catch (IOException e) {
			Loggers.logger.log(new ExtendedException(e));
		}
	}

	/**
	 * constructor
	 * 
	 * @param textIndexDir
	 * @param outputDir
	 * @param outputPrefix
	 *            String of chars used as prefix for the dictionary file name.
	 *            The name of the actual file has format
	 *            <outputPrefix>-<language>-<country>.dic
	 * @throws ExtendedException
	 */
	private DictionaryBuilder(File textIndexDir, File outputDir,
			String outputPrefix) throws ExtendedException {
		try {
			// Any failure to open the index is wrapped, so callers only ever see
			// ExtendedException.
			this.indexReader = IndexReader.open(textIndexDir);
		} catch (Exception e) {
			throw new ExtendedException(e);
		}
		// An existing directory is reused; mkdirs also creates missing parents, and only a failed
		// creation aborts.
		if (!(outputDir.isDirectory()) && !outputDir.mkdirs()) {
			closeIndexReader();
			throw new ExtendedException("failed to create dir");
		}
		this.outputDir = outputDir;
		this.outputPrefix = outputPrefix;
	}

	/**
	 * build dictionary
	 */
	private void buildDictionaries() throws ExtendedException {
		try {
			for (final Locale locale : SupportedLocales) {
				// create empty dictionary
				final Dictionary currentDictionary = createEmptyDictionary();

				// A fresh enumeration is taken per locale, because one TermEnum is consumed by a
				// single pass.
				final TermEnum termEnum = this.indexReader.terms();

				while (termEnum.next()) {
					final Term currentTerm = termEnum.term();
					final String word = currentTerm.text();
					// Terms shorter than three characters are never added, which also keeps the
					// last-character lookup below in range.
					if (word.length() < 3)
						continue;

					// discard terms ending with a 0x01 marker char
					final int lastChar = word.charAt(word.length() - 1);
					if (lastChar == 1)
					{
						continue;
					}

					if (locale.getLanguage() == "en") {// for English, only keep
														// terms that start and
														// end with a lowercase
														// ASCII letter
						int firstChar = word.charAt(0);
						if ((firstChar < 97) || (firstChar > 122)
								|| (lastChar < 97) || (lastChar > 122))
							continue;
					}

					// Only "_plain" terms qualify; the document check runs last because it walks
					// the term's documents.
					if (currentTerm.field().equals("_plain")
							&& !SpellChecker.containsMetaNonSpaceNonControlChar(word)
							&& isTermInDocWithLocale(currentTerm, locale)) {
						addTermToDictionary(currentDictionary, currentTerm);
					}
				}

				// A locale with no qualifying terms writes no file, since empty dictionaries are
				// not saved.
				saveDictionaryToDisk(currentDictionary, locale);
			}
		} catch (Exception e) {
			// Any failure ends the whole build; dictionaries already saved for earlier locales
			// stay on disk.
			throw new ExtendedException(e);
		}
	}

	/**
	 * check if a term occurs in a non-deleted document of the locale's language
	 * 
	 * @param term
	 * @param locale
	 * @return return true if the Document is associated with locale
	 */
	private boolean isTermInDocWithLocale(Term term, Locale locale) {
		// A read error is logged and counted as no match, so one bad term does not stop the build.
		try {
			TermDocs termDocs = this.indexReader.termDocs(term);
			Document doc;
			String[] languages;
			while (termDocs.next()) {
				int docNum = termDocs.doc();
				if (!this.indexReader.isDeleted(docNum)) { // index contains
															// deleted docs...so
															// need to filter
					doc = this.indexReader.document(docNum);
					// A document may carry several language values; any exact match counts.
					languages = doc.getValues("language");
					if (null != languages) {
						for (String lang : languages) {
							if (lang.equals(locale.getLanguage()))
								return true;
						}
					}
				}

			}
		} catch (IOException e) {
			Loggers.logger.log(new ExtendedException(e));
			return false;
		}
		return false;
	}

	/**
	 * save dictionary to the disk
	 * 
	 * @param dict
	 * @param locale
	 * @throws ExtendedException
	 */
	private void saveDictionaryToDisk(Dictionary dict, Locale locale)
			throws ExtendedException {
		// does dictionary have anything?
		long numEntries = 0;
		try {
			// If the count cannot be read it stays 0 and nothing is saved.
			numEntries = dict.getNumberOfEntries();
		} catch (DLTException dlte) {
			// Do nothing if there is a problem getting number of entries.
			}
		if (numEntries > 0) {
			// The name is <prefix>-<language>-<country>.dic, e.g. prefix "spell" with Locale.US
			// gives "spell-en-US.dic".
			final StringBuilder prevDicFileName = new StringBuilder(
					this.outputPrefix);
			prevDicFileName.append('-');
			prevDicFileName.append(locale.getLanguage());
			prevDicFileName.append('-');
			prevDicFileName.append(locale.getCountry());
			prevDicFileName.append(".dic");
			final File prevDictionaryFile = new File(this.outputDir,
					prevDicFileName.toString());

			try {
				// Contraction runs before the lock is taken, so the lock covers only the delete
				// and the write.
				dict.contract();

				try {
					// The lock is released in finally even when the save fails, so later users of
					// this file are not blocked.
					DictionaryFileLock.getInstance().acquireLock(prevDictionaryFile);
					if (prevDictionaryFile.isFile()) {
						prevDictionaryFile.delete();
					}
					dict.save(prevDictionaryFile);
				} finally {
					DictionaryFileLock.getInstance().releaseLock(prevDictionaryFile);
				}

			} catch (Exception e) {
				throw new ExtendedException(
		        		new Message("S0014E.QL_DICTIONARY_SAVE_FAILED", 
		        				null == prevDictionaryFile ? "" : prevDictionaryFile.getAbsolutePath()), e);
			}
		}
	}

	/**
	 * create an empty dictionary
	 * 
	 * @return return an empty dictionary
	 * @throws ExtendedException
	 */
	private Dictionary createEmptyDictionary() throws ExtendedException {
		Dictionary retDictionary = null;
		try {
			// Type 15 must stay registered, because addTermToDictionary adds its gloss under that
			// id.
			retDictionary = Dictionary.createDictionary(new DictionaryInfo());
			// gloss subtypes used by the dictionary
			retDictionary.registerType(15,
					"querylog featureset");
			retDictionary.registerType(1, "querylog morph");
			retDictionary.registerType(18,
					"querylog results count");
		} catch (DLTException dlte) {
			throw new ExtendedException(new Message("S0016E.EMPTY_DICTIONARY_CREATION_FAILED"), dlte);
		}
		return retDictionary;
	}

	/**
	 * add term to dictionary with gloss
	 * 
	 * @param dict
	 * @param term
	 * @throws DLTException
	 */
	private void addTermToDictionary(Dictionary dict, Term term)
			throws DLTException {
		// Add a feature set gloss to connect to the word.
		Gloss gloss = new FeatureSetGloss(0, 1, // frequencyLow, frequencyHigh
				false, // baseForm
				false, // ignore
				true, // nt
				true); // personalName

		// The gloss returned by the dictionary, not the local one, is attached to the word.
		gloss = dict.addGloss(15, gloss);

		// add term to dictionary
		StringCharacterIterator charIterator = new StringCharacterIterator(term
				.text());
		// The full text length is passed, so the whole term becomes one entry.
		dict.addWord(charIterator, term.text().length(), gloss);
	}

	/**
	 * calculate frequency of a term
	 * 
	 * @param term
	 * @return return the frequency
	 * @throws IOException
	 */
	private int calculateFrequency(Term term) throws IOException {
		// Only live documents count; e.g. 3 occurrences in each of 2 live documents gives tf 6, df
		// 2, result 12.
		int tf = 0;
		int df = 0;

		TermDocs termDoc = this.indexReader.termDocs(term);
		int docNumber;
		while (termDoc.next()) {
			docNumber = termDoc.doc();
			if (!this.indexReader.isDeleted(docNumber)) { // skip deleted docs
				df++;
				tf += termDoc.freq();
			}
		}
		return tf * df;
	}
}
