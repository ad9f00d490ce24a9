/*
 * Turns a user's document-level query string into a Lucene BooleanQuery tree. It also pulls out
 * the query's included elements, which it uses to write a follow-up query string and to highlight
 * a summary. parseQuery clears fieldMap and calls parse, which walks the string with
 * checkElementType and findElementEndPos, wraps each term or phrase in a QTermElement or
 * QPhraseElement, and expands it into original, lemma, sub word and sub word lemma terms plus
 * synonyms. Runs of terms that may form a multi-word synonym are buffered and combined by
 * handleDependentMultipleSynonyms. inclusiveElements walks the same grammar without building
 * queries, and buildAutoDocQueryAddition and getSummary consume its output. fieldMap is filled by
 * field groups during parse, and every synonym step is skipped while synSearcher is null.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.search.summarizer.Summarizer;
import com.ibm.es.nuvo.search.summarizer.DefaultFormattingRules;
import com.ibm.es.nuvo.search.summarizer.HighlightPhrase;
import com.ibm.es.nuvo.search.summarizer.HighlightQueryTerms;
import com.ibm.es.nuvo.search.summarizer.HighlightSingleTerm;
import com.ibm.es.nuvo.search.summarizer.SummarizeableField;
import com.ibm.es.nuvo.synonym.index.SynonymIndexSearcher;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.common.SUPAConstants;
import com.ibm.supa.common.text.TextUtils;
import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.supa.docInfo.DocumentCache;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.SupaWildcardQueryBuilder;
import com.ibm.supa.tokenizers.TokenizationUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.PhraseQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;

/**
 * Holds per-instance state (fieldMap, the lazily created synonym searcher) that parse mutates, so
 * one instance should not parse two queries at once.
 */
public class DocLevelQueryUtilities {
	
	
	
		/**
		 * Fields compared exactly against the field name; a query on one of them gets only literal
		 * terms, with no form expansion and no synonym sequence handling.
		 */
		private String[] simpleFields = {"dirname", "uri"};
		/**
		 * Maps a field name to the unescaped query text of each /field: query/ group seen since
		 * the last parseQuery; a later group for the same field replaces the earlier text.
		 */
		private HashMap<String, String> fieldMap;
		private SearchWrapper searchWrapper;
		/**
		 * Stays null when the wrapper has no synonym index searcher; every synonym lookup in this
		 * class checks for that first.
		 */
		private SynonymIndexSearcher synSearcher;
		private QueryBuilder builder;
		
		/**
		 * Boosts per indexed form: original 10, lemma 7, sub word 4, sub word lemma 2. Synonym
		 * expansions divide them by 2, and a phrase gets the average of its terms' form boosts.
		 */
		private final float termOriginalBoost = 10.0f;
		private final float termLemmaBoost = 7.0f;
		private final float termSubWordBoost = 4.0f;
		private final float termSubWordLemmaBoost = 2.0f;
		
		/**
		 * Slop given to every PhraseQuery built here, so phrase words may be up to 10 position
		 * moves apart and still match.
		 */
		private final int slopForPhrase = 10;
		
		
	
	
		//----------------------------------------------
		private class FieldQueryMap{
			/**
			 * Field name and query text of one /field: query/ group, as split and unescaped by
			 * parseToFieldMap.
			 */
			private final String field;
			private final String query;
			
			public FieldQueryMap (String field, String query){
				this.field = field;
				this.query = query;
			}
			
			public String getField(){
				return field;
			}
			public String getQuery(){
				return query;
			}
			
		}
		
		//----------------------------------------------
		public enum AutoDocQueryConfig{
			/**
			 * Selects what buildAutoDocQueryAddition appends after the field groups: the elements
			 * as written, every element and phrase word made optional, only phrase words and
			 * phrases made optional, or, for WITHOUT_PLAINTEXT, nothing.
			 */
			WITH_PLAINTEXT_ORIGINAL, WITH_PLAINTEXT_ALL_OPTIONAL, WITH_PLAINTEXT_ONLY_PHRASE_OPTIONAL, WITHOUT_PLAINTEXT
		}
		
		//----------------------------------------------
		public DocLevelQueryUtilities(SearchWrapper searchWrapper) throws SiapiException{
			// This is Lucene's static, JVM-wide clause limit. The expansions below multiply
			// clauses, and the TooManyClauses guards compare against this value: 4^8 = 65536
			// phrase forms pass, 4^9 = 262144 throw.
			BooleanQuery.setMaxClauseCount(100000);
			// The builder is used here only to tokenize and normalize strings into the indexed
			// forms.
			builder = new QueryBuilder(searchWrapper, null);
			this.searchWrapper = searchWrapper;
			fieldMap = new HashMap<String, String>();
			initSynSearcher(searchWrapper);
			
		}
		
		//----------------------------------------------
		public boolean initSynSearcher(SearchWrapper wrapper) throws SiapiException{
			// Creates the synonym searcher at most once; the result is true whenever a searcher
			// exists after the call, and false when the wrapper returns no synonym IndexSearcher.
			if(synSearcher == null){
				IndexSearcher searcher = wrapper.getIndexSearcher(IndexDescriptor.IndexType.Synonym);
				if(searcher != null){
					synSearcher = new SynonymIndexSearcher(searcher);
					return true;
				}
			}
			return synSearcher != null;
			
		}
	
		//----------------------------------------------
		enum ElementType{
			/**
			 * Chosen from the first character after spaces and exclude marks: '(' GROUP, '{'
			 * SEMANIC_GORUP, '<' XML_GROUP, '/' FIELD_GROUP, a quoted span containing whitespace
			 * PHRASE, anything else TERM.
			 */
			TERM, PHRASE, GROUP, SEMANIC_GORUP, XML_GROUP, FIELD_GROUP;
		}
		
		//----------------------------------------------
		public static interface QueryElement{
			/**
			 * Term types come from QTermElement's markup: "x" without spaces gives
			 * TERM_ONLY_ORIGINAL, =x gives TERM_FILTER_SYNONYMS, ='x' gives
			 * TERM_FILTER_SYNONYM_SUB_WORDS, 'x' gives TERM_FILTER_SUB_WORDS, and a bare word
			 * gives TERM_ALL_FORMS.
			 */
			public static enum Type{
				PHRASE, TERM_ONLY_ORIGINAL, 
				TERM_ALL_FORMS, TERM_FILTER_SUB_WORDS, TERM_FILTER_SYNONYMS, TERM_FILTER_SYNONYM_SUB_WORDS;
			}
			
			public int getQueryPosition();
			public boolean isExcluded();
			public boolean isOptional();
			public BooleanClause.Occur getOccur();
			public String getOrgStr();
			public String getBaseStr();
			public Type getType();
			public boolean isWildCard();
			public String getAssociatedField();
		}
		
		//----------------------------------------------
		static class QTermElement implements QueryElement {
			/**
			 * orgStr keeps the element exactly as cut from the query, marks included, while
			 * baseStr is the word with all markup removed.
			 */
			private String orgStr;
			private String baseStr;
			private boolean exclude;
			private boolean optional;
			private boolean wildCard;
			private Type termType;
			private String associatedField;
			private int queryPosition;
			/**
			 * Strips markup in a fixed order: leading '-' or '!' (exclude), trailing '?'
			 * (optional), then the quote or '=' forms that pick the type. For example "!='car'?"
			 * is excluded, optional, TERM_FILTER_SYNONYM_SUB_WORDS, with baseStr "car". The
			 * trimmed text must be non-empty, since the charAt calls assume at least one
			 * character.
			 */
			public QTermElement(String unStripedTermElementStr, String associatedField, int queryPosition){
				this.queryPosition = queryPosition;
				this.orgStr = unStripedTermElementStr;
				this.termType = Type.TERM_ALL_FORMS;
				exclude = false;
				optional = false;
				wildCard = false;
				this.associatedField = associatedField;
				unStripedTermElementStr = unStripedTermElementStr.trim();
				// check for exclude term	
				if(unStripedTermElementStr.charAt(0) == '-' || unStripedTermElementStr.charAt(0) == '!'){
					exclude = true;
					unStripedTermElementStr = unStripedTermElementStr.substring(1);
				}
				
				// check for optional term
				if(unStripedTermElementStr.charAt(unStripedTermElementStr.length() - 1) == '?'){
					optional = true;
					unStripedTermElementStr = unStripedTermElementStr.substring(0, unStripedTermElementStr.length() - 1);
				}
				
				// Trimming again lets "- foo" and "foo ?" lose the space left behind when the mark
				// is removed.
				unStripedTermElementStr = unStripedTermElementStr.trim();
				
				//check for non escapable term
				if(unStripedTermElementStr.charAt(0) == '"' && unStripedTermElementStr.charAt(unStripedTermElementStr.length() - 1) == '"'){
					unStripedTermElementStr = unStripedTermElementStr.substring(1, unStripedTermElementStr.length() - 1);
					this.termType = Type.TERM_ONLY_ORIGINAL;
				}else{// check for term which doesn't have synonyms and sub words
					if(unStripedTermElementStr.charAt(0) == '='){
						unStripedTermElementStr = unStripedTermElementStr.substring(1);
						if(unStripedTermElementStr.charAt(0) == '\'' && unStripedTermElementStr.charAt(unStripedTermElementStr.length() - 1) == '\''){
							unStripedTermElementStr = unStripedTermElementStr.substring(1, unStripedTermElementStr.length() - 1);
							this.termType = Type.TERM_FILTER_SYNONYM_SUB_WORDS;
						}else{
							this.termType = Type.TERM_FILTER_SYNONYMS;
						}
					}else{
						//check for term without sub words
						if(unStripedTermElementStr.charAt(0) == '\'' && unStripedTermElementStr.charAt(unStripedTermElementStr.length() - 1) == '\''){
							unStripedTermElementStr = unStripedTermElementStr.substring(1, unStripedTermElementStr.length() - 1);
							this.termType = Type.TERM_FILTER_SUB_WORDS;
						}
					}
				}
				
				String strippedElementStr = unStripedTermElementStr;
				// Throws IndexOutOfBoundsException when
				// SupaWildcardQueryBuilder.containsNonOptional reports false for the base string;
				// otherwise containsWildcard decides whether the term is expanded as a wildcard.
				if(!SupaWildcardQueryBuilder.containsNonOptional(strippedElementStr))
					throw new IndexOutOfBoundsException("Wildcard search can't contain all optionals");
				if(SupaWildcardQueryBuilder.containsWildcard(strippedElementStr))
					wildCard = true;
				baseStr = strippedElementStr;
			}
			public boolean isWildCard(){
				return wildCard;
			}
			public boolean isExcluded() {
				return exclude;
			}
			public boolean isOptional() {
				return optional;
			}
			public String getBaseStr() {
				return baseStr;
			}
			/**
			 * Exclusion wins over optional: "-foo?" gives MUST_NOT, "foo?" gives SHOULD, and a
			 * plain "foo" gives MUST.
			 */
			public BooleanClause.Occur getOccur(){
				BooleanClause.Occur occur = BooleanClause.Occur.MUST;
				if(!exclude)
					occur = BooleanClause.Occur.MUST;
				if(exclude)
					occur = BooleanClause.Occur.MUST_NOT;
				if(optional && !exclude)
					occur = BooleanClause.Occur.SHOULD;
				return occur;
			}
			public Type getType() {
				return termType;
			}
			public String getAssociatedField(){
				return associatedField;
			}
			public String getOrgStr() {
				return orgStr;
			}
			public int getQueryPosition(){
				return queryPosition;
			}
		
			
		}

		//----------------------------------------------
		static class QPhraseElement implements QueryElement {
			private String orgStr;
			private String baseStr;
			private boolean exclude;
			private boolean optional;
			private String associatedField;
			private int queryPosition;
			/**
			 * Handles the exclude and optional marks as QTermElement does, then drops the first
			 * and last characters, which the grammar guarantees are the quotes. For example
			 * "-\"red car\"?" is excluded and optional, with baseStr "red car". A phrase's type is
			 * always PHRASE and it is never a wildcard.
			 */
			public QPhraseElement(String unStripedPhraseElementStr, String associatedField, int queryPosition){
				this.queryPosition = queryPosition;
				this.orgStr = unStripedPhraseElementStr;
				this.associatedField = associatedField;
				// check for exclude term				
				unStripedPhraseElementStr = unStripedPhraseElementStr.trim();
				exclude = false;
				optional = false;
								
				if(unStripedPhraseElementStr.charAt(0) == '-' || unStripedPhraseElementStr.charAt(0) == '!'){
					exclude = true;
					unStripedPhraseElementStr = unStripedPhraseElementStr.substring(1);
				}
				
				// check for optional term
				if(unStripedPhraseElementStr.charAt(unStripedPhraseElementStr.length() - 1) == '?'){
					optional = true;
					unStripedPhraseElementStr = unStripedPhraseElementStr.substring(0, unStripedPhraseElementStr.length() - 1);
				}
				
				unStripedPhraseElementStr = unStripedPhraseElementStr.trim();
				
				// Cuts by position only, so inner whitespace and escapes stay in baseStr; phrase
				// builders later split it on single spaces.
				String strippedElementStr = unStripedPhraseElementStr.substring(1, unStripedPhraseElementStr.length() - 1);
				baseStr = strippedElementStr;
			}
			public boolean isExcluded() {
				return exclude;
			}
			public boolean isOptional() {
				return optional;
			}
			public String getBaseStr() {
				return baseStr;
			}
			public BooleanClause.Occur getOccur(){
				BooleanClause.Occur occur = BooleanClause.Occur.MUST;
				if(!exclude)
					occur = BooleanClause.Occur.MUST;
				if(exclude)
					occur = BooleanClause.Occur.MUST_NOT;
				if(optional && !exclude)
					occur = BooleanClause.Occur.SHOULD;
				return occur;
			}
			public boolean isWildCard() {
				return false;
			}
			public Type getType() {
				return Type.PHRASE;
			}
			public String getAssociatedField(){
				return associatedField;
			}
			public String getOrgStr() {
				return orgStr;
			}
			public int getQueryPosition(){
				return queryPosition;
			}
		
			
			
		}

		
		
		//**********************************************
		// parse
		//**********************************************
		
		public Query parseQuery(String userDocQueryString, String field) throws ExtendedException, SiapiException{
			// Parses without adding field groups as clauses and without group boosts.
			return parseQuery(userDocQueryString, field, false, null);
		}
		
		public Query parseQuery(String userDocQueryString, String field, boolean isWithFieldGroupQuery, Map<String, Float> fieldsBoost) throws ExtendedException, SiapiException{
			// Only this public entry clears fieldMap; the recursive parse calls for groups add to
			// the same map, so it ends up holding every field group in the whole query.
			fieldMap.clear();
			return parse(userDocQueryString, field, isWithFieldGroupQuery, fieldsBoost);
			
		}
		
		/**
		 * Walks the query element by element, adding one clause per element to finalQuery with
		 * that element's occur, in query order. Groups recurse with the group's field, or this
		 * field when the group names none. Terms that may start or continue a multi-word synonym
		 * are held in synTermsSeq and emitted together when the run ends, so any other element
		 * first flushes the pending run to keep clause order.
		 */
		private Query parse(String userDocQueryString, String field, boolean addFieldGroupToQuery, Map<String, Float> fieldsBoost) throws ExtendedException, SiapiException{
			userDocQueryString = userDocQueryString.trim();
			ElementType curElement = null;
			char[] userQueryCharArr = userDocQueryString.toCharArray();
			BooleanQuery finalQuery = new BooleanQuery();
			// check for way that parenthesises are going, using same character for opening and closing the text is invalid in many cases
			// for example if we using " character it will be valid only if the amount of " characters will be even thats why there is this function
			// here it is only approximated and only in some cases, not sure it wil bring benefit
			boolean validQuery = checkParenthesisValidity(userQueryCharArr);	
			if(!validQuery){
				throw new ExtendedException(new Message("S0032E.QUERY_BAD_SYNTAX"));				
			}
			
			int elementLastCharIndex = 0;
			// Run state: synTermsSeq holds the buffered terms, and
			// dependentSynSeqMaxPossibleLength counts how many terms, the current one included,
			// the longest candidate started so far can still span.
			List<QTermElement> synTermsSeq = new ArrayList<QTermElement>();
			int dependentSynSeqMaxPossibleLength = 1;
			boolean inSynSequence = false; 
			// now here just walking through user query checking for every element if it is closed properly or return error
			for(int elementFirstCharIndex = 0; elementFirstCharIndex < userDocQueryString.length(); elementFirstCharIndex = elementLastCharIndex + 1){
				curElement = checkElementType(userQueryCharArr, elementFirstCharIndex);
				// if curElement is null it means that it is all spacing characters like " " or "\t" and we will don't want to save it
				if(curElement == null)
					break;
				if(curElement.equals(ElementType.TERM)){
					elementLastCharIndex = findElementEndPos(ElementType.TERM, userQueryCharArr, elementFirstCharIndex);					
					String unStripedElementStr = userDocQueryString.substring(elementFirstCharIndex, elementLastCharIndex + 1);
					// Position 0 is passed because positions matter only to inclusiveElements.
					QTermElement te = new QTermElement(unStripedElementStr, field, 0);
					// synonym check				
					if(synSearcher != null){						
						// identifyCandidate's result is used as a count of query terms, clamped to
						// at least 1. Trace for "ab de" where "ab" starts a two-word candidate:
						// "ab" gives 2, so the count becomes max(0, 2) = 2 and the term is
						// buffered. "de" gives 1 with the count at 2, so the run stays open, the
						// count becomes max(1, 1) = 1, and the two-term run is emitted.
						int candLength = synSearcher.identifyCandidate(builder.normalize(te.getBaseStr()));
						if(candLength < 1)
							candLength = 1;				
						if(dependentSynSeqMaxPossibleLength == 1 && candLength == 1)
							inSynSequence = false;
						if(dependentSynSeqMaxPossibleLength == 2 && candLength == 1)
							inSynSequence = true;					
						dependentSynSeqMaxPossibleLength = Math.max(dependentSynSeqMaxPossibleLength - 1, candLength);
						if(dependentSynSeqMaxPossibleLength > 1)
							inSynSequence = true;					
					}
										
					
					
					// Simple fields, excluded terms, wildcards and the synonym-filtering or
					// original-only types never join a run; such a term first flushes any pending
					// run and then becomes an ordinary clause.
					if(inSynSequence && !isASimpleField(field) && synSearcher != null && !te.isExcluded() && !te.isWildCard() && (te.termType.equals(QueryElement.Type.TERM_ALL_FORMS)  || te.termType.equals(QueryElement.Type.TERM_FILTER_SUB_WORDS) )){
						if(dependentSynSeqMaxPossibleLength == 1){
							synTermsSeq.add(te);
							dependentSynSequenceTerminated(synTermsSeq, finalQuery, field);
							dependentSynSeqMaxPossibleLength = 1;
							inSynSequence = false;
						}else{
							synTermsSeq.add(te);
						}
					}else{
						// Flushing here keeps a finished run's clause ahead of this term's clause
						// and resets the run state.
						dependentSynSequenceTerminated(synTermsSeq, finalQuery, field);
						dependentSynSeqMaxPossibleLength = 1;
						inSynSequence = false;
						Query termQuery = null;
						if(isASimpleField(field))
							termQuery = makeASimpleTermsQuery(te.getBaseStr(), field, te.isWildCard());
						else
							termQuery = makeAnExtendedTermsQuery(te.getBaseStr(), field, te.termType, te.isWildCard(), false);
						finalQuery.add(termQuery, te.getOccur());
					}	
					
					
				}else if(curElement.equals(ElementType.PHRASE)){
					dependentSynSequenceTerminated(synTermsSeq, finalQuery, field);
					dependentSynSeqMaxPossibleLength = 1;
					inSynSequence = false;
					elementLastCharIndex = findElementEndPos(ElementType.PHRASE, userQueryCharArr, elementFirstCharIndex);					
					String unStripedElementStr = userDocQueryString.substring(elementFirstCharIndex, elementLastCharIndex + 1);

					QPhraseElement pe = new QPhraseElement(unStripedElementStr, field, 0);
					Query phraseQuery = null;
					// On a simple field the whole phrase text becomes one literal term; elsewhere
					// it becomes a sloppy PhraseQuery of normalized words.
					if(isASimpleField(field))
						phraseQuery = makeASimpleTermsQuery(pe.getBaseStr(), field, pe.isWildCard());
					else
						phraseQuery = buildPhraseQuery(pe.getBaseStr(), field);

					finalQuery.add(phraseQuery, pe.getOccur());					
				}else if(curElement.equals(ElementType.GROUP)){
					dependentSynSequenceTerminated(synTermsSeq, finalQuery, field);
					dependentSynSeqMaxPossibleLength = 1;
					inSynSequence = false;
					elementLastCharIndex = findElementEndPos(ElementType.GROUP, userQueryCharArr, elementFirstCharIndex);
					String unStripedElementStr = userDocQueryString.substring(elementFirstCharIndex, elementLastCharIndex + 1);
					// The substring still carries leading spaces and the exclude mark, because
					// checkElementType skipped them without moving the index. The '?' is the last
					// character since findElementEndPos includes it. Exclude is tested last, so
					// "-(a b)?" becomes MUST_NOT.
					char excludeSign = unStripedElementStr.trim().charAt(0);
					char optionSign = unStripedElementStr.charAt(unStripedElementStr.length() - 1);
					BooleanClause.Occur occur = BooleanClause.Occur.MUST;
					if(optionSign == '?')
						occur = BooleanClause.Occur.SHOULD;
					if(excludeSign == '-' || excludeSign == '!')
						occur = BooleanClause.Occur.MUST_NOT;
					String subUserQuery = stripGroup(unStripedElementStr);
					
					// For "(title: foo)" the group's field is "title"; nested parses get no boosts
					// and do not add field groups, so such groups inside a group only fill
					// fieldMap.
					String groupField = getFieldInGroup(unStripedElementStr);
					String origGroupField = groupField;
					if (groupField == null)
						groupField = field;
					Query groupQuery = parse(subUserQuery, groupField, false, null);
					// set fields boosts
					if (fieldsBoost != null && origGroupField != null) {
						// fieldsBoost keys are the group field prefixed with '/'
						Float boost = fieldsBoost.get('/' + groupField);
						if(boost != null)
							groupQuery.setBoost(boost);
					}
					finalQuery.add(groupQuery, occur);
				}else if(curElement.equals(ElementType.SEMANIC_GORUP)){
					// Semantic and XML groups contribute no clause; only their end is found so
					// that parsing resumes after them.
					dependentSynSequenceTerminated(synTermsSeq, finalQuery, field);
					dependentSynSeqMaxPossibleLength = 1;
					inSynSequence = false;
					elementLastCharIndex = findElementEndPos(ElementType.SEMANIC_GORUP, userQueryCharArr, elementFirstCharIndex);					
				}else if(curElement.equals(ElementType.XML_GROUP)){
					dependentSynSequenceTerminated(synTermsSeq, finalQuery, field);
					dependentSynSeqMaxPossibleLength = 1;
					inSynSequence = false;
					elementLastCharIndex = findElementEndPos(ElementType.XML_GROUP, userQueryCharArr, elementFirstCharIndex);					
				}else if(curElement.equals(ElementType.FIELD_GROUP)){
					dependentSynSequenceTerminated(synTermsSeq, finalQuery, field);
					dependentSynSeqMaxPossibleLength = 1;
					inSynSequence = false;
					elementLastCharIndex = findElementEndPos(ElementType.FIELD_GROUP, userQueryCharArr, elementFirstCharIndex);					
					String unStripedElementStr = userDocQueryString.substring(elementFirstCharIndex, elementLastCharIndex + 1);
					// The field is always recorded in fieldMap. A clause is added only when
					// requested and a boost map is given: the inner text is parsed against the
					// current field, not the group's field, and added as SHOULD, with the boost
					// looked up under the bare field name. The group's own exclude and optional
					// marks have no effect here.
					FieldQueryMap fieldQueryMap = addFieldMap(unStripedElementStr);
					if (addFieldGroupToQuery &&
						fieldsBoost != null && fieldQueryMap != null) {
						Query groupQuery = parse(fieldQueryMap.getQuery(), field, false, null);
						Float boost = fieldsBoost.get(fieldQueryMap.getField());
						if (boost != null)
							groupQuery.setBoost(boost);
						finalQuery.add(groupQuery, BooleanClause.Occur.SHOULD);
					}
				}
			}	
			// Emits a run that was still open when the query ended.
			dependentSynSequenceTerminated(synTermsSeq, finalQuery, field);
			return finalQuery;
			
			
		}
		
		/**
		 * An empty list adds nothing. One buffered term becomes an ordinary clause with its own
		 * occur. Two or more become a single combined clause, which is SHOULD only when every term
		 * was optional and MUST otherwise. The list is cleared so the caller can start a new run.
		 */
		private void dependentSynSequenceTerminated(List<QTermElement> synTermsSeq, BooleanQuery finalQuery, String field) throws SiapiException, ExtendedException{
			if(synTermsSeq.size() == 1){
				Query termQuery = null;
				if(isASimpleField(field))
					termQuery = makeASimpleTermsQuery(synTermsSeq.get(0).getBaseStr(), field, synTermsSeq.get(0).isWildCard());
				else
					termQuery = makeAnExtendedTermsQuery(synTermsSeq.get(0).getBaseStr(), field, synTermsSeq.get(0).termType, synTermsSeq.get(0).isWildCard(), false);
				finalQuery.add(termQuery, synTermsSeq.get(0).getOccur());
				synTermsSeq.clear();
			}else if(synSearcher != null && synTermsSeq.size() > 1){
				QTermElement[] synTermsSeqArr = synTermsSeq.toArray(new QTermElement[0]);
				// a sequence made only of optional terms is added as SHOULD, otherwise as MUST
				boolean allOptionals = true;
				for(QTermElement curTermElement : synTermsSeqArr)
					if(!curTermElement.isOptional())
						allOptionals = false;
				if(allOptionals)
					finalQuery.add(handleDependentMultipleSynonyms(synTermsSeqArr, field), BooleanClause.Occur.SHOULD);
				else
					finalQuery.add(handleDependentMultipleSynonyms(synTermsSeqArr, field), BooleanClause.Occur.MUST);
				
				synTermsSeq.clear();
			}
		}
		
		
		
		
	
/*
 * 		Query creation for dependent multiple synonyms
 *
 *
 *
 *				Combinetion 1							Combination 2	
 *				
 *								SHOULD / MUST												SHOULD
 *								
 *					SHOULD					MUST								SHOULD					SHOULD
 *					
 *	A multi word syn		A      2-grams				A 1-gram					A multi word syn 		A  2-grams
 *
 *			And
 *		 
 *	Cartesian product of the versions of all possible must & should distributions
 *
 *	Here we can see query for following dependent series of terms
 *
 *	"ab de fgh"
 *
 *	where
 *	"ab", "fgh", "fh" are synonyms
 *
 *
 *
 */
		
		
		
		private Query handleDependentMultipleSynonyms(QTermElement[] synTermsSeqArr, String field) throws SiapiException, ExtendedException{
			// Builds one SHOULD alternative per prefix length from 1 to candLength. Each
			// alternative matches the synonyms of the first i+1 words as a unit, or those words as
			// terms, and combines this with a recursive expansion of the remaining words. For "ab
			// de fgh" with a candidate length of 2 there are two alternatives: "ab" followed by
			// the expansion of "de fgh", and "ab de" followed by the expansion of "fgh". Recursion
			// depth is bounded by the run length.
			BooleanQuery finalQ = new BooleanQuery();
			StringBuilder sBuf = new StringBuilder();
			sBuf.append(synTermsSeqArr[0].getBaseStr());
			
			
			int candLength = synSearcher.identifyCandidate(builder.normalize(synTermsSeqArr[0].getBaseStr()));
			if(candLength < 1)
				candLength = 1;	
			
			
			// The prefix can't be longer than the terms left: a candidate length of 3 over a
			// two-term run is cut to 2.
			candLength = Math.min(candLength, synTermsSeqArr.length);
			BooleanQuery []boolQs = new BooleanQuery[candLength];
			for(int i = 0; i<candLength; i++){
				// sBuf holds the first i+1 base strings joined by single spaces, so synonyms are
				// looked up for the whole prefix.
				String[] syns = synSearcher.getSynonyms(builder.normalize(sBuf.toString()));
				boolQs[i] = new BooleanQuery();
				// Synonyms are expanded with a filtering type so that makeAnExtendedTermQuery does
				// not expand a synonym's own synonyms. Only the two types allowed into a run can
				// reach this point.
				if(synTermsSeqArr[i].termType.equals(QueryElement.Type.TERM_ALL_FORMS)){
					handleSynonyms(syns, boolQs[i], field, QueryElement.Type.TERM_FILTER_SYNONYMS);
				}else if(synTermsSeqArr[i].termType.equals(QueryElement.Type.TERM_FILTER_SUB_WORDS)){
					handleSynonyms(syns, boolQs[i], field, QueryElement.Type.TERM_FILTER_SYNONYM_SUB_WORDS);
				}
				
				
				
				
				BooleanQuery termQuery = new BooleanQuery();
				for(int j=0; j<=i; j++){					
					// Each prefix word keeps its own occur and is never treated as a wildcard,
					// since wildcards never join a run.
					termQuery.add(makeAnExtendedTermsQuery(synTermsSeqArr[j].getBaseStr(), field, synTermsSeqArr[j].termType, false, false), synTermsSeqArr[j].getOccur());
				}
				boolQs[i].add(termQuery, BooleanClause.Occur.SHOULD);
				if(synTermsSeqArr.length - i > 1){					
					BooleanQuery tempQ = new BooleanQuery();				
					QTermElement[] synTermsSeqSubArr = new QTermElement[synTermsSeqArr.length - i  - 1]; 
					System.arraycopy(synTermsSeqArr, i + 1, synTermsSeqSubArr, 0, synTermsSeqArr.length - i - 1);
					BooleanClause.Occur curOccur = BooleanClause.Occur.MUST;
					// A part made only of SHOULD clauses, at every depth, is added as SHOULD
					// rather than MUST, so a part built only from optional words doesn't become
					// required.
					if(doesQueryContainsAllShould(boolQs[i]))
						curOccur = BooleanClause.Occur.SHOULD;
					tempQ.add(boolQs[i], curOccur);
					
					
					BooleanQuery restQuery = (BooleanQuery)handleDependentMultipleSynonyms(synTermsSeqSubArr, field);
					curOccur = BooleanClause.Occur.MUST;
					if(doesQueryContainsAllShould(restQuery))
						curOccur = BooleanClause.Occur.SHOULD;
					tempQ.add(restQuery, curOccur);
					finalQ.add(tempQ, BooleanClause.Occur.SHOULD);
				}else{
					finalQ.add(boolQs[i], BooleanClause.Occur.SHOULD);
					
				}
				// Appends the next word so that the next pass uses a prefix one word longer.
				if(synTermsSeqArr.length > i +1){
					sBuf.append(' ');
					sBuf.append(synTermsSeqArr[i+1].getBaseStr());
				}
				
			}
			return finalQ;
			
		}
		
		/**
		 * Any non-Boolean query counts as true, and an empty BooleanQuery is also true. A
		 * BooleanQuery is true only if every clause is SHOULD and every nested query passes the
		 * same test.
		 */
		private boolean doesQueryContainsAllShould(Query query){
			if(query instanceof BooleanQuery){
				BooleanClause[] allClauses = ((BooleanQuery)query).getClauses();
				for(BooleanClause curClause : allClauses){
					boolean ans = doesQueryContainsAllShould(curClause.getQuery());
					if(!ans)
						return false;
					else{
						if(!curClause.getOccur().equals(BooleanClause.Occur.SHOULD))
							return false;
					}
				}
			}else{
				return true;
			}				
			return true;
			
			
		}

		
		
		
		
		/**
		 * Matching is exact and case-sensitive, and a null field matches nothing, because equals
		 * is called on the array entries.
		 */
		private boolean isASimpleField(String field){
			for(String curField : simpleFields){
				if(curField.equals(field))
					return true;
			}
			return false;
		}
		
		
		//**********************************************
		// buildAutoDocQueryAddition
		//**********************************************
		public String buildAutoDocQueryAddition(String query, AutoDocQueryConfig autoDocQueryConfig, String... additionalFields) throws SiapiException, ExtendedException{
			
			// Builds three query strings from the elements that sit outside any named field. For
			// "foo \"a b\"": allOriginal is foo "a b", allOptional is foo? a? b? "a b"?, and
			// allPhraseOptional is foo a? b? "a b"?. With additionalFields "title", the result
			// starts with (title: foo? a? b? "a b"?)?, followed by the string that the config
			// selects.
			String allOriginal = "";
			String allOptional = "";
			String allPhraseOptional = "";
			List<QueryElement> docLQE= inclusiveElements(query, "_plain");
			// a gap of more than one position between consecutive elements gets a "<>" separator
			boolean addSeparator = false;
			int queryPosition = 0;
			for (QueryElement curElement : docLQE){
				
				if (curElement.getQueryPosition() - queryPosition > 1)
					addSeparator = true;
				else 
					addSeparator = false;
				queryPosition = curElement.getQueryPosition();
				
				String orgStr = curElement.getOrgStr();
				orgStr = orgStr.trim();
				if(curElement.getType() == QueryElement.Type.PHRASE){
					// Each phrase word is also added as a separate optional word; splitting on
					// single spaces leaves empty pieces for repeated spaces, and those are
					// skipped.
					String [] splitPharse = curElement.getBaseStr().split(" ");
					for(String curTerm : splitPharse){
						if(!curTerm.equals("")){
							allOptional = allOptional +  " " + curTerm + "?";
							allPhraseOptional  = allPhraseOptional +  " " + curTerm + "?";
						}
							
							
					}
					
					allOriginal = allOriginal + " " + orgStr; 
					// An optional element's orgStr already ends in '?', so a '?' is added only to
					// required ones, to avoid "x??".
					if(!curElement.isOptional()){
						allOptional = allOptional + " " + orgStr + "?";
						allPhraseOptional  = allPhraseOptional +  " " + orgStr + "?";
					}
					else{
						allOptional = allOptional +  " " + orgStr;
						allPhraseOptional  = allPhraseOptional +  " " + orgStr;
					}
						
					
				}else{
					if (addSeparator)
						orgStr = "<> " + orgStr;
					allOriginal = allOriginal + " " + orgStr;
					allPhraseOptional  = allPhraseOptional +  " " + orgStr;
					if(!curElement.isOptional())
						allOptional = allOptional + " " + orgStr + "?";
					else
						allOptional = allOptional + " " + orgStr;
					
				}
			}
			allOriginal = allOriginal.trim();
			allOptional = allOptional.trim();
			allPhraseOptional = allPhraseOptional.trim();
			String autoDocLevelQuery = "";
			// Each extra field gets its own optional group holding the all-optional string, and
			// none is written when there are no elements.
			if(!allOptional.equals(""))
				for (String curField : additionalFields)
					autoDocLevelQuery = autoDocLevelQuery + " (" + curField + ": " + allOptional + ")?";
			if(autoDocQueryConfig == AutoDocQueryConfig.WITH_PLAINTEXT_ONLY_PHRASE_OPTIONAL && !allPhraseOptional.equals(""))
				autoDocLevelQuery = autoDocLevelQuery + " " + allPhraseOptional;
			if(autoDocQueryConfig == AutoDocQueryConfig.WITH_PLAINTEXT_ALL_OPTIONAL && !allOptional.equals(""))
				autoDocLevelQuery = autoDocLevelQuery + " " + allOptional;
			// Each config appends at most one string; WITHOUT_PLAINTEXT matches none of these
			// tests and leaves only the field groups.
			if(autoDocQueryConfig == AutoDocQueryConfig.WITH_PLAINTEXT_ORIGINAL && !allOptional.equals(""))
				autoDocLevelQuery = autoDocLevelQuery + " " + allOriginal;
			autoDocLevelQuery = autoDocLevelQuery.trim();
			return autoDocLevelQuery;
		}	
		
		
		//**********************************************
		// inclusiveElements 
		//**********************************************
		public List<QueryElement> inclusiveElements(String userDocQueryString, String fieldFilter) throws ExtendedException{
			// Top-level elements are tagged with the field "_plain", so a filter of "_plain" keeps
			// elements outside named groups, and a filter of "title" keeps those inside "(title:
			// ...)".
			userDocQueryString = userDocQueryString.trim();			
			return inclusiveElements(userDocQueryString, "_plain", false, fieldFilter, 0);		
			
		}		
		
		/**
		 * Returns the included elements in query order. An element is dropped when it is excluded
		 * or its field differs from fieldFilter, and an excluded group is not descended into.
		 * Semantic and XML groups are skipped, and the syntax checks match those in parse, so this
		 * throws ExtendedException on the same malformed input.
		 */
		private List<QueryElement> inclusiveElements(String userDocQueryString, String field, boolean ancestorIsWithExcludingMark, String fieldFilter, int queryPosition) throws ExtendedException{
			ElementType curElement = null;
			char[] userQueryCharArr = userDocQueryString.toCharArray();
			List<QueryElement> inclusiveQueryTerms = new ArrayList<QueryElement>();
			// check for way that parenthesises are going, using same character for opening and closing the text is invalid in many cases
			// for example if we using " character it will be valid only if the amount of " characters will be even thats why there is this function
			// here it is only approximated and only in some cases, not sure it wil bring benefit
			boolean validQuery = checkParenthesisValidity(userQueryCharArr);	
			if(!validQuery){
				throw new ExtendedException(new Message("S0032E.QUERY_BAD_SYNTAX"));				
			}
			
			int elementLastCharIndex = 0;
			// now here just walking through user query checking for every element if it is closed properly or return error
			for(int elementFirstCharIndex = 0; elementFirstCharIndex < userDocQueryString.length(); elementFirstCharIndex = elementLastCharIndex + 1){
				curElement = checkElementType(userQueryCharArr, elementFirstCharIndex);
				// if curElement is null it means that it is all spacing characters like " " or "\t" and we will don't want to save it
				if(curElement == null)
					break;
				if(curElement.equals(ElementType.TERM)){
					elementLastCharIndex = findElementEndPos(ElementType.TERM, userQueryCharArr, elementFirstCharIndex);					
					String unStripedElementStr = userDocQueryString.substring(elementFirstCharIndex, elementLastCharIndex + 1);
					// The count is local to this call. A group's children continue from the count
					// reached before the group, and the count here is not advanced by them.
					queryPosition++;
					QTermElement te = new QTermElement(unStripedElementStr, field, queryPosition);
					if (te.getAssociatedField().equals(fieldFilter) && !te.exclude && !ancestorIsWithExcludingMark)
						inclusiveQueryTerms.add(te);
				}else if(curElement.equals(ElementType.PHRASE)){
					elementLastCharIndex = findElementEndPos(ElementType.PHRASE, userQueryCharArr, elementFirstCharIndex);					
					String unStripedElementStr = userDocQueryString.substring(elementFirstCharIndex, elementLastCharIndex + 1);
					queryPosition++;
					QPhraseElement pe = new QPhraseElement(unStripedElementStr, field, queryPosition);
					if (pe.getAssociatedField().equals(fieldFilter) && !pe.exclude && !ancestorIsWithExcludingMark)
						inclusiveQueryTerms.add(pe);
				}else if(curElement.equals(ElementType.GROUP)){
					elementLastCharIndex = findElementEndPos(ElementType.GROUP, userQueryCharArr, elementFirstCharIndex);
					String unStripedElementStr = userDocQueryString.substring(elementFirstCharIndex, elementLastCharIndex + 1);
					char excludeSign = unStripedElementStr.trim().charAt(0);
					char optionSign = unStripedElementStr.charAt(unStripedElementStr.length() - 1);
					BooleanClause.Occur occur = BooleanClause.Occur.MUST;
					if(optionSign == '?')
						occur = BooleanClause.Occur.SHOULD;
					if(excludeSign == '-' || excludeSign == '!')
						occur = BooleanClause.Occur.MUST_NOT;
					String subUserQuery = stripGroup(unStripedElementStr);
					String groupField = getFieldInGroup(unStripedElementStr);
					if(groupField == null)
						groupField = field;
					// Optional groups are still descended into; only MUST_NOT groups are left out
					// entirely.
					if(occur != BooleanClause.Occur.MUST_NOT && !ancestorIsWithExcludingMark){
						List<QueryElement> tempInclusiveQueryTerms = inclusiveElements(subUserQuery, groupField, false, fieldFilter, queryPosition);
						for(QueryElement curQueryElement : tempInclusiveQueryTerms)
							if (curQueryElement.getAssociatedField().equals(fieldFilter))
								inclusiveQueryTerms.add(curQueryElement);
					}
				}else if(curElement.equals(ElementType.SEMANIC_GORUP)){
					elementLastCharIndex = findElementEndPos(ElementType.SEMANIC_GORUP, userQueryCharArr, elementFirstCharIndex);					
				}else if(curElement.equals(ElementType.XML_GROUP)){
					elementLastCharIndex = findElementEndPos(ElementType.XML_GROUP, userQueryCharArr, elementFirstCharIndex);					
				}else if(curElement.equals(ElementType.FIELD_GROUP)){
					elementLastCharIndex = findElementEndPos(ElementType.FIELD_GROUP, userQueryCharArr, elementFirstCharIndex);					
					String unStripedElementStr = userDocQueryString.substring(elementFirstCharIndex, elementLastCharIndex + 1);
					// parseToFieldMap does not touch fieldMap here. The inner text is walked under
					// the current field, so with a "_plain" filter the elements of a top-level
					// field group are returned as plain elements.
					FieldQueryMap fieldQueryMap = parseToFieldMap(unStripedElementStr);
					if (fieldQueryMap != null) {
						List<QueryElement> tempInclusiveQueryTerms = inclusiveElements(fieldQueryMap.getQuery(), field, false, fieldFilter, queryPosition);
						for(QueryElement curQueryElement : tempInclusiveQueryTerms)
							if (curQueryElement.getAssociatedField().equals(fieldFilter))
								inclusiveQueryTerms.add(curQueryElement);
					}
					// TODO map field -> field query
				}
			}		
			return inclusiveQueryTerms;
			
		}
		
		/**
		 * Returns the live map itself, so changes a caller makes show up here, and the next
		 * parseQuery empties it.
		 */
		public HashMap<String, String> getFieldMap() {
			return fieldMap;
		}
		
		public String getFieldValue(String field) {
			return fieldMap.get(field);
		}
		
		/**
		 * Counts unescaped brackets per kind and fails as soon as ')', '}' or '>' outnumber their
		 * openers, so "a)(" fails at ')'. At the end the three bracket counts must be zero and the
		 * quote and slash counts even, so "\"a" fails. The negative-count test runs after every
		 * character.
		 */
		private boolean checkParenthesisValidity(char[] userQueryCharArr){
			int groupParenthesisCounter = 0;
			int xmlParenthesisCounter = 0;		
			int fieldParenthesisCounter = 0;		
			int uimaParenthesisCounter = 0;
			int phraseParenthesisCounter = 0;
			for(int i=0; i < userQueryCharArr.length; i++){
				if(!isEscaped(userQueryCharArr, i) && userQueryCharArr[i] == '(')
					groupParenthesisCounter++;
				if(!isEscaped(userQueryCharArr, i) && userQueryCharArr[i] == ')')
					groupParenthesisCounter--;
				if(!isEscaped(userQueryCharArr, i) && userQueryCharArr[i] == '{')
					uimaParenthesisCounter++;
				if(!isEscaped(userQueryCharArr, i) && userQueryCharArr[i] == '}')
					uimaParenthesisCounter--;
				if(!isEscaped(userQueryCharArr, i) && userQueryCharArr[i] == '<')
					xmlParenthesisCounter++;
				if(!isEscaped(userQueryCharArr, i) && userQueryCharArr[i] == '>')
					xmlParenthesisCounter--;
				if(!isEscaped(userQueryCharArr, i) && userQueryCharArr[i] == '"')
					phraseParenthesisCounter++;
				if(!isEscaped(userQueryCharArr, i) && userQueryCharArr[i] == '/')
					fieldParenthesisCounter++;
					// TODO need to check if real difference between gropu parenthesis and another peranthasis that trying to de bracket something and when finded error to recover by ignoring the group parenthesis cheker from here
					if (groupParenthesisCounter < 0 || xmlParenthesisCounter < 0 || uimaParenthesisCounter < 0)  
					return false;
			}
			if( groupParenthesisCounter == 0 && xmlParenthesisCounter == 0 && uimaParenthesisCounter == 0 ){
				if (phraseParenthesisCounter % 2 != 0)
									return false;				
				if (fieldParenthesisCounter % 2 != 0)
									return false;		
				else
					return true;
			}
			return false;
		}
		
		//**********************************************
		// checkElementType 
		//**********************************************
		
		private ElementType checkElementType(char[] userQueryCharArr, int elementFirstCharIndex) throws ExtendedException{
			// Leading spaces and exclude marks are looked past without moving the caller's index,
			// which is why callers trim and strip marks from the substring again. A closing
			// bracket or '?' in first position is a syntax error.
			char[] spacedChars = {' ', '\t', '\r', '\n'};		
			char[] notAStartingElementChars = {'?', '}', ')', ']', '>'};		
			char[] groupStartElementChar = {'('};
			char[] semanticGroupStartElementChar = {'{'};
			char[] fieldGroupStartElementChar = {'/'};
			char[] xmlGroupStartElementChar = {'<'};
			char[] skipingChars = {' ', '\t', '\r', '\n', '!', '-'};
			char[] unCertainlyStartingElementChars = {'"'};
			char elementFirstChar = userQueryCharArr[elementFirstCharIndex];
			while(isInArr(skipingChars, elementFirstChar)){
				elementFirstCharIndex++;
				// A null result means only spaces or exclude marks remain before the end.
				if(userQueryCharArr.length <= elementFirstCharIndex)
					return null;
				elementFirstChar = userQueryCharArr[elementFirstCharIndex];
			}
			
			if(isInArr(notAStartingElementChars, elementFirstChar))
				throw new ExtendedException(new Message("S0032E.QUERY_BAD_SYNTAX"));
			
			if(isInArr(groupStartElementChar, elementFirstChar))
				return ElementType.GROUP; 
			if(isInArr(semanticGroupStartElementChar, elementFirstChar))
				return ElementType.SEMANIC_GORUP; 
			if(isInArr(xmlGroupStartElementChar, elementFirstChar))
				return ElementType.XML_GROUP; 
			if(isInArr(fieldGroupStartElementChar, elementFirstChar))
				return ElementType.FIELD_GROUP; 
			if(isInArr(unCertainlyStartingElementChars, elementFirstChar)){
				// An unclosed quote throws here. "\"car\"" has no whitespace inside and is a TERM,
				// while "\"red car\"" is a PHRASE.
				int elementLastCharIndex = findElementEndPos(ElementType.PHRASE, userQueryCharArr, elementFirstCharIndex);			
				for(int i = elementFirstCharIndex; i < elementLastCharIndex; i++)
					if(isInArr(spacedChars, userQueryCharArr[i]))
						return ElementType.PHRASE;				
				return ElementType.TERM;			
			}
			return ElementType.TERM;
			
		}
		
		// **********************************************
		// find end of element
		// **********************************************
		private int findElementEndPos(ElementType et, char[] userQueryCharArr, int elementFirstCharIndex) throws ExtendedException{
			// Returns the inclusive index of the element's last character, taking in a '?' right
			// after a closing quote, bracket or slash. The caller must already know, through
			// checkElementType, that a non-skip character remains, because the leading skip loop
			// does no bounds check.
			char[] spacedChars = {' ', '\t', '\r', '\n'};
			char[] skipingChars = {' ', '\t', '\r', '\n', '!', '-'};
			char[] groupStart = {'('};
			char[] groupEnd = {')'};
			
			// skip leading spacing and exclude marks
			char elementFirstChar = userQueryCharArr[elementFirstCharIndex];
			while(isInArr(skipingChars, elementFirstChar)){
				elementFirstCharIndex++;
				elementFirstChar = userQueryCharArr[elementFirstCharIndex];
			}
				
				
			// A term ends just before unescaped whitespace or a parenthesis, at an unescaped '?',
			// or at the end of the string. "foo? bar" ends at index 3, and "foo(bar)" ends at
			// index 2. Scanning starts after the first character, so that character is never
			// treated as a terminator.
			if(et.equals(ElementType.TERM)){
				for(int i = elementFirstCharIndex + 1; i < userQueryCharArr.length; i++){					
					if(!isEscaped(userQueryCharArr, i)){
						// TODO create local variable for group parenthesises
						if(isInArr(spacedChars, userQueryCharArr[i]) || isInArr(groupEnd, userQueryCharArr[i]) || isInArr(groupStart, userQueryCharArr[i])){					
							return i - 1;					
						}						
						if(userQueryCharArr[i] == '?')
							return i;
					}
				}
			}else if(et.equals(ElementType.PHRASE)){
	
				// The phrase ends at the first unescaped quote after the opening one, so an
				// escaped quote stays inside.
				for(int i = elementFirstCharIndex + 1; i < userQueryCharArr.length; i++){
					if(!isEscaped(userQueryCharArr, i) && userQueryCharArr[i] == '"'){
						if( i < userQueryCharArr.length-1 && userQueryCharArr[i+1] == '?')
							return i+1;
						else
							return i;
					}					
				}
				throw new ExtendedException(new Message("S0032E.QUERY_BAD_SYNTAX"));
			}else if(et.equals(ElementType.GROUP)){
				// Level counts nested openers, and -1 marks the match for the first one. In "(a
				// (b)) c" the first ')' brings the level to 0 and the second brings it to -1,
				// ending the group at index 6.
				int level = 0;
				for(int i = elementFirstCharIndex + 1; i < userQueryCharArr.length; i++){
					if(!isEscaped(userQueryCharArr, i) && userQueryCharArr[i] == '(')
						level++;
					if(!isEscaped(userQueryCharArr, i) && userQueryCharArr[i] == ')'){						
						level--;
						if(level == -1)
							if( userQueryCharArr.length > i + 1 && userQueryCharArr[i+1] == '?')
								return i+1;
							else
								return i;					
					}
				}
				throw new ExtendedException(new Message("S0032E.QUERY_BAD_SYNTAX"));	
			}else if(et.equals(ElementType.FIELD_GROUP)){
				// Field groups don't nest: the next unescaped '/' closes the group, so a slash
				// inside must be escaped.
				for(int i = elementFirstCharIndex + 1; i < userQueryCharArr.length; i++){
					if(!isEscaped(userQueryCharArr, i) && userQueryCharArr[i] == '/'){
							if( userQueryCharArr.length > i + 1 && userQueryCharArr[i+1] == '?')
								return i+1;
							else
								return i;					
					}
				}
				throw new ExtendedException(new Message("S0032E.QUERY_BAD_SYNTAX"));	
			}else if(et.equals(ElementType.SEMANIC_GORUP) || et.equals(ElementType.XML_GROUP)){
				// Both group kinds share this scan, and only the closing character differs.
				char groupOpeningChar = userQueryCharArr[elementFirstCharIndex];
				char groupClosingChar = '}';
				if(groupOpeningChar == '<')
					groupClosingChar = '>';
				int level = 0;
				for(int i = elementFirstCharIndex + 1; i < userQueryCharArr.length; i++){
					if(!isEscaped(userQueryCharArr, i) && userQueryCharArr[i] == groupOpeningChar)
						level++;
					if(!isEscaped(userQueryCharArr, i) && userQueryCharArr[i] == groupClosingChar){						
						level--;
						if(level == -1)
							if( userQueryCharArr.length > i + 1 && userQueryCharArr[i+1] == '?')
								return i+1;
							else
								return i;					
					}
				}
				throw new ExtendedException(new Message("S0032E.QUERY_BAD_SYNTAX"));				
			}
			// Reached only by a term that runs to the end of the string.
			return userQueryCharArr.length - 1;
			
		}
		
		//*********************************************
		// isEscaped
		//*********************************************
		public boolean isEscaped(String token){
			// True when any character is preceded by an odd run of backslashes. For example c\+ is
			// true, while a string whose only backslash is its last character is false.
			char[] tokenCharArr = token.toCharArray();
			for(int i=0; i < tokenCharArr.length; i++)
				if(isEscaped(tokenCharArr, i))
					return true;
			return false;
		}
		
		/**
		 * An odd number of backslashes directly before the character means it is escaped, and an
		 * even number means the backslashes escape each other. Index 0 is never escaped.
		 */
		private boolean isEscaped(char[] userQueryCharArr, int curCharIndex){
			if(curCharIndex == 0)
				return false;
			int escapeCharCounter = 0;
			for(int i=curCharIndex - 1; i >= 0; i--){
				if(userQueryCharArr[i] == '\\'){
					escapeCharCounter++;
				}else{
					break;
				}
			}
			if( escapeCharCounter % 2 == 0)
				return false;
			else
				return true;
		}
		
		private boolean isInArr(char[] arr, char c){
			for(int i=0; i<arr.length; i++)
				if(arr[i] == c)
					return true;
			return false;
		}
		
		//*********************************************
		// process extended queries
		//*********************************************
		private FieldQueryMap addFieldMap(String unStripedFieldGroup) throws ExtendedException{
			
			// Records the field's query in fieldMap, replacing any text already stored for that
			// field.
			FieldQueryMap fieldQueryMap = parseToFieldMap(unStripedFieldGroup);
			if (fieldQueryMap != null) {
				fieldMap.put(fieldQueryMap.getField(), fieldQueryMap.getQuery());
				return fieldQueryMap;
			}
			else {
				return null;
			}
		}
		
		/**
		 * Strips the exclude and optional marks and requires the /.../ form, otherwise it throws.
		 * The text is split at the first ':' that follows a non-backslash character; the query
		 * part is trimmed and slash-unescaped. "/title: foo bar/?" gives field "title" and query
		 * "foo bar". The result is null when there is no such colon or when either side is empty,
		 * as in "/title:/" or "/:foo/".
		 */
		private FieldQueryMap parseToFieldMap(String unStripedFieldGroup) throws ExtendedException{
			String field = null;
			String queryPart = null;
			
			unStripedFieldGroup = unStripedFieldGroup.trim();
			if(unStripedFieldGroup.charAt(0) == '-' || unStripedFieldGroup.charAt(0) == '!')
				unStripedFieldGroup = unStripedFieldGroup.substring(1);
			unStripedFieldGroup = unStripedFieldGroup.trim();
			// check for optional		
			if(unStripedFieldGroup.charAt(unStripedFieldGroup.length() - 1) == '?')
				unStripedFieldGroup = unStripedFieldGroup.substring(0, unStripedFieldGroup.length() - 1);
			unStripedFieldGroup = unStripedFieldGroup.trim();
			if(unStripedFieldGroup.charAt(0) == '/' && unStripedFieldGroup.charAt(unStripedFieldGroup.length() - 1) == '/'){
				// just remove the / left and right
				String stripedGroup = unStripedFieldGroup.substring(1, unStripedFieldGroup.length() - 1);		
				// The match starts one character before the colon, so m.start() + 1 is the colon's
				// index and m.end() is just past it.
				Pattern p = Pattern.compile("[^\\\\]:");
				Matcher m = p.matcher(stripedGroup);
				if(m.find(0)) {				
					queryPart = stripedGroup.substring(m.end());
					field = stripedGroup.substring(0, m.start() + 1).trim();
					if (queryPart != null && field != null &&
						!queryPart.equals("") && !field.equals("")) {
						field = field.trim();
						queryPart = queryPart.trim();
						queryPart = TextUtils.slashUnescape(queryPart).toString();
						return new FieldQueryMap(field, queryPart);
					}
				}
			}
			else{
				throw new ExtendedException(new Message("S0032E.QUERY_BAD_SYNTAX"));
			}	
			return null;
		}
		
		/**
		 * Returns the text before the group's first colon when that colon is unescaped: "(title:
		 * foo)" gives "title" and "(a b: c)" gives "a b". The result is null when the inner text
		 * starts with a bracket, '?', '-' or '!', or when its first colon is escaped or absent. It
		 * throws if the element is not wrapped in parentheses.
		 */
		private String getFieldInGroup(String unStripedGroup) throws ExtendedException{
			char[] notAStartingFieldChars = {'?', '}', ')', ']', '>', '{', '(', '<', '-', '!'};
			unStripedGroup = unStripedGroup.trim();
			if(unStripedGroup.charAt(0) == '-' || unStripedGroup.charAt(0) == '!')
				unStripedGroup = unStripedGroup.substring(1);
			unStripedGroup = unStripedGroup.trim();
			// check for optional		
			if(unStripedGroup.charAt(unStripedGroup.length() - 1) == '?')
				unStripedGroup = unStripedGroup.substring(0, unStripedGroup.length() - 1);
			unStripedGroup = unStripedGroup.trim();
			if(unStripedGroup.charAt(0) == '(' && unStripedGroup.charAt(unStripedGroup.length() - 1) == ')'){
				// just remove the () left and right
				String stripedGroup = unStripedGroup.substring(1, unStripedGroup.length() - 1);		
				
				if(isInArr(notAStartingFieldChars, stripedGroup.trim().charAt(0)))
					return null;
		
				Pattern fieldPattern = Pattern.compile("\\A[^:]*?[^\\\\]:");
				Matcher m = fieldPattern.matcher(stripedGroup);
				if(m.find(0))
					return stripedGroup.substring(0, m.end() - 1).trim();
				
				
			}
			else{
				throw new ExtendedException(new Message("S0032E.QUERY_BAD_SYNTAX"));
			}	
			return null;
		}
		
		/**
		 * Returns the group's inner text, minus a leading field prefix found by the same pattern
		 * as getFieldInGroup, so "(title: foo)" gives "foo" and "((a) b)" gives "(a) b".
		 */
		private String stripGroup(String unStripedGroup) throws ExtendedException{
			char[] notAStartingFieldChars = {'?', '}', ')', ']', '>', '{', '(', '<', '-', '!'};
			unStripedGroup = unStripedGroup.trim();
			if(unStripedGroup.charAt(0) == '-' || unStripedGroup.charAt(0) == '!')
				unStripedGroup = unStripedGroup.substring(1);
			unStripedGroup = unStripedGroup.trim();
			// check for optional		
			if(unStripedGroup.charAt(unStripedGroup.length() - 1) == '?')
				unStripedGroup = unStripedGroup.substring(0, unStripedGroup.length() - 1);
			unStripedGroup = unStripedGroup.trim();
			if(unStripedGroup.charAt(0) == '(' && unStripedGroup.charAt(unStripedGroup.length() - 1) == ')'){
				// just remove the () left and right
				String stripedGroup = unStripedGroup.substring(1, unStripedGroup.length() - 1);		
				
				if(isInArr(notAStartingFieldChars, stripedGroup.trim().charAt(0)))
					return stripedGroup;
		
				Pattern fieldPattern = Pattern.compile("\\A[^:]*?[^\\\\]:");
				Matcher m = fieldPattern.matcher(stripedGroup);
				if(m.find(0))
					return stripedGroup.substring(m.end()).trim();
				else
					return stripedGroup;
			}
			else{
				throw new ExtendedException(new Message("S0032E.QUERY_BAD_SYNTAX"));
			}	
			
		}
		
		/**
		 * A wildcard token is expanded through SupaWildcardQueryBuilder against the text index
		 * with the lemma boost, and an IOException becomes a syntax error. Any other token becomes
		 * one exact term, slash-unescaped but not normalized or lowercased, with boost 10.
		 */
		private Query makeASimpleTermsQuery(String token, String field, boolean isWildCard) throws SiapiException, ExtendedException{
			// simple fields like ID or something else, they are not passing for indexing so we will make alternatives terms for them
			token = token.trim();
			BooleanQuery boolQ = new BooleanQuery();			
			if(isWildCard){
				SupaWildcardQueryBuilder swq = new SupaWildcardQueryBuilder(field, token, SUPAConstants.INDEXED_LEMMA_MARKER);
				try {
				return swq.makeExtendedTermQuery(searchWrapper.getTextIndexReader(), termLemmaBoost);
				} catch (IOException e) {
					throw new ExtendedException(new Message("S0032E.QUERY_BAD_SYNTAX"));
				}
			}else{
				String unSlashedToken = TextUtils.slashUnescape(token).toString();
				boolQ.add(buildTermQuery(field, unSlashedToken, termOriginalBoost), BooleanClause.Occur.SHOULD);
			}
			return boolQ;
	
		}
		
		/**
		 * Unless the type is original-only, the token is tokenized first. Exactly one regular
		 * token keeps the whole token; any other count expands each regular token separately under
		 * SHOULD, so zero regular tokens give an empty BooleanQuery.
		 */
		private Query makeAnExtendedTermsQuery(String token, String field, QueryElement.Type termType, boolean isWildCard, boolean isAsynonym) throws SiapiException, ExtendedException{			
			// a token made of several regular tokens gets an extended query for each of them
			BooleanQuery boolQ = new BooleanQuery();			
			if(!termType.equals(QueryElement.Type.TERM_ONLY_ORIGINAL)){
				List <String>allTokens = getAllRegularTokens(token);
				if(allTokens.size() != 1)
					for(String curToken : allTokens)
						boolQ.add(makeAnExtendedTermQuery(curToken, field, termType, isWildCard, isAsynonym), BooleanClause.Occur.SHOULD);
				else
					boolQ.add(makeAnExtendedTermQuery(token, field, termType, isWildCard, isAsynonym), BooleanClause.Occur.SHOULD);
				return boolQ;
			}			
			return makeAnExtendedTermQuery(token, field, termType, isWildCard, isAsynonym);
		}
		
		/**
		 * Original-only gives just the normalized word at 10. TERM_ALL_FORMS adds the lemma, the
		 * sub word forms and synonyms, TERM_FILTER_SUB_WORDS adds the lemma and synonyms,
		 * TERM_FILTER_SYNONYMS adds the lemma and sub word forms, and
		 * TERM_FILTER_SYNONYM_SUB_WORDS adds only the lemma. Wildcards skip all of this and are
		 * lowercased before expansion.
		 */
		private Query makeAnExtendedTermQuery(String token, String field, QueryElement.Type termType, boolean isWildCard, boolean isAsynonym) throws SiapiException, ExtendedException{
			if(isWildCard && !termType.equals(QueryElement.Type.TERM_ONLY_ORIGINAL)){
				SupaWildcardQueryBuilder swq = new SupaWildcardQueryBuilder(field, toLowerCase(token), SUPAConstants.INDEXED_LEMMA_MARKER);
				try {
					return swq.makeExtendedTermQuery(searchWrapper.getTextIndexReader(), termLemmaBoost);
				} catch (IOException e) {
					throw new ExtendedException(new Message("S0032E.QUERY_BAD_SYNTAX"));
				}
			}
			
			float boostDivider = 1.0f;			
			// Synonym expansions score at half weight: original 5, lemma 3.5.
			if(isAsynonym)
				boostDivider = 2.0f;
			BooleanQuery boolQ = new BooleanQuery();
			// Sub words the tokenizer finds inside an unescaped token are also searched as a
			// sloppy phrase. The phrase builder later narrows the forms used to the term type.
			if (!termType.equals(QueryElement.Type.TERM_ONLY_ORIGINAL) && !isEscaped(token)) {
				List <String>allPartToken = stripAllSubWords(token);
				if(allPartToken.size() > 0)
					boolQ.add(buildExtendedPhraseQueryForAllTokens(field, allPartToken, termType, slopForPhrase), BooleanClause.Occur.SHOULD);
			}
			
			String regText = normAndMakeRegularForm(token);
			String[] synonyms = new String[0];
			if(synSearcher != null)
				synonyms = synSearcher.getSynonyms(regText);
			
			boolQ.add(buildTermQuery(field, regText, termOriginalBoost/ boostDivider), BooleanClause.Occur.SHOULD);
			
			if(termType.equals(QueryElement.Type.TERM_ALL_FORMS)){
				boolQ.add(buildTermQuery(field, TokenizationUtils.makeIndexedLemma(regText), termLemmaBoost/ boostDivider), BooleanClause.Occur.SHOULD);
				boolQ.add(buildSubQuery(field, regText, isAsynonym), BooleanClause.Occur.SHOULD);
				handleSynonyms(synonyms, boolQ, field, QueryElement.Type.TERM_FILTER_SYNONYMS);					
			}else if(termType.equals(QueryElement.Type.TERM_FILTER_SUB_WORDS)){
				boolQ.add(buildTermQuery(field, TokenizationUtils.makeIndexedLemma(regText), termLemmaBoost/ boostDivider), BooleanClause.Occur.SHOULD);
				handleSynonyms(synonyms, boolQ, field, QueryElement.Type.TERM_FILTER_SYNONYM_SUB_WORDS);
			}else if(termType.equals(QueryElement.Type.TERM_FILTER_SYNONYMS)){
				boolQ.add(buildTermQuery(field, TokenizationUtils.makeIndexedLemma(regText), termLemmaBoost/ boostDivider), BooleanClause.Occur.SHOULD);
				boolQ.add(buildSubQuery(field, regText, isAsynonym), BooleanClause.Occur.SHOULD);
			}else if(termType.equals(QueryElement.Type.TERM_FILTER_SYNONYM_SUB_WORDS)){
				boolQ.add(buildTermQuery(field, TokenizationUtils.makeIndexedLemma(regText), termLemmaBoost/ boostDivider), BooleanClause.Occur.SHOULD);
			}
			return boolQ;
		}
		
		
		/**
		 * A synonym containing a space becomes a sloppy phrase over its normalized words, and a
		 * single-word synonym becomes a half-boosted extended term. Callers pass a filtering type
		 * so that this expansion never asks for further synonyms.
		 */
		private void handleSynonyms(String[] synonyms, BooleanQuery boolQ, String field, QueryElement.Type termType) throws SiapiException, ExtendedException{
			for(String curSynonym : synonyms){
				if(curSynonym.contains(" ")){
					String[] allPhraseTerms = curSynonym.split(" ");
					List <String>tokens =  new ArrayList<String>();
					for(String curTerm : allPhraseTerms)
						tokens.add(normAndMakeRegularForm(curTerm));
					boolQ.add(buildExtendedPhraseQueryForAllTokens(field, tokens, termType, slopForPhrase), BooleanClause.Occur.SHOULD);
					// TODO need to compare filtered phrase with original tokens phrase and give more boost if they are similar
				}else{
					boolQ.add(makeAnExtendedTermQuery(curSynonym, field, termType, false, true), BooleanClause.Occur.SHOULD);
				}
			}
		}
		
		/**
		 * Sub word at 4 and sub word lemma at 2, or 2 and 1 for a synonym.
		 */
		private Query buildSubQuery(String field, String text, boolean isAsynonym) {						
			float boostDivider = 1.0f;			
			if(isAsynonym)
				boostDivider = 2.0f;
			BooleanQuery boolQ = new BooleanQuery();
				Query[] clausesArray = { buildTermQuery(field,
						TokenizationUtils.makeIndexedSubWord(text),
						termSubWordBoost / boostDivider),				
						buildTermQuery(field,
						TokenizationUtils.makeIndexedSubWordLemma(text),
						termSubWordLemmaBoost / boostDivider)};
				for (Query curQuery : clausesArray)
					boolQ.add(curQuery, BooleanClause.Occur.SHOULD);
			return boolQ;
		}

		/**
		 * 
		 * 
		 * Builds a boosted TermQuery for a String, using a field
		 * 
		 * 
		 * @param field
		 * @param text
		 * @param boost
		 * @return
		 */
		private Query buildTermQuery(String field, String text, float boost) {
			Term term = new Term(field, text);
			TermQuery termQuery = new TermQuery(term);
			termQuery.setBoost(boost);

			return termQuery;
		}
		
		/**
		 * Words are split on single spaces and skipping empty pieces, and each is reduced to its
		 * normalized regular form; lemma and sub word forms are not searched for explicit phrases.
		 */
		private PhraseQuery buildPhraseQuery(String phrase, String field){
			PhraseQuery phraseQuery = new PhraseQuery();
			
			String[] allPhraseTerms = phrase.split(" ");
			for(String curTerm : allPhraseTerms)
				if(!curTerm.equals(""))
					phraseQuery.add(new Term(field, normAndMakeRegularForm(curTerm)));
			phraseQuery.setSlop(slopForPhrase);
						
			return phraseQuery;
		}
		
		/**
		 * Tokenizes, normalizes and keeps only tokens that are neither sub word forms nor lemmas.
		 * A HashSet removes duplicates, so the returned order is not the tokenizer's order.
		 */
		private List<String> getAllRegularTokens(String token){
			List<TToken> tokens = builder.tokenize(token);
			Set<String> allRTokens = new HashSet<String>();
			for (TToken curToken : tokens) {
				String text = builder.normalize(curToken);
				if(!(TokenizationUtils.isSubwordForm(text) || TokenizationUtils.isLemma(text)))
					allRTokens.add(text);				
			}
			List <String> ret = new ArrayList<String>();
			for(String curToken : allRTokens)
				ret.add(curToken);
			return ret;
		
		}
		
		/**
		 * Each phrase word may tokenize into several regular tokens, so every choice of one token
		 * per word becomes its own extended phrase. For example, words with 2 and 3 regular tokens
		 * give 6 phrases. The product is checked against the clause limit as it grows, and when
		 * any word has no regular token the product is 0 and the raw words are used as a single
		 * phrase.
		 */
		private Query buildExtendedPhraseQueryForAllTokens(String field, List<String> tokens, QueryElement.Type termType, int phraseSlop){
			// tokens contains strings that representing terms of phrase
			// the other parameters are as same as to regular buildExtendedPhraseQuery
			BooleanQuery boolQ = new BooleanQuery();
			if(!termType.equals(QueryElement.Type.TERM_ONLY_ORIGINAL)){
				//make all combinations
				
				// get all possible term's forms for each term in terms list
				List <List<String>>allCombinations = new ArrayList<List<String>>();
				int amOfCombinations = 1;
				int amountForEach[] = new int[tokens.size()];
				int index = 0;
				for(String token : tokens){
					List<String> allTokens = getAllRegularTokens(token);
					amOfCombinations = amOfCombinations * allTokens.size();
					if(amOfCombinations > BooleanQuery.getMaxClauseCount())
						throw new BooleanQuery.TooManyClauses();
					allCombinations.add(allTokens);
					amountForEach[index] = allTokens.size();
					index++;
				}
				
				//now build clockwise iterator and then working if it will be more then one
				int clockCounter[] = new int[tokens.size()];
				int curPlace = clockCounter.length -1;
				if(amOfCombinations >= 1){
					List<String> curTokenSet = new ArrayList<String>();
					for(int j=0; j<tokens.size(); j++)
						curTokenSet.add(allCombinations.get(j).get(clockCounter[j]));
					boolQ.add(buildExtendedPhraseQuery(field, curTokenSet, termType, phraseSlop), BooleanClause.Occur.SHOULD);
					for(int i=0; i<amOfCombinations - 1; i++){
						curTokenSet.clear();
						curPlace = clockCounter.length -1;
						while(true){						
							if(clockCounter[curPlace] <  amountForEach[curPlace] - 1){
								clockCounter[curPlace] = clockCounter[curPlace] + 1;
								for(int j=0; j<tokens.size(); j++)
									curTokenSet.add(allCombinations.get(j).get(clockCounter[j]));
								boolQ.add(buildExtendedPhraseQuery(field, curTokenSet, termType, phraseSlop), BooleanClause.Occur.SHOULD);
								break;
							}
							clockCounter[curPlace] = 0;
							curPlace = curPlace - 1;
						}
						
					}
					return boolQ;
				}
				return buildExtendedPhraseQuery(field, tokens, termType, phraseSlop);
			}
			return buildExtendedPhraseQuery(field, tokens, termType, phraseSlop);
		}
		
		/**
		 * Enumerates i from 0 to 4^n - 1 as base-4 numbers whose first digit belongs to the first
		 * word: digit 0 is the original form, 1 the sub word, 2 the sub word lemma, and 3 the
		 * lemma. For two words, i = 7 is "13", giving sub word then lemma with boost (4 + 7) / 2 =
		 * 5.5. A digit whose form the type doesn't allow adds no term to that phrase.
		 */
		private Query buildExtendedPhraseQuery(String field, List<String> tokens, QueryElement.Type termType, int phraseSlop){
			// tokens contains strings that representing terms of phrase
			// every combination of term forms (original, sub word, sub word lemma, lemma) becomes a phrase
			BooleanQuery boolQ = new BooleanQuery();
			
			if(Math.pow(4.0, tokens.size()) > BooleanQuery.getMaxClauseCount())
				throw new BooleanQuery.TooManyClauses();
			int amountofPossiblePhrases = (int)Math.pow(4.0, tokens.size());
			
			// These mappings bring every type down to the three form filters used below: phrases
			// and original-only keep digit 0 only, sub word filtering keeps digits 0 and 3, and
			// all forms keeps every digit.
			if(termType.equals(QueryElement.Type.PHRASE))
				termType = QueryElement.Type.TERM_ONLY_ORIGINAL;
			if(termType.equals(QueryElement.Type.TERM_FILTER_SYNONYMS))
				termType = QueryElement.Type.TERM_ALL_FORMS;
			if(termType.equals(QueryElement.Type.TERM_FILTER_SYNONYM_SUB_WORDS))
				termType = QueryElement.Type.TERM_FILTER_SUB_WORDS;
			
			for(int i = 0; i < amountofPossiblePhrases; i++){
				PhraseQuery phraseQuery = new PhraseQuery();				
				
				int curTermIndex = 0;
				float phraseBoost = 0f;
				for(String curTerm : tokens){
					int digitPlace = tokens.size()- curTermIndex - 1;
					double lowerDigits = i % Math.pow(4.0, digitPlace);
					double upperDigits =	(i-lowerDigits)/ Math.pow(4.0, digitPlace);
					int curTermForm = (int)(upperDigits % 4.0);
					if(curTermForm == 0 && (termType.equals(QueryElement.Type.TERM_ALL_FORMS) || termType.equals(QueryElement.Type.TERM_FILTER_SUB_WORDS) || termType.equals(QueryElement.Type.TERM_ONLY_ORIGINAL))){
						phraseBoost = phraseBoost + termOriginalBoost; 
						phraseQuery.add(new Term(field, curTerm));
					}
					if(curTermForm == 1 && termType.equals(QueryElement.Type.TERM_ALL_FORMS)){
						phraseBoost = phraseBoost + termSubWordBoost;
						phraseQuery.add(new Term(field, TokenizationUtils.makeIndexedSubWord(curTerm)));
					}
					if(curTermForm == 2 && termType.equals(QueryElement.Type.TERM_ALL_FORMS)){
						phraseBoost = phraseBoost + termSubWordLemmaBoost;
						phraseQuery.add(new Term(field, TokenizationUtils.makeIndexedSubWordLemma(curTerm)));
					}
					
					if(curTermForm == 3 && (termType.equals(QueryElement.Type.TERM_ALL_FORMS) || termType.equals(QueryElement.Type.TERM_FILTER_SUB_WORDS))){
						phraseBoost = phraseBoost + termLemmaBoost;
						phraseQuery.add(new Term(field, TokenizationUtils.makeIndexedLemma(curTerm)));
					}
					curTermIndex++;
				}
				phraseBoost = phraseBoost / (float)tokens.size();
				phraseQuery.setBoost(phraseBoost);
				phraseQuery.setSlop(phraseSlop);
				boolQ.add(phraseQuery, BooleanClause.Occur.SHOULD);
				
			}
			return boolQ;
		}
		
		/**
		 * Returns, in tokenizer order with duplicates kept, the regular form of each token that
		 * TokenizationUtils.isSubword flags.
		 */
		public List<String> stripAllSubWords(String token){
			List<TToken> tokens = builder.tokenize(token);
			List <String>allPartToken =  new ArrayList<String>();
			for (TToken curToken : tokens) {
				String text = builder.normalize(curToken);
				if(TokenizationUtils.isSubword(text))
					allPartToken.add(TokenizationUtils.makeRegularForm(text));
			}
			return allPartToken;
		}
		
		/**
		 * Normalizes first and then takes the regular form, matching the form used for the
		 * original-word terms in the index.
		 */
		public String normAndMakeRegularForm(String curTerm){
			String normText =  builder.normalize(curTerm);
			return TokenizationUtils.makeRegularForm(normText);
		}
		
		
		
		private String toLowerCase (String regx){
			return regx.toLowerCase();		
		}
		
		/**
		 * Expands an element's base string with its own type and wildcard flag, at full weight. A
		 * PHRASE element matches none of the type branches and yields only its regular forms.
		 */
		public List<String> getAllExtendedTerms(QueryElement qe, String field) throws SiapiException, ExtendedException{
			return getAllExtendedTerms(qe.getBaseStr(), field, qe.getType(), qe.isWildCard(), false);
		}
		
		/**
		 * Uses the same base-4 enumeration as buildExtendedPhraseQuery, but with no type
		 * filtering, so every list has one entry per token. Two tokens give 16 lists, starting
		 * with [a, b] and then [a, sub word of b].
		 */
		public List<List<String>> getExtendedPhrases(List<String> tokens){
			List<List<String>> allPhrases = new ArrayList<List<String>> ();
			if(Math.pow(4.0, tokens.size()) > BooleanQuery.getMaxClauseCount())
				throw new BooleanQuery.TooManyClauses();
			int amountofPossiblePhrases = (int)Math.pow(4.0, tokens.size());
			
			for(int i = 0; i<amountofPossiblePhrases; i++){
				List<String> onePhrase = new ArrayList<String> ();
				int curTermIndex = 0;
				for(String curTerm : tokens){
					int digitPlace = tokens.size()- curTermIndex - 1;
					double lowerDigits = i % Math.pow(4.0, digitPlace);
					double upperDigits =	(i-lowerDigits)/ Math.pow(4.0, digitPlace);
					int curTermForm = (int)(upperDigits % 4.0);
					if(curTermForm == 0)
						onePhrase.add(curTerm);
					if(curTermForm == 1)
						onePhrase.add(TokenizationUtils.makeIndexedSubWord(curTerm));
					if(curTermForm == 2)
						onePhrase.add(TokenizationUtils.makeIndexedSubWordLemma(curTerm));
					if(curTermForm == 3)
						onePhrase.add(TokenizationUtils.makeIndexedLemma(curTerm));
					curTermIndex++;
				}
				allPhrases.add(onePhrase);
			}
			return allPhrases;
		}
		
		/**
		 * Returns the term strings counterpart of makeAnExtendedTermsQuery, splitting a
		 * multi-token input the same way. Sub word phrases are not included here, since getSummary
		 * adds them separately.
		 */
		private List<String> getAllExtendedTerms(String token, String field, QueryElement.Type termType, boolean isWildCard, boolean isAsynonym) throws SiapiException, ExtendedException{
			// a token made of several regular tokens gets the extended terms of each of them

			List<String> allExtTerms = new ArrayList<String>();
			if(!termType.equals(QueryElement.Type.TERM_ONLY_ORIGINAL)){

				List<TToken> tokens = builder.tokenize(token);
				Set<String> allRTokens = new HashSet<String>();
				for (TToken curToken : tokens) {
					String text = builder.normalize(curToken);
					if(!(TokenizationUtils.isSubwordForm(text) || TokenizationUtils.isLemma(text)))
						allRTokens.add(text);				
				}
								
				if(allRTokens.size() != 1)
					for(String curToken : allRTokens)
						allExtTerms.addAll(getAllExtendedTerm(curToken, field, termType, isWildCard, isAsynonym));
				else
					allExtTerms.addAll(getAllExtendedTerm(token, field, termType, isWildCard, isAsynonym));
				
				
				return allExtTerms;
			}			
			return getAllExtendedTerm(token, field, termType, isWildCard, isAsynonym);
		}
		
		/**
		 * A wildcard returns every matching index term. Otherwise the result starts with the
		 * regular form and adds forms by type. Synonyms are expanded with a filtering type, so the
		 * recursion stops after one level.
		 */
		private List<String> getAllExtendedTerm(String token, String field, QueryElement.Type termType, boolean isWildCard, boolean isSynonym) throws SiapiException, ExtendedException{
			List<String> allExtTerms = new ArrayList<String>();
			if(isWildCard && !termType.equals(QueryElement.Type.TERM_ONLY_ORIGINAL)){
				SupaWildcardQueryBuilder swq = new SupaWildcardQueryBuilder(field, toLowerCase(token), SUPAConstants.INDEXED_LEMMA_MARKER);
				try {
					allExtTerms.addAll(swq.getAllWildCardTerms(searchWrapper.getTextIndexReader()));	
					return allExtTerms;
				} catch (IOException e) {
					throw new ExtendedException(new Message("S0032E.QUERY_BAD_SYNTAX"));
				}
			}	
			String normText = builder.normalize(token);
			String regText = TokenizationUtils.makeRegularForm(normText);	
			String[] synonyms = new String[0];
			if(synSearcher != null)
				synonyms = synSearcher.getSynonyms(regText);
			// add original
			allExtTerms.add(regText);
			if(termType.equals(QueryElement.Type.TERM_ALL_FORMS)){
				// add lemma		
				allExtTerms.add(TokenizationUtils.makeIndexedLemma(regText));
				// add subword and subwordlemma
				allExtTerms.addAll(getExtendedSubTerms(field, regText));
				for(String curSynonym : synonyms)
					allExtTerms.addAll(getAllExtendedTerms(curSynonym, field, QueryElement.Type.TERM_FILTER_SYNONYMS, false, true));
			}else if(termType.equals(QueryElement.Type.TERM_FILTER_SUB_WORDS)){
				allExtTerms.add(TokenizationUtils.makeIndexedLemma(regText));
				for(String curSynonym : synonyms)
					allExtTerms.addAll(getAllExtendedTerms(curSynonym, field, QueryElement.Type.TERM_FILTER_SYNONYM_SUB_WORDS, false, true));
			}else if(termType.equals(QueryElement.Type.TERM_FILTER_SYNONYMS)){
				allExtTerms.add(TokenizationUtils.makeIndexedLemma(regText));
				allExtTerms.addAll(getExtendedSubTerms(field, regText));
			}else if(termType.equals(QueryElement.Type.TERM_FILTER_SYNONYM_SUB_WORDS)){
				allExtTerms.add(TokenizationUtils.makeIndexedLemma(regText));
			}
			return allExtTerms;
		}
		
		/**
		 * Always two entries: the sub word form followed by the sub word lemma form.
		 */
		private List<String> getExtendedSubTerms(String field, String text){
			// TODO need to create function that buils automately all subword and subwordlemma forms for default query
			List<String> allExtTerms = new ArrayList<String>();
			allExtTerms.add(TokenizationUtils.makeIndexedSubWord(text));
			allExtTerms.add(TokenizationUtils.makeIndexedSubWordLemma(text));
			return allExtTerms;
		}
		
		/**
		 * Collects the included elements of every query for the given field; here the field is
		 * used as the filter, so with anything but "_plain" only elements of groups naming that
		 * field count. Null queries and queries that fail to parse are skipped. Non-phrase
		 * elements are highlighted through every extended term, and phrases through their
		 * normalized words. The cached tokenized document is then summarized for that field.
		 */
		public String getSummary(List <String> userQueries, String field, Document document, int docId) throws SiapiException, ExtendedException, IOException{
			if(userQueries == null)
				userQueries = Collections.emptyList();
			DocumentCache docCache = ConfigurationLoader.getGlobalConfig().getDocumentCache();
			ScoreDoc[] allScoreDocs = new ScoreDoc[1];
			Document[] allDocs = new Document[1];
			TokenizedDocument[] tokDocs = new TokenizedDocument[1];
			List<QueryElement> inclusiveQueriesElements = new ArrayList<QueryElement>();
			for (String curUserQuery : userQueries){
				if(curUserQuery != null){
					try{
						List<QueryElement> inclusiveQueryElements = inclusiveElements(curUserQuery, field);
						inclusiveQueriesElements.addAll(inclusiveQueryElements);
					}catch(Exception e){
						// a query that can't be parsed as a doc query is skipped
					}
					
				}
			}
			Summarizer summarizer = new Summarizer(searchWrapper.getTextIndexReader(), DefaultFormattingRules.getDefaultRulesForDynamicSummary());
			allScoreDocs[0] = new ScoreDoc(docId, 0.0f);
			allDocs[0] = document;
			HighlightQueryTerms allTerm = new HighlightQueryTerms();		
			for(QueryElement curElement : inclusiveQueriesElements){
				if(curElement.getType() != QueryElement.Type.PHRASE){
					List<String> allExtTerms = getAllExtendedTerms(curElement, field);
					for(String curExtTerm : allExtTerms){		
						HighlightSingleTerm ht = new HighlightSingleTerm(new Term(field, curExtTerm), null);
						allTerm.addTerm(ht);
					}			
					// Sub word phrase variants are added only for unescaped, expandable,
					// non-wildcard elements, which matches the conditions under which
					// makeAnExtendedTermQuery searches them.
					if(	!isEscaped(curElement.getBaseStr()) && 
						!curElement.getType().equals(QueryElement.Type.TERM_ONLY_ORIGINAL) &&
						!curElement.isWildCard()){
						List <String>allSubWords = stripAllSubWords(curElement.getBaseStr());
						if(allSubWords.size() > 0){
							List<List<String>> extendedPhrases = getExtendedPhrases(allSubWords);
							for(List<String> curPhrase : extendedPhrases){
								HighlightPhrase allPhraseHTerms = new HighlightPhrase();
								for(String curTerm : curPhrase)
									allPhraseHTerms.add(new HighlightSingleTerm(new Term(field, curTerm), null), 1);
								allTerm.addTerm(allPhraseHTerms);
							}
						}
					}								
				}else{
					String curPhrase = curElement.getBaseStr();
					String[] allPhraseTerms = curPhrase.split(" ");
					HighlightPhrase allPhraseHTerms = new HighlightPhrase();
					for(String curTerm : allPhraseTerms)
						if(!curTerm.equals(""))
							allPhraseHTerms.add(new HighlightSingleTerm(new Term(field, normAndMakeRegularForm(curTerm)), null), 1);
					allTerm.addTerm(allPhraseHTerms);
				}				
			}			
			// The summary text comes from the document cache's tokenized copy of docId, and only
			// the first summary of the single field is returned.
			tokDocs[0] = docCache.fetchDocument(searchWrapper, docId);
			Summarizer.Summary[] sum = summarizer.getSummaries(field, new SummarizeableField[] { new SummarizeableField(docId, tokDocs[0].getField(field)) }, allTerm);
			return sum[0].toString();
		}
		
	}
