/*
 * Ranks query words by how many indexed documents contain them, and separately scores words of
 * free text by a weighted TF/IDF over one or more collections. The constructor runs the first path
 * in a fixed order. buildQueryTerms splits the query into regular, lemma and subword tokens,
 * calcFreq groups the distinct tokens by summed document frequency in freqMap, and sortFreqs
 * copies the groups into sortedTokens with a "?" added to each. The static methods share only the
 * weight constants and TfIdf. getInterestingWords feeds each collection's pooled tokenizer through
 * an anonymous Handler, while getInterestingWords2 takes scores from getTfIdfs and drops words
 * whose Porter stems repeat.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.tokenizer.BaseTagToken;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizer;
import com.ibm.es.nuvo.tokenizer.NormalizedResultHandler;
import com.ibm.es.nuvo.tokenizer.ResultHandler;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.Tokenizer;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;
import com.ibm.es.nuvo.tokenizer.XMLToken;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.common.text.TextUtils;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.tokenizers.TokenizationParams;
import com.ibm.supa.tokenizers.TokenizationUtils;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.lucene.analysis.LowerCaseTokenizer;
import org.apache.lucene.analysis.PorterStemFilter;
import org.apache.lucene.analysis.Token;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.DefaultSimilarity;

public class SearchSelector {
	
	/**
	 * Weights applied to a form's document frequency by kind: regular words count most, then
	 * lemmas, subwords and subword lemmas; the weighted values are averaged over the forms one
	 * word yields.
	 */
	private static final double REG_WEIGHT = 5d;
	private static final double LEMMA_WEIGHT = 3d;
	private static final double SW_WEIGHT = 2d;
	private static final double SW_LEMMA_WEIGHT = 1d;
	/**
	 * Scales maxDoc before it is passed to idf as the document count; with maxDoc 100 the count
	 * becomes (int)(3.3166 * 100) = 331.
	 */
	private static final double NORM_WEIGHT = Math.sqrt(11d);
	
	/**
	 * Score holder for one word; tf gains one per occurrence on each collection pass and idf
	 * accumulates the square of each collection's idf, so both grow with the number of collections
	 * searched.
	 */
	public static class TfIdf implements Comparable<TfIdf> {
		public String text;
		public int tf;
		public double idf;
		double value;
		/**
		 * Sorts in ascending order of value; values are stored negated, so the highest scores come first.
		 */
		public int compareTo(TfIdf o) {
			return Double.compare(value, o.value);
		}
	}
	
	/**
	 * Reader over one string that lets a Lucene tokenizer read a single word; setStr must be
	 * called before read and resets the position, so an instance can be pointed at a new word.
	 */
	private static class SingleStringReader extends Reader {
		String str;
		int pos;
		public void setStr(String str) {
			this.str = str;
			pos = 0;
		}
		@Override public void close() throws IOException {
		}
		@Override public int read(char[] cbuf, int off, int len) throws IOException {
			if (pos >= str.length())
				return -1;
			// Copies at most the characters left: with "cat", pos 1 and len 8, two characters are
			// copied and 2 is returned, and the next call returns -1.
			len = Math.min(len, str.length() - pos);
			for (int i = 0; i < len; i++)
				cbuf[off + i] = str.charAt(pos++);
			return len;
		}
	}

	String query;
	SearchWrapper[] wrappers;
	int termVectorSize;
	/**
	 * Maps a negated document frequency to the distinct tokens that have it; filled once by
	 * calcFreq.
	 */
	HashMap<Integer,ArrayList<String>> freqMap = new HashMap<Integer,ArrayList<String>>();
	/**
	 * Result of sortFreqs, ordered from the most to the least frequent tokens, each ending in "?".
	 */
	ArrayList<String> sortedTokens = new ArrayList<String>();
	public SearchSelector(String query, SearchWrapper[] wrappers,int termVectorSize) throws SiapiException, IOException {
		this.query = query;
		this.wrappers = wrappers;
		this.termVectorSize = termVectorSize;
		// Order matters: calcFreq reads the token lists built here, and sortFreqs reads the
		// freqMap that calcFreq fills.
		QueryBuilder.WorkCollections wc = buildQueryTerms();
		calcFreq(wc);
		sortFreqs();
	}

	public ArrayList<String> getSortedTokens() {
		return sortedTokens;
	}
	

	
	/**
	 * Sums each token's document frequency in the "_plain" field over all wrappers and stores it
	 * negated, so the ascending sort later puts the most common tokens first; a token found
	 * nowhere gets 0 and sorts last. A token seen again, even in another list of wc, keeps its
	 * first entry only. Example: frequencies 3 and 4 in two collections give the key -7.
	 */
	void calcFreq(QueryBuilder.WorkCollections wc) throws SiapiException, IOException {
		ArrayList<String> tokens = new ArrayList<String>();
		tokens.addAll(wc.regularTokens);
		tokens.addAll(wc.lemmaTokens);
		tokens.addAll(wc.subTokens);
		HashMap<String,Integer> tokenFreqMap = new HashMap<String,Integer>();
		for (String token : tokens) {
			int freq = 0;
			for (SearchWrapper wrapper : wrappers)
				freq -= wrapper.getTextIndexReader().docFreq(new Term("_plain", token));
			if (tokenFreqMap.get(token)==null) {
				tokenFreqMap.put(token, new Integer(freq));
				if (freqMap.get(freq)==null)
					freqMap.put(new Integer(freq), new ArrayList<String>());
				ArrayList<String> tokenList = freqMap.get(freq);
				tokenList.add(token);
				freqMap.remove(freq);
				freqMap.put(freq, tokenList);
			}
		}
	}
	
	/**
	 * Tokenizes the slash-unescaped query with a QueryBuilder bound to the first wrapper, strips
	 * each normalized token to letters and digits, drops tokens left empty, and files the rest as
	 * subword (stored in non-subword form), lemma or regular. An empty wrappers array makes
	 * wrappers[0] throw.
	 */
	public QueryBuilder.WorkCollections buildQueryTerms() throws SiapiException {
		QueryBuilder.WorkCollections wc = new QueryBuilder.WorkCollections();
		wc.regularTokens.clear();
		wc.lemmaTokens.clear();
		wc.subTokens.clear();
		
		String tokenText = TextUtils.slashUnescape(query).toString();
		
		SearchWrapper wrapper = wrappers[0]; // arbitrary collection to use the query builder

		QueryBuilder builder = new QueryBuilder(wrapper,null);
		
		StringBuilder buff = new StringBuilder();
		
		List<TToken> tokens = builder.tokenize(tokenText);
		for (TToken token: tokens) {
			String text = removeNotAlphaNum(builder.normalize(token), buff);
			if (text.length() == 0)
				continue;
			
			if (TokenizationUtils.isSubwordForm(text))
				wc.subTokens.add(TokenizationUtils.makeNonSubWordForm(text));
			else if (TokenizationUtils.isLemma(text))
				wc.lemmaTokens.add(text);
			else
				wc.regularTokens.add(text);
		}
		return wc;
	}
	
	/**
	 * Keeps only letters and digits, so "e-mail!" becomes "email"; buff is scratch space emptied
	 * before returning, so one builder serves every call, but text already in it on entry ends up
	 * in the result.
	 */
	public String removeNotAlphaNum(String text, StringBuilder buff) {
		int l = text.length();
		for (int i = 0; i < l; i++) {
			char c = text.charAt(i);
			if (Character.isLetterOrDigit(c))
				buff.append(c);
		}
		String result = buff.toString();
		buff.setLength(0);
		return result;
	}
	
	/**
	 * Walks the groups from the most negative key, that is the most frequent tokens, adding whole
	 * groups and checking the count only before each group, so the result can exceed
	 * termVectorSize. With 20 and groups of 15, 10 and 5 tokens, 15 are added, then 10 because 15
	 * is not above 20, giving 25, and the loop stops.
	 */
	void sortFreqs() {
		ArrayList<Integer> freqList = new ArrayList<Integer>();
		freqList.addAll(freqMap.keySet());
		Collections.sort(freqList);
		int i = 0;
		for (Integer freq:freqList) {
			if (i>termVectorSize) break;
			sortedTokens.addAll(makeOptional(freqMap.get(freq)));
			i=sortedTokens.size();
		}
	}
	
	/**
	 * Appends "?" to each token in place and returns the same list, so the list held in freqMap
	 * changes too.
	 */
	ArrayList<String> makeOptional(ArrayList<String> tokens){
		int l = tokens.size();
		for(int i =0;i<l;i++) {
			String token = tokens.get(i)+"?";
			tokens.remove(i);
			tokens.add(i,token);
		}
		return tokens;
	}
	
	
	/**
	 * Returns a list of words that are interesting. Interest levels are determined by calculating the TF/IDF weights of the terms.
	 * 
	 * @param text The source text.
	 * @param wrappers The collections to calculate IDF values from.
	 * @param numTerms The maximum number of terms to return.
	 */
	public static String[] getInterestingWords(String text, SearchWrapper[] wrappers,int numTerms) 
			throws TokenizerException, SiapiException {
		// Keyed by token text as the tokenizer produced it and shared by every collection pass, so
		// tf and idf add up across collections.
		Map<String, TfIdf> lookup = new HashMap<String, TfIdf>();
		DefaultSimilarity similarity = new DefaultSimilarity();
		
		// Cleared per collection so each distinct word is looked up once per index, while tf still
		// counts every occurrence.
		Set<String> testedTokens = new HashSet<String>();
		TokenizerProcessInput tpi = new TokenizerProcessInput(text, null,null);
		// the input holds plain text only, with no attribute values after it
		for (SearchWrapper wrapper : wrappers) {
			tpi.setCollectionId(wrapper.getCollectionId()); tpi.setDefaultLanguage("en");
			
			final IndexReader reader = wrapper.getTextIndexReader();
			final QueryBuilder builder = new QueryBuilder(wrapper,null);
			
			testedTokens.clear();
			
			
			// Receives tokens from the pooled tokenizer; only the addToken methods record
			// anything, whitespace tokens are skipped, and the positional overloads forward to the
			// one-argument form.
			Handler handler = new Handler() {
				@Override public void addToken(TToken newToken) {
					if (newToken.getType() == TToken.Type.WHITESPACE)
						return;
					
					String tokText = newToken.toString();

					TfIdf tfidf = lookup.get(tokText);
					if (tfidf == null) {
						tfidf = new TfIdf();
						tfidf.text = tokText;
						lookup.put(tokText, tfidf);
					}
					tfidf.tf++;
					
					if (!testedTokens.add(tokText))
						return;
					
					// Re-tokenizes the word with the collection's QueryBuilder, since one word can
					// yield several index forms that are weighted and averaged below.
					List<TToken> tokens = builder.tokenize(tokText);
					if (tokens.isEmpty())
						return;
					
					double docFreq = 0;
					for (TToken token : tokens) {
						String text = builder.normalize(token);
						double weight = REG_WEIGHT;
						if (TokenizationUtils.isSubwordForm(text)) {
							if (TokenizationUtils.isSubword(text))
								weight = SW_WEIGHT;
							else
								weight = SW_LEMMA_WEIGHT;
						} else if (TokenizationUtils.isLemma(text))
							weight = LEMMA_WEIGHT;

						// An IOException leaves this form's share at zero while the form still
						// counts in the average.
						try {
							docFreq += weight * reader.docFreq(new Term("_plain", text));
						} catch (IOException e) {}
					}
					// A word none of whose forms occur in this collection adds no idf here, and
					// keeps idf 0 if that holds in every collection.
					if (docFreq == 0)
						return;
					// A regular form in 4 documents and a lemma in 10 give (5*4 + 3*10) / 2 = 25,
					// passed on as ceil(25) = 25.
					docFreq /= tokens.size();
					
					// Lucene's idf falls as the document frequency rises, so rarer words score
					// higher; adding the square lets several collections accumulate.
					double idf = similarity.idf((int) Math.ceil(docFreq
							), (int) (NORM_WEIGHT * reader.maxDoc()));
					tfidf.idf += idf * idf;
				}
				
				@Override public void setClosingPosition(int position) {}
				@Override public int getMinPositionIncrement() {return 1;}
				@Override public int getPositionIncrement() {return 1;}
				@Override public int getSentencePositionIncrement() {return 1;}
				@Override public void addField(String name, String value) {}
				@Override public void addToken(TToken token, int begin, int end) {addToken(token);}
				@Override public void addXMLToken(XMLToken xmlToken) {}
				@Override public void addBaseTagToken(BaseTagToken tagToken) {}
				@Override public void addAttributeValueToken(TToken token) {}
				@Override public void reset() {}
				@Override public void close() {}
				// the pooled tokenizer reports each token of a field with its character range
				@Override public void addToken(String fieldId, TToken token, int begin, int end, int position) {addToken(token, begin, end);}
				@Override public void setLanguage(String isoCode) {}
				@Override public void startElement(String name, Attributes atts) {}
				@Override public void endElement(String name) {}
				@Override public void addFacet(CharSequence[] components, int offset, int docOffset) {}
			};
			
			// The tokenizer is borrowed from a shared pool keyed by collection and handed back in
			// finally, also when processing throws.
			IndexingTokenizer tokenizer = GlobalSystem.getSingleInstance().getTokenizerPool().aquire(wrapper.getCollectionId());
			try {
				tokenizer.process(handler, tpi);
			} finally {
				if (tokenizer != null)
					GlobalSystem.getSingleInstance().getTokenizerPool().release(tokenizer);
			}
		}
		
		
		
		// The score is tf times the square of the idf field, which is itself a sum of squares; the
		// sign is flipped so the ascending compareTo lists the best first.
		for (TfIdf tfidf : lookup.values())
			tfidf.value = -tfidf.tf * tfidf.idf * tfidf.idf;
		
		ArrayList<TfIdf> ordered = new ArrayList<TfIdf>();
		ordered.addAll(lookup.values());
		Collections.sort(ordered);

		// At most numTerms words, fewer when the text had fewer distinct tokens.
		int length = Math.min(numTerms, ordered.size());
		String[] result = new String[length];
		
		int i = 0;
		for (TfIdf tfidf : ordered) {
			result[i++] = tfidf.text;
			if (i >= result.length)
				break;
		}
		
		return result;
	}

	/**
	 * Joins both handler interfaces so one anonymous class can be passed to the tokenizer.
	 */
	private interface Handler extends NormalizedResultHandler,PositionResultHandler {}
	
	
	/**
	 * Returns a list of words that are interesting. Interest levels are determined by calculating the TF/IDF weights of the terms.
	 * 
	 * @param text The source text.
	 * @param wrappers The collections to calculate IDF values from.
	 * @param numTerms The maximum number of terms to return.
	 */
	public static String[] getInterestingWords2(String text, SearchWrapper[] wrappers,int numTerms) 
			throws TokenizerException, SiapiException {
		// Scores come from getTfIdfs, which splits on characters instead of using the pooled
		// tokenizer, and the score below uses the idf field once rather than squared.
		Map<String, TfIdf> lookup = getTfIdfs(text, wrappers);
		
		
		for (TfIdf tfidf : lookup.values())
			tfidf.value = -tfidf.tf * tfidf.idf;
		
		ArrayList<TfIdf> ordered = new ArrayList<TfIdf>();
		ordered.addAll(lookup.values());
		Collections.sort(ordered);
		
		// Porter stems already taken; a word whose stem is here is skipped, so of "connect" and
		// "connected" only the higher-scored one is kept.
		HashSet<String> stemmedForms = new HashSet<String>();

		ArrayList<String> resultList = new ArrayList<String>();

		for (TfIdf tfidf : ordered) {
			if (resultList.size() >= numTerms)
				break;
			SingleStringReader reader = new SingleStringReader();
			reader.setStr(tfidf.text);
			// LowerCaseTokenizer keeps only runs of letters, so only the first letter run of the
			// word is stemmed, and a word with no letters yields null and is never returned.
			PorterStemFilter filter = new PorterStemFilter(new LowerCaseTokenizer(reader)); 
			try {
				Token token = filter.next();
				if (token != null && stemmedForms.add(token.termText()))
					resultList.add(tfidf.text);
			} catch (IOException e) {}
		}

		return resultList.toArray(new String[resultList.size()]);
	}

	/**
	 * Splits on each whitespace, hyphen or double-quote character, normalizes every piece with
	 * each collection's QueryBuilder, and adds one to tf per piece per collection, so two
	 * collections double every count. Each distinct piece is looked up once per collection, its
	 * forms weighted and averaged as in getInterestingWords, and the squared idf is added to its
	 * entry.
	 */
	public static Map<String,TfIdf> getTfIdfs(String text, SearchWrapper[] wrappers)
			throws SiapiException {
		Map<String,TfIdf> lookup = new HashMap<String, TfIdf>();
		DefaultSimilarity similarity = new DefaultSimilarity();
		

		Set<String> testedTokens = new HashSet<String>();

		String[] tokenTexts = text.split("\\s|-|\"");
		
		for (SearchWrapper wrapper : wrappers) {
			final IndexReader reader = wrapper.getTextIndexReader();
			final QueryBuilder builder = new QueryBuilder(wrapper,null);
			
			testedTokens.clear();
			
			for (String tokText : tokenTexts) {
				// Keys are the normalized text, so pieces that normalize alike share one entry.
				tokText = builder.normalize(tokText);
				TfIdf tfidf = lookup.get(tokText);
				if (tfidf == null) {
					tfidf = new TfIdf();
					tfidf.text = tokText;
					lookup.put(tokText, tfidf);
				}
				tfidf.tf++;
				
				if (!testedTokens.add(tokText))
					continue;
				
				List<TToken> tokens = builder.tokenize(tokText);
				if (tokens.isEmpty())
					continue;
				
				double docFreq = 0;
				for (TToken token : tokens) {
					String nTokText = builder.normalize(token);
					double weight = REG_WEIGHT;
					
					if (TokenizationUtils.isSubwordForm(nTokText)) {
						if (TokenizationUtils.isSubword(nTokText))
							weight = SW_WEIGHT;
						else
							weight = SW_LEMMA_WEIGHT;
					} else if (TokenizationUtils.isLemma(nTokText))
						weight = LEMMA_WEIGHT;
					
					try {
						docFreq += weight * reader.docFreq(new Term("_plain", nTokText));
					} catch (IOException e) {}
				}
				if (docFreq == 0)
					continue;
				docFreq /= tokens.size();
				
				double idf = similarity.idf((int) Math.ceil(docFreq)
						, (int) (NORM_WEIGHT * reader.maxDoc()));
				tfidf.idf += idf * idf;
			}
		}

		return lookup;
	}
	
}
