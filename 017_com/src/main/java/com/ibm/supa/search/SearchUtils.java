/*
 * Static helpers that turn span search hits into display-ready SpanResultImpl objects and read
 * search state held in SearchSnapshot. getResults returns a snapshot's results for one collection,
 * running the snapshot's query again when nothing is stored or when the stored results belong to
 * an older index version. load takes span hits, tokenizes their documents through SpanResultUtils,
 * and fills in each result's description, labelled URI and title before passing it to
 * caller-supplied visitors. getCategorizationValues opens a SearchWrapper per collection and reads
 * distinct terms straight from the Lucene text index, closing the wrapper afterwards so its
 * searchable goes back to the service.
 */
package com.ibm.supa.search;

import com.ibm.es.nuvo.httplistener.ContextType;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenVector;
import com.ibm.es.nuvo.tokenizer.TokenVectorIterator;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.es.nuvo.util.url.URLEncoderDecoder;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.common.SUPAUtils;
import com.ibm.supa.search.spans.SpanResult;
import com.ibm.supa.search.spans.SpanResultUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.index.TermEnum;

public abstract class SearchUtils {
	/**
	 * Static and not final, so any code can replace the executor that all users of this field
	 * share.
	 */
	public static ExecutorService SEARCH_EXECUTOR = SUPAUtils.newDaemonExecutor();
	
	/**
	 * True only when the snapshot exists, links to a previous snapshot, and its association to the
	 * previous query is something other than NONE.
	 */
	public static boolean needsPrevResults(SearchSnapshot snapshot) {
		if(snapshot == null) {
			return false;
		}
		
		return snapshot.getPreviousSnapshot() != null && snapshot.getAssociationToPreviousQuery() != AssociatedQueryState.NONE;
	}
	
	/**
	 * Get the profile specific results from a previous snapshot. Allow the snapshot to run the
	 * query if necessary.
	 */
	public static SearchSnapshot.Results getPrevResults(SearchSnapshot snapshot, SearchWrapper wrapper) throws SiapiException {		
		// The snapshot and its previous snapshot are both dereferenced, so call this only once
		// needsPrevResults has returned true.
		return getResults(wrapper, snapshot.getPreviousSnapshot());
	}
	
	/**
	 * Get the profile specific results from a snapshot. Allow the snapshot to run the
	 * query if necessary.
	 */
	public static SearchSnapshot.Results getResults(SearchWrapper wrapper, SearchSnapshot snapshot) throws SiapiException {
		// Stored results are keyed by collection id, so one snapshot can hold separate results for
		// each collection searched.
		String collectionId = wrapper.getCollectionId();
		SearchSnapshot.Results results = snapshot.getResults(collectionId);
		// The version check compares against the index version that the wrapper recorded when it
		// was built, so results computed before an index update get recomputed.
		if(results == null || !results.isSameVersion(wrapper.getIndexVersion())) {
			// no results available because:
			// 1. there's no previous query or
			// 2. the indices changed
			//, so run the query
			snapshot.getQueryExecutor().execute(snapshot.getQueryClone(), null, wrapper);
			// Read again from the snapshot because the code expects execute to leave its results
			// there and not return them.
			results = snapshot.getResults(collectionId);
		}
		
		// A missing result set and one with no span results both give null, so callers cannot tell
		// the two apart.
		if(results == null || results.getSpanResults().isEmpty()) {
			return null;
		}
		
		return results;
	}
	
	/**
	 * Returns one SpanResultImpl per span, in the order of spanResults, and wraps any failure
	 * other than SiapiException into a SiapiException.
	 */
	public static SpanResultImpl[] load(List<SpanResult> spanResults, SupaQuery query,
			final boolean loadTexts, final boolean showCollectionName, SpanResultImpl.Visitor... visitors) throws SiapiException {
		try {
			// The tree set fixes the order in which documents are grouped and visited; spans its
			// comparator treats as equal collapse into one entry.
			TreeSet<SpanResult> spanFetchers = SpanResultUtils.toTreeSet(spanResults);
			SpanResultUtils.CollectionDocs[] cDocs = SpanResultUtils.getCollectionDocs(spanFetchers);
			// The array is indexed by collection and then by document, matching cDocs, and is
			// walked together with spanFetchers by visit.
			final TokenizedDocument[][] tDocs = SpanResultUtils.loadTokenizedDocs(cDocs);
			final Map<SpanResult,String> texts;
			
			if(loadTexts) {
				// Texts come from the "_plain" field and are looked up per SpanResult inside the
				// handler.
				texts = SpanResultUtils.loadTexts(spanFetchers, tDocs, "_plain");
			} else {
				texts = null;				
			}
			
			// Identity map, so the lookup at the end only finds the same SpanResult objects that
			// visit handed to handle, not equal copies.
			final Map<SpanResult, SpanResultImpl> resultMap = new IdentityHashMap<SpanResult, SpanResultImpl>(spanResults.size());

			// One handler instance serves every span, so sBuf is reused and must be emptied after
			// each string it builds; the DateFormat objects are created once per load call.
			SpanResultUtils.visit(spanFetchers, tDocs, new SpanResultUtils.VisitHandler<SpanResult>() {
				StringBuilder sBuf = new StringBuilder();
				DateFormat dateInstance = DateFormat.getDateInstance(DateFormat.MEDIUM);
				DateFormat timeInstance = DateFormat.getTimeInstance(DateFormat.SHORT);

				@Override
				public void handle(SpanResult spanResult, TokenizedDocument tDoc) throws IOException, SiapiException {
					final SpanResultImpl resultImpl = new SpanResultImpl(tDoc, spanResult, query); 

					if(loadTexts) {
						String text = texts.get(spanResult);
						resultImpl.setDescription(text);
						// With loadTexts set, every span must have an entry in texts, because the
						// length is read without a null check.
						resultImpl.setTextLengthCoveredBySpan(text.length());
					}

					// Example: collection "c1" and decoded ID "doc1" give "Collection: c1 - doc1",
					// followed by " - ", the medium date, a space and the short time when the
					// result has a date.
					if(showCollectionName) {
						sBuf.append("Collection: ").append(spanResult.getCollectionId()).append(" - ");
					}
					String decodedDocID = URLEncoderDecoder.decode(resultImpl.getDocumentID());
					sBuf.append(decodedDocID);
					Date date = resultImpl.getDate();
					if(date != null) {
						sBuf.append(" - ");
						sBuf.append(dateInstance.format(date));
						sBuf.append(' ');
						sBuf.append(timeInstance.format(date));
					}
					resultImpl.setHighlightedDocumentURI(sBuf.toString());
					// Emptied so the title built below starts from an empty buffer.
					sBuf.setLength(0);
					
					String title;
					// A tokenized title field is preferred; without one, the code falls back to
					// the stored title field, or to the filename when there is no stored title.
					TokenVector titleVec = tDoc.getField("title");
					if(titleVec == null) {
						// title field does not exist - try other fields
						if(tDoc.getDocument().getField("title") == null) {
							// there is no title - usually better to show
							// the full filename than the document ID
							TokenVector fileNameVec = tDoc.getField("filename");
							if(fileNameVec != null) {
								// Tokens are joined in SUMMARY mode, and each whitespace token
								// becomes a single space.
								TokenVectorIterator it = fileNameVec.iterator(TokenVectorIterator.Mode.SUMMARY);
								while(it.next()) {
									if(it.getType()==TToken.Type.WHITESPACE) {
										sBuf.append(' ');
									} else {
										sBuf.append(it);
									}
								}		
							}

							// Stays empty when the document has no tokenized filename field.
							title = sBuf.toString();
							// However, notes documents are special;
							// the file name is always of the format
							// NotesDoc:<guid>.notes
							// (unique but not very relevant to the user)
							// The document ID is more relevant
							if(decodedDocID.startsWith("Notes://")) {
								// Example: "NotesDoc:abc.notes" becomes "abc"; for a Notes
								// document whose title is blank, the decoded document ID is used
								// instead.
								if(title.startsWith("NotesDoc:") && title.endsWith(".notes")) {
									title = title.substring("NotesDoc:".length(),  title.length() - ".notes".length());
								} else if(title.trim().equals("")) {
									title = decodedDocID;
								}
							}

							// Reset before the buffer is reused for the next span.
							sBuf.setLength(0);
						} else {
							title = tDoc.getDocument().getField("title").stringValue();
							// since title is optional, try other text fields
							// that could be human readable
							if(title == null) {
								// try file name
								title = tDoc.getDocument().getField("filename").stringValue();
							} else if(title == null || title.equals("")) { 
								// try URI
								title = tDoc.getDocument().getField("uri").stringValue();
							}
						}
					} else {
						// Same joining rule as the filename branch: SUMMARY-mode tokens, each
						// whitespace token rendered as one space.
						TokenVectorIterator it = titleVec.iterator(TokenVectorIterator.Mode.SUMMARY);
						while(it.next()) {
							if(it.getType()==TToken.Type.WHITESPACE) {
								sBuf.append(' ');
							} else {
								sBuf.append(it);
							}
						}
						title = sBuf.toString();
						sBuf.setLength(0);
					}
					resultImpl.setTitle(title);

					// Visitors run in argument order, after description, URI and title are set,
					// and can change the result before it is stored.
					for(SpanResultImpl.Visitor visitor : visitors) {
						visitor.visit(resultImpl);
					}

					resultMap.put(spanResult, resultImpl);
				}

				@Override
				public void handleNewDoc(TokenizedDocument tDoc) {
				}
			});

			// Sized by the tree set; entries of spanResults with no mapped result are skipped, and
			// array slots left unfilled stay null.
			SpanResultImpl[] result = new SpanResultImpl[spanFetchers.size()];
			int i=0; 
			for(SpanResult spanResult : spanResults) {
				SpanResultImpl impl = resultMap.get(spanResult);
				if(impl != null) {
					result[i++] = impl;
				}
			}
			return result;
		} catch(Exception e) {
			// SiapiExceptions pass through unchanged; anything else is wrapped with codes 1 and 25
			// and kept as the cause.
			if(e instanceof SiapiException) {
				throw (SiapiException)e;
			}
			// wrap the exception with a SiapiException
			throw new SiapiException(1, 25, "Exception while searching", e);
		}
	}
	
	/**
	 * String.replace swaps every literal occurrence of the Search context path for the Supa
	 * context path.
	 */
	public static String replaceSearchContextPath(String uri) {
		return uri.replace(ContextType.Search.getContextPath(), ContextType.Supa.getContextPath());
	}
	
	/**
	 * Collects, across all given collections, the distinct "categorization" terms that have at
	 * least one live document; a collection that fails is reported on stderr and skipped, so the
	 * set can be partial.
	 */
	public static Set<String> getCategorizationValues(String[] collectionIds) {
		Set<String> result = new HashSet<String>();
		
		for (String cId : collectionIds) {
			try {
				// A null security context means no permission checks are made for this read.
				SearchWrapper wrapper = new SearchWrapper(cId, null);
				try {
					IndexReader reader = wrapper.getTextIndexReader();
					
					Term preTerm = new Term("categorization", ""); //$NON-NLS-1$
					String field = preTerm.field();
					// The enumeration starts at the first term at or after ("categorization", ""),
					// so the do-while reads the current term before advancing.
					TermEnum termEnum = reader.terms(preTerm);
					TermDocs termDocs = reader.termDocs(preTerm);
					
					try {
						try {
							do {
								Term term = termEnum.term();
								// Terms are ordered by field, so the first term of another field
								// ends the scan.
								if(term == null || term.field() != field) {
									break;
								}
								// skip over deleted/non-existing terms
								if(reader.docFreq(term) == 0) {
									// In a do-while, continue jumps to the termEnum.next()
									// condition, so the scan still advances.
									continue;
								}
								try {
									// skip over terms that don't have any non-deleted documents
									termDocs.seek(termEnum);
									// docFreq can count deleted documents, so the term is kept
									// only if termDocs finds a live document for it.
									if(termDocs.next() && termDocs.freq() != 0) { 
										String termText = term.text(); 
										
										// skip terms carrying internal category prefixes
										if(!termText.contains("\uf749") &&
												!termText.contains("\uf748")) {
											
											// The set removes duplicates when several collections
											// share a term.
											result.add(termText);
										}
									}
								} catch(IOException e) {
									// try another one
									termDocs = reader.termDocs(preTerm);
								}
							} while(termEnum.next());
						} finally {
							// The enumeration is closed before termDocs because of how the finally
							// blocks are nested; both close even when the scan throws.
							termEnum.close();
						}
					} finally {
						termDocs.close();
					}
				} catch(IOException e) {
					System.err.println("Exception occurred for collection " + cId + ". Exception is: ");
					e.printStackTrace();
				} finally {
					// Always returns the searchable to the service, even after an IOException.
					wrapper.close();
				}
			} catch(SiapiException e) {
				System.err.println("Exception occurred for collection " + cId + ". Exception is: ");
				e.printStackTrace();
			}
		}
		return result;
	}
	
}
