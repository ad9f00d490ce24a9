package com.ibm.es.nuvo.spell;

import com.ibm.dltj.DLTException;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;

/**
 * Spelling suggestions from one dictionary of the spell directory (GlobalConfiguration's
 * getSpellDirectory): the natural-language dictionary built from the text index
 * (spell-&lt;language&gt;-&lt;COUNTRY&gt;.dic, spell/index/DictionaryBuilder) or the one built from the
 * query log (QL-&lt;language&gt;[-&lt;COUNTRY&gt;].dic, spell/querylog/DictionaryBuilder). The query-log
 * builder writes new versions into {@link #getSpellQLUpdatedPath()}; {@link #tryRefresh()} swaps
 * them in. Made per lookup key by the SpellCheckerCacheLoader.
 */
public class SpellChecker {

	/** The kind of dictionary, with the lookup settings it needs. */
	public static enum Type {
		/** words of the indexed documents */
		NaturalLanguage("spell", false, false),
		/** whole queries of the query log, ranked by use */
		QueryLog("QL", true, true);

		final String filePrefix;
		/** queries are looked up as whitespace-separated sequences */
		final boolean whitespaceTokenization;
		final boolean extraRanking;

		private Type(String filePrefix, boolean whitespaceTokenization, boolean extraRanking) {
			this.filePrefix = filePrefix;
			this.whitespaceTokenization = whitespaceTokenization;
			this.extraRanking = extraRanking;
		}
	}

	public static final Type NaturalLanguage = Type.NaturalLanguage;
	public static final Type QueryLog = Type.QueryLog;

	/** Characters of the query syntax; words holding one are not put in the dictionaries. */
	private static final String QUERY_META_CHARACTERS = "+-&|!(){}[]^\"~*?:\\";

	private static final String UpdatedSubdirectory = "updated";

	private final ExtendedLookupDriver driver;

	private SpellChecker(ExtendedLookupDriver driver) {
		this.driver = driver;
	}

	/** The spell checker for the key's dictionary type and locale. */
	public static SpellChecker getSpellChecker(SpellCheckerLookupKey key) throws ExtendedException {
		Locale locale = new Locale(key.getLanguage(), key.getCountry());
		File file = getDictionaryFile(key.getType(), locale);
		if (!file.isFile()) {
			throw new ExtendedException(new Message("G0189E.DIRECTORY_NOT_EXIST", file.getPath()));
		}
		try {
			return new SpellChecker(new ExtendedLookupDriver(file, key.getType(), locale));
		} catch (DLTException e) {
			throw new ExtendedException(new Message("S0013E.SPELLCHECKER_CREATION_FAILED", key.toString()), e);
		}
	}

	private static File getDictionaryFile(Type type, Locale locale) {
		StringBuilder name = new StringBuilder(type.filePrefix);
		name.append('-').append(locale.getLanguage());
		if (locale.getCountry().length() > 0 || type == Type.NaturalLanguage) {
			name.append('-').append(locale.getCountry());
		}
		name.append(".dic");
		return new File(GlobalConfiguration.getConfiguration().getSpellDirectory(), name.toString());
	}

	/** Where the query-log dictionary builder puts new dictionaries until they are swapped in. */
	public static File getSpellQLUpdatedPath() {
		return new File(GlobalConfiguration.getConfiguration().getSpellDirectory(), UpdatedSubdirectory);
	}

	/** Releases the dictionary. */
	void close() {
		driver.close();
	}

	/** True when the word holds a query syntax character. */
	public static boolean containsMetaNonSpaceNonControlChar(String word) {
		for (int i = 0; i < word.length(); i++) {
			if (QUERY_META_CHARACTERS.indexOf(word.charAt(i)) >= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Swaps in an updated dictionary if there is one; false when one exists but could not be
	 * swapped in yet.
	 */
	public boolean tryRefresh() throws ExtendedException {
		if (driver.isCurrent()) {
			return true;
		}
		try {
			return driver.tryRefreshDriver();
		} catch (DLTException e) {
			throw new ExtendedException(new Message("S0013E.SPELLCHECKER_CREATION_FAILED",
					driver.getDictionaryFile().getPath()), e);
		}
	}

	/**
	 * Up to max suggestions for the query, or null. With an index reader, only suggestions whose
	 * every word occurs in the field of the index are kept.
	 */
	public String[] getSuggestions(String field, String query, int max, IndexReader indexReader,
			RuntimeTokenizer tokenizer) throws ExtendedException {
		String[] suggestions;
		try {
			suggestions = driver.match(query, max);
		} catch (DLTException e) {
			throw new ExtendedException(new Message("S0018W.SPELL_SUGGESTION_LOOKUP_FAILED", query), e);
		}
		if (suggestions == null || indexReader == null || field == null) {
			return suggestions;
		}
		List<String> found = new ArrayList<String>();
		try {
			for (String suggestion : suggestions) {
				if (!suggestion.equalsIgnoreCase(query) && occursInIndex(suggestion, field, indexReader)) {
					found.add(suggestion);
				}
			}
		} catch (IOException e) {
			throw new ExtendedException(new Message("S0018W.SPELL_SUGGESTION_LOOKUP_FAILED", query), e);
		}
		return found.isEmpty() ? null : found.toArray(new String[found.size()]);
	}

	private static boolean occursInIndex(String words, String field, IndexReader reader) throws IOException {
		StringTokenizer st = new StringTokenizer(words);
		while (st.hasMoreTokens()) {
			if (reader.docFreq(new Term(field, st.nextToken().toLowerCase(Locale.ENGLISH))) == 0) {
				return false;
			}
		}
		return true;
	}
}
