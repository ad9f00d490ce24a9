/*
 * Turns a window of scored hits into ResultImpl objects for one query against one collection.
 * fetch loads the stored Lucene document of each hit in the window. When summaries are needed, it
 * tokenizes those documents to detect attachments and to build highlighted summaries for the
 * description, title, URI, queried and mandatory fields. It then builds one result per hit and
 * fills in tags, group counts, summaries and metadata values. All per-hit arrays and maps are
 * indexed in step with the result array, so position i always refers to docs[start + i].
 * getTokenVector, createSingleValue and createShortMetadataValue supply the field tokens, joined
 * stored values and shortened display values that fetch uses.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.search.hitcollector.TagInfo;
import com.ibm.es.nuvo.search.hitcollector.ThreadGroupInfo;
import com.ibm.es.nuvo.search.query.lucene.ParsedQuery;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;
import com.ibm.es.nuvo.search.summarizer.Constants;
import com.ibm.es.nuvo.search.summarizer.DefaultFormattingRules;
import com.ibm.es.nuvo.search.summarizer.HighlightQueryTerms;
import com.ibm.es.nuvo.search.summarizer.SummarizeableField;
import com.ibm.es.nuvo.search.summarizer.Summarizer;
import com.ibm.es.nuvo.search.summarizer.SummarizerException;
import com.ibm.es.nuvo.search.util.StoredDocumentLoader;
import com.ibm.es.nuvo.tag.TagManagerImpl;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenVector;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.es.nuvo.util.parser.Utils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.ScoreDoc;

/**
 * <p>Represents the simple result fetcher.</p>
 */
class SimpleResultFetcher implements ResultFetcher {
    /**
     * the copyright.
     */
    private static final String copyright = "Confidential source materials. (c) Copyright Example Vendor. All Rights Reserved.";

    /**
     * the index reader.
     */
    protected IndexReader indexReader = null;
    
    /**
     * the stored document loader.
     */
    private StoredDocumentLoader storedDocumentLoader = null;

    /**
     * the query.
     */
    protected Query query = null;
    
    /**
     * the parsed query.
     */
    protected ParsedQuery parsedQuery = null;
    
    /**
     * the scored documents.
     */
    protected ScoreDoc[] docs = null;
    
    /**
     * the collection id.
     */
    protected String collectionId = null;
    
    /**
     * the queried fields.
     */
    protected String[] queriedFields = null;
    
    /**
     * the mandatory fields.
     */
    protected String[] mandatoryFields = null;
    
    /**
     * the field value separator.
     */
    protected static final String FIELD_VALUE_SEPARATOR = ", ";
        
    /**
     * <p>The constructor.</p>
     * 
     * @param indexReader the index reader.
     * @param storedDocumentLoader the stored document loader.
     * @param query the Query.
     * @param parsedQuery the ParsedQuery.
     * @param docs the scored documens.
     * @param collectionId the collection id.
     * @param queriedFields the queried fields (may be null).
     */
    public SimpleResultFetcher(IndexReader indexReader,
    						   StoredDocumentLoader storedDocumentLoader,
    						   Query query, 
    						   ParsedQuery parsedQuery,
    						   ScoreDoc[] docs,
    						   String collectionId,
                               String[] queriedFields) {
    	
        // Only references are stored and the arrays are not copied; fetch later indexes docs from
        // its start argument.
        this.indexReader = indexReader;
        this.storedDocumentLoader = storedDocumentLoader;
        this.query = query;
        this.parsedQuery = parsedQuery;
        this.docs = docs;
        this.collectionId = collectionId;
        this.queriedFields = queriedFields;
        
        if (query != null) {
            // The cast requires the Query to be a QueryImpl; with a null query mandatoryFields
            // stays null, which every check in fetch treats as having no mandatory fields.
            mandatoryFields = ((QueryImpl) query).getMandatoryFields();
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.es.nuvo.search.ResultFetcher#fetch(int, int)
     */
    public ResultImpl[] fetch(int start, int numberOfResults) throws ExtendedException {
        ResultImpl[] results = null;
        
        // Each summary array, once built, has one entry per fetched hit in result order; it stays
        // null when its attribute is not requested, summarizing is off, or the summarizer fails
        // before reaching it.
        Summarizer.Summary[] bodySummaries = null;
        Summarizer.Summary[] urlSummaries = null;
        Summarizer.Summary[] titleSummaries = null;
        List queriedSummaries = null;   // queriedSummaries is a List of Maps.
        							    // Each element in the List are the summaries for the requested fields
        							    // of a specific document.
        List mandatorySummaries = null; // see queriedSummaries
        // Field definitions of the collection are loaded lazily at the first place that needs them
        // and then reused for every hit in this call.
        Map fields = null; // field definitions
        
        // Returns an empty array, not null, when start is negative, numberOfResults is not
        // positive, or start lies past the last hit.
        if (!resultsFetchable(start, numberOfResults)) return new ResultImpl[0];

        // decide whether summary generation is needed
        int actualNumberOfResults = Math.min(numberOfResults, docs.length - start);
        // The window is clipped to the hits that exist: with 25 docs, start 20 and 10 requested, 5
        // results are built and result i maps to docs[20 + i].
        results = new ResultImpl[actualNumberOfResults];
        
        // acquire property
        String disableSummarizerProperty = query.getProperties().getProperty("disableSummarizer");
        // Boolean.valueOf is true only for the text true in any letter case, so values such as yes
        // or 1 leave the summarizer enabled.
        boolean disableSummarizerSet = disableSummarizerProperty != null ? Boolean.valueOf(disableSummarizerProperty).booleanValue() : false;
        
        // attribute 5: description, 7: title, 6: uri
        boolean summarize = !disableSummarizerSet && 
        					(query.isAttributeReturned(5) || 
        					 query.isAttributeReturned(7) || 
        					 query.isAttributeReturned(6) || 
        					 (queriedFields != null && queriedFields.length > 0)   ||
        					 (mandatoryFields != null && mandatoryFields.length > 0));

        // When summarize is false, summarizer stays null and none of the summary code below runs,
        // so every summary array and map stays null.
        Summarizer summarizer = null;
        if (summarize) {
            summarizer = new Summarizer(indexReader, DefaultFormattingRules.getDefaultRulesForDynamicSummary());
        }
        	
        // read stored documents
        Document[] d = new Document[actualNumberOfResults];
        // hasAttachment is only set while tokenizing for summaries, so it stays false for every
        // hit when summarize is false.
        boolean[] hasAttachment = new boolean[actualNumberOfResults]; 
        
        for (int i = 0; i < actualNumberOfResults; i++) {
			// Stored documents are loaded for every hit whether or not summaries are made; d[i] is
			// later handed to the result object built for hit i.
			d[i] = this.storedDocumentLoader.loadStoredDocument(indexReader, docs[i + start].doc);
		}
        
        // generate summaries
        try {
            if (summarize) {
                SummarizeableField[] sf = null;
                // Tokenized documents are created inside the inner try and closed in its finally,
                // so any that were opened are released even when summarizing fails part way.
                TokenizedDocument[] tdoc = new TokenizedDocument[actualNumberOfResults];

                try {
                    sf = new SummarizeableField[actualNumberOfResults];
                    
                    for (int i = 0; i < actualNumberOfResults; i++) {
                    	tdoc[i] = TokenizedDocument.readDocument(d[i], false);
                    	
                    	TokenVector xmlTokens = tdoc[i].getField("_xmltags");
                    	// A document without an _xmltags field is never marked as having an
                    	// attachment.
                    	if(xmlTokens != null) {
                    		xmlTokens.setReadMode(1);
                    		xmlTokens.begin();
                            
                            Token tempReusableToken = new Token();
                            // next fills and returns the passed token, or null at the end of the
                            // field; the text is read up to termLength because the term buffer can
                            // be longer than the term.
                            while((tempReusableToken = xmlTokens.next(tempReusableToken))!=null) {
                                if(new String(tempReusableToken.termBuffer(),0,tempReusableToken.termLength()).equals("attachment")) {
                                    // A hit counts as having an attachment when any _xmltags token
                                    // is exactly attachment; the scan stops at the first match.
                                    hasAttachment[i] = true;
                                    break;
                                }
                            }
                    	}
				    }

                    // The sf array is shared by all fields: each pass overwrites every entry with
                    // the tokens of one field before that field's summarizer call.
                    if (query.isAttributeReturned(5)) {
                        
                        // get summaries
                    	for (int i = 0; i < actualNumberOfResults; i++) {
							sf[i] = new SummarizeableField(docs[i + start].doc, getTokenVector(tdoc[i], d[i], "_plain"));
						}
                    	
                        // The body goes through getSummaries on the _plain field, while title, url
                        // and the other fields go through highlightTerms.
                        bodySummaries = summarizer.getSummaries("_plain", sf, parsedQuery.getTermsForSummarizer("_plain"));
                    }

                    if (query.isAttributeReturned(7)) {
                        // get summaries
                        for (int i = 0; i < actualNumberOfResults; i++) {
							sf[i] = new SummarizeableField(docs[i + start].doc, getTokenVector(tdoc[i], d[i], "title"));
						}
                        
                        titleSummaries = summarizer.highlightTerms("title", sf, parsedQuery.getTermsForSummarizer("title"));
                    }

                    if (query.isAttributeReturned(6)) {
                        
                        // get summaries
                        for (int i = 0; i < actualNumberOfResults; i++) {
							sf[i] = new SummarizeableField(docs[i + start].doc, getTokenVector(tdoc[i], d[i], "url"));
						}
                        
                        // The url summaries are later stored under the highlight key uri, not url.
                        urlSummaries = summarizer.highlightTerms("url", sf, parsedQuery.getTermsForSummarizer("url"));
                    }

                    if (queriedFields != null && queriedFields.length > 0) {
                        // One map per hit is created up front so that the map at index j always
                        // belongs to result j, even when a field adds no entry.
                        queriedSummaries = new ArrayList();
                        for (int i = 0; i < actualNumberOfResults; i++) {
                            queriedSummaries.add(new HashMap());
                        }

                        for (int i = 0; i < queriedFields.length; i++) {
                            // Only queried fields that have terms in the parsed query are
                            // summarized; a field without terms gets no entry in any map.
                            HighlightQueryTerms queriedTerms = parsedQuery.getTermsForSummarizer().get(queriedFields[i]);
							
                            if (queriedTerms != null) {
                                for (int j = 0; j < actualNumberOfResults; j++) {
                                	sf[j] = new SummarizeableField(docs[j + start].doc, getTokenVector(tdoc[j], d[j], queriedFields[i]));
                                }
                                
                                // temp holds one summary per hit, in the same order as sf.
                                Summarizer.Summary[] temp = summarizer.highlightTerms(queriedFields[i], sf, queriedTerms);
                                for (int j = 0; j < actualNumberOfResults; j++) {
                                    ((Map) queriedSummaries.get(j)).put(queriedFields[i], temp[j]);
                                }
                            }
                        }
                    }
                    
                    // load the field definitions of the collection
                    if (fields == null) {
                        // fields is always null at this point, so the definitions are loaded
                        // whenever summarizing gets this far; the same lookups after the loop
                        // cover the cases where summarize is false or a failure came first.
                        ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
                        CollectionConfiguration cc = cm.getCollection(collectionId);
                        FieldDefinitions flds = cc.getFieldDefinitions();
                        fields = flds.getFieldDefinitions(FieldDefinitions.ALL);
                    }
                    
                    if (mandatoryFields != null && mandatoryFields.length > 0) {
                        mandatorySummaries = new ArrayList();
                        for (int i = 0; i < actualNumberOfResults; i++) {
                            mandatorySummaries.add(new HashMap());
                        }
                        for (int i = 0; i < mandatoryFields.length; i++) {
							for (int j = 0; j < actualNumberOfResults; j++) {
								sf[j] = new SummarizeableField(docs[j + start].doc, getTokenVector(tdoc[j], d[j], mandatoryFields[i]));
							}
							
							// Unlike queried fields, a mandatory field without query terms still
							// gets an empty term set, so every mandatory field gets a summary
							// entry for every hit.
							HighlightQueryTerms queriedTerms = parsedQuery.getTermsForSummarizer(mandatoryFields[i]);							
							if (queriedTerms == null) {
                                queriedTerms = new HighlightQueryTerms();
                            }
							
                            Summarizer.Summary[] temp = summarizer.highlightTerms(mandatoryFields[i], sf, queriedTerms);
                            for (int j = 0; j < actualNumberOfResults; j++) {
                                ((Map) mandatorySummaries.get(j)).put(mandatoryFields[i], temp[j]);
                            }
                        }
                    }

                } catch (SummarizerException sfe) {
                    // A summarizer failure is logged (when SEVERE is loggable) and not rethrown;
                    // summaries already assigned stay in use, and the results are still built with
                    // the missing parts left unset.
                    if (Loggers.logger.isLoggable(Level.SEVERE)) {
                    	Message msg = new Message("S0006W.DYNAMIC_SUMMARY_CREATION_FAILURE");
                        msg.addArgument(QueryNodeUtil.toQueryString(query.getQueryTree()));
                        msg.addArgument(collectionId);
                        
                        ExtendedException ee = new ExtendedException(msg, sfe);
                        Loggers.logger.log(ee);
                    }
                } finally {
					// Runs whether or not summarizing failed; entries that were never read are
					// still null and are skipped.
					for (int i = 0; i < actualNumberOfResults; i++) {
						if (tdoc[i] != null) {
							tdoc[i].close();
						}
					}
				}
            }
            
            TagManagerImpl tagManager = null;
            // tagManager may be null, in which case the tag data carried by the hits is not
            // applied.
            tagManager = TagManagerImpl.getTagManagerFor(collectionId);
            
            // iterate over estimated results and generate results			
            for (int i = 0, j = start; i < actualNumberOfResults; i++, j++) {
                // j walks docs from start while i walks the results, so result i always comes from
                // docs[start + i] and uses d[i] and index i of every summary structure.
                ScoreDoc sdoc = docs[j];
                
                int docId = sdoc.doc;
                float score = sdoc.score;
                
				Document tempDoc = d[i];
                if (query.getGroupByKey() != null) {
                    // A query with a group-by key yields GroupedResultImpl objects, which the cast
                    // in the grouping block below relies on.
                    results[i] = new GroupedResultImpl(tempDoc, docId, score, query, collectionId);
                }
                else {
                    results[i] = new ResultImpl(tempDoc, docId, score, query, collectionId);
                }
                
                results[i].setHasAttachment(hasAttachment[i]);  
                
                // Hits from a tag-aware collector carry a TagInfo with an update token, a sequence
                // number and a tags value that the tag manager turns into a tag list.
                if ((sdoc instanceof TagInfo) && (tagManager != null)) {
                	TagInfo scoreWithTag = (TagInfo) sdoc;
                	results[i].setTagUpdateToken(scoreWithTag.getUpdateToken());
                	results[i].setTagDocId(scoreWithTag.getSequenceNumber());
                	List tags = tagManager.getTagsFromLong(scoreWithTag.getTags());
                	results[i].setTagList(tags);
                }
                
                // set number of grouped results for grouping query
                if (query.getGroupByKey() != null) {
                	// For grouped hits, ThreadGroupInfo gives the number of results in the group;
                	// if its attached object is a TagInfo, that tag data is set afterwards and so
                	// replaces any taken from the hit itself.
                	if ((sdoc instanceof ThreadGroupInfo)) {
                		ThreadGroupInfo groupInfo = (ThreadGroupInfo) sdoc;
                		int count = groupInfo.getCount();
                		((GroupedResultImpl) results[i]).setNumGroupedResults(count);
                		Object groupField = groupInfo.getObj();
                		
                		if (groupField instanceof TagInfo) {	
                			if (tagManager != null) {
	                			TagInfo scoreWithTag = (TagInfo) groupField;
	                			results[i].setTagUpdateToken(scoreWithTag.getUpdateToken());
	                			results[i].setTagDocId(scoreWithTag.getSequenceNumber());
	                			List tags = tagManager.getTagsFromLong(scoreWithTag.getTags());
	                			results[i].setTagList(tags);
                			}
	                	}
                	}
                }

                // Each block checks both the attribute and its array, because the array is null
                // when the summarizer was not run or failed before building it.
                if (query.isAttributeReturned(5) && bodySummaries != null) {    		
                    results[i].setDescription(bodySummaries[i].toString());
                    results[i].addHighlightedText("_plain", bodySummaries[i].getHighlightedText());
                }

                if (query.isAttributeReturned(7) && titleSummaries != null) {
                    results[i].setTitle(titleSummaries[i].toString());
                    results[i].addHighlightedText("title", titleSummaries[i].getHighlightedText());
                }
                
				if (query.isAttributeReturned(6) && urlSummaries != null) {
                    results[i].addHighlightedText("uri", urlSummaries[i].getHighlightedText());
                    
                    // When the url summary has no text, the raw stored uri value becomes the
                    // highlighted URI.
                    if (urlSummaries[i].toString() == null) {
                        results[i].setHighlightedDocumentURI(tempDoc.get("uri"));
                    }
                    else {
                        results[i].setHighlightedDocumentURI(urlSummaries[i].toString());
                    }
                }
                
				// A queried field's summary only becomes its metadata value when it contains
				// highlighted terms; the short version is cut at the summary's break position when
				// that position is positive.
				if (queriedSummaries != null) {
                    Map summaries = (Map) queriedSummaries.get(i);
                    for (int k = 0; k < queriedFields.length; k++) {

                        Summarizer.Summary t = (Summarizer.Summary) summaries.get(queriedFields[k]);

                        if (t != null && t.containsHighlightedTerms()) {
                            results[i].setMetadataValue(queriedFields[k], t.toString());
                            results[i].addHighlightedText(queriedFields[k], t.getHighlightedText());
                            if ( t.getShortVersionBreakPosition() > 0 ) {
                            	results[i].setMetadataValueShort(queriedFields[k], t.toString().substring(0,t.getShortVersionBreakPosition()));
                            }
                        }
                    }
                }
                
                // Parametric or untokenized queried fields are then set again from the joined
                // stored values, after any highlighted value set above; untokenized values are
                // entity encoded.
                if (queriedFields != null && queriedFields.length > 0) {
                    if (fields == null) {
                        ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
                        CollectionConfiguration cc = cm.getCollection(collectionId);
                        FieldDefinitions flds = cc.getFieldDefinitions();
                        fields = flds.getFieldDefinitions(FieldDefinitions.ALL);
                    }
                    for (int k = 0; k < queriedFields.length; k++) {
                        String fieldName = queriedFields[k];
                        // A field is skipped when it has no definition or no stored values in this
                        // hit.
                        if (fields.containsKey(fieldName) && tempDoc.getValues(fieldName) != null ) {
                            FieldDefinition field = (FieldDefinition) fields.get(fieldName);

                            if (field != null) {
                            	FieldDefinition.FieldSearchAttributes fsa = field.getFieldSearchAttr();
                                if (field.isParametricSearchable() || !fsa.isTokenized()) {
                                    String val = createSingleValue(tempDoc, fieldName, field);
                                    if (!fsa.isTokenized()) {
                                        val = Utils.entityEncode(val);
                                    }
                                    results[i].setMetadataValue(fieldName, val);
                                    // A short version is made only when the value is longer than
                                    // NUM_CHARS_FOR_SHORT_VERSION, which createShortMetadataValue
                                    // needs in order to index that position.
                                    if (val.length() > Constants.NUM_CHARS_FOR_SHORT_VERSION) {
                                        String shortVal = createShortMetadataValue(val);
                                        results[i].setMetadataValueShort(fieldName, shortVal);
                                    }
                                }
                            }
                        }
                    }

                }
				
				if (mandatoryFields != null && mandatoryFields.length > 0) {
					if (fields == null) {
                        ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
                        CollectionConfiguration cc = cm.getCollection(collectionId);
                        FieldDefinitions flds = cc.getFieldDefinitions();
                        fields = flds.getFieldDefinitions(FieldDefinitions.ALL);
                    }
                    // We need a Set to check on if a field has already been added to the metadata of this Result
                    Set metadataQueryFields;
                    // Keys already in the metadata mark fields set by the queried-field step, so a
                    // mandatory field with a summary is not written twice; with no metadata yet,
                    // an empty set is used.
                    if (results[i].getMetadata() == null) {
                    	metadataQueryFields = new Properties().keySet(); // create empty Set
                    } else {
                    	metadataQueryFields = results[i].getMetadata().keySet();
                    }

                    // mandatorySummaries is null when summarizing was off or failed first; the
                    // empty map then sends every mandatory field to the else branch below.
                    Map summaries = mandatorySummaries != null ? (Map) mandatorySummaries.get(i) : new HashMap();
                    for (int k = 0; k < mandatoryFields.length; k++) {


                        Summarizer.Summary t = (Summarizer.Summary) summaries.get(mandatoryFields[k]);
                        // A summary with text goes this way; a missing summary, or one without
                        // text, falls to the else branch, which does not consult
                        // metadataQueryFields.
                        if (t != null && t.toString() != null) {

                            if (!metadataQueryFields.contains(mandatoryFields[k]) && t != null) {
								int shortBreakPosition = t.getShortVersionBreakPosition();

								// The highlighted text is added even when the field has no
								// definition, in which case no metadata value is set.
								results[i].addHighlightedText(mandatoryFields[k], t.getHighlightedText());
								String orginalValue = t.toString();
								
                            	FieldDefinition field = (FieldDefinition) fields.get(mandatoryFields[k]);
                            	if (field != null) {
                            		FieldDefinition.FieldSearchAttributes fsa = field.getFieldSearchAttr();            	
                                    if (field.isParametricSearchable() || !fsa.isTokenized()) {
                                        // For parametric or untokenized fields, the summary text
                                        // is replaced by the joined stored values, so its break
                                        // position no longer applies and is dropped by setting it
                                        // to -1.
                                        orginalValue = createSingleValue(tempDoc, mandatoryFields[k], field);
                                        shortBreakPosition = -1;
                                    }
                            		if (!fsa.isTokenized()) {
                                        orginalValue = Utils.entityEncode(orginalValue);
                                        shortBreakPosition = -1;
                                    }
                                    results[i].setMetadataValue(mandatoryFields[k], orginalValue);
                        
                            		// Example: a break position of 40 on a 120-character value
                            		// keeps the first 40 characters; without a usable break
                            		// position, values longer than NUM_CHARS_FOR_SHORT_VERSION are
                            		// cut at whitespace by createShortMetadataValue.
                            		if (shortBreakPosition > 0 && shortBreakPosition < orginalValue.length()) {
                                        String shortVal = orginalValue.substring(0, shortBreakPosition);
                                        results[i].setMetadataValueShort(mandatoryFields[k], shortVal);
                            		} else {
                            			if (orginalValue.length() > Constants.NUM_CHARS_FOR_SHORT_VERSION) {
                            				String shortVal = createShortMetadataValue(orginalValue);
                            				results[i].setMetadataValueShort(mandatoryFields[k], shortVal);
                            			}
                            		}
                                }
                            }
                        }
                        else {
                        	
                        	String fieldName = mandatoryFields[k];
                        	// Handled as for queried fields: only defined fields that are
                        	// parametric or untokenized get the joined stored value.
                        	FieldDefinition field = (FieldDefinition) fields.get(fieldName);
                        	if (field != null) {
                        		FieldDefinition.FieldSearchAttributes fsa = field.getFieldSearchAttr();
                                if (field.isParametricSearchable() || !fsa.isTokenized()) {
                                	String val = createSingleValue(tempDoc, fieldName, field);
                                    if (!fsa.isTokenized()) {
                                        val = Utils.entityEncode(val);
                                    }
                                	results[i].setMetadataValue(fieldName, val);
                                	if (val.length() > Constants.NUM_CHARS_FOR_SHORT_VERSION) {
                                		String shortVal = createShortMetadataValue(val);
	                                    results[i].setMetadataValueShort(fieldName, shortVal);
                                	}
                                }
                        	}
                        }
                        
                        
                    }

                }
            }
        } catch (Exception e) {
            // Any other exception while building makes fetch return null instead of an array, so
            // callers must handle null as well as an empty array.
            e.printStackTrace();
            results = null;
        }
        
        return results;
    }
    
    /**
     * <p>Helper method to retrieve a TokenVector from a TokenizedDocument.</p>
     * 
     * <p> In case of the "language" and "doctype" fields we build up the
     * TokenVector ourselfs, because we don't need the stemmed version.</p>
     * 
     * @param tdoc the TokenizedDocument to retrieve the TokenVector from.
     * @param d the Document to retrieve the value for the "language" 
     * 			and "doctype" fields from. 
     * @param field the tokenized field.
     * @return the TokenVector corresponding to the requested field from the 
     * 		   TokenizedDocument, or null, if the field does not exist in the
     *         tokenized document.
     * @throws SummarizerException if the TokenVector could not be retrieved.
     */
    static TokenVector getTokenVector(TokenizedDocument tdoc, Document d, String field) throws SummarizerException {
    	// for the "language" and "doctype" fields we do not return a TokenVector
    	// with the stemmed terms that are stored in the tokenizedDocument,
    	// but a TokenVector with an original TToken that contains the
    	// value stored in the Lucene Document.
        if(!field.equals("language") && !field.equals("doctype")) {
            // Other fields come straight from the tokenized document and are null when the field
            // is absent.
            return tdoc.getField(field);
        }
    	else {
    		String fieldValue = d.get(field);
    		if (fieldValue == null) {
    			return null;
    		}
    		else {
    			// language and doctype become a vector with one ORIGINAL token holding the whole
    			// stored value, so they are summarized as stored.
    			TToken originalToken = TToken.newToken(fieldValue, TToken.Type.ORIGINAL);
        		TokenVector tVec = new TokenVector();
    			tVec.addToken(originalToken);
    			return tVec;
    		}
    	}
    }
    
    /**
     * is true if all specified results are fetchable..
     * @param start the start index.
     * @param numResults the number of results.
     * @return true if all specified results are fetchable, and false otherwise.
     */
    protected boolean resultsFetchable(int start, int numResults) {
    	// Example: with 10 docs, start 9 and numResults 1 is fetchable but start 10 is not; an
    	// empty docs array makes every call false.
    	return (start>=0 && numResults>0 && start<=docs.length-1);
    }
    
    /**
     * This helper method takes a field name and returns a single String value which may exist discretely
     * in the index and may contain multiple values
     */    
    protected String createSingleValue(Document doc, String fieldName, FieldDefinition field) {
    	
    	// Returns an empty string when the document has no values for the field.
    	String[] metadataValues = doc.getValues(fieldName);
    	StringBuilder createSingleVal = new StringBuilder();

    	if (metadataValues != null) {
    		// We need to check if we are dealing with a parametric date for the fields being requested with getMetadata()
			if (field.getParametricSearchAttr().getType().equals(FieldDefinition.ParametricType.Date)) {
				// Date fields hold milliseconds since the epoch as text; each is formatted as a
				// full date and time in the locale of the query language, or the default locale
				// when none is set, and values that do not parse as a long are left as they are.
				DateFormat dateFormater = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, query.getQueryLanguage() == null ? Locale.getDefault() : new Locale(query.getQueryLanguage()));
				for (int i=0; i<metadataValues.length; i++) {
					try {
						metadataValues[i] = dateFormater.format(new Date(Long.parseLong(metadataValues[i])));	
						} catch (NumberFormatException e) {
						// keep the value unformatted
					}
				}
			}
    	
	    	// Values are joined with FIELD_VALUE_SEPARATOR with no trailing separator; for
	    	// example, a and b become "a, b".
	    	for (int i=0;i<metadataValues.length;i++) {
				createSingleVal.append(metadataValues[i]);
				
				// separate the values with FIELD_VALUE_SEPARATOR
				if (i < metadataValues.length-1) createSingleVal.append(FIELD_VALUE_SEPARATOR);
			}
    	}
	    return createSingleVal.toString();
    }
    
    /**
     * Helper method to create a short version of the metadata values, e.g. to display on the SERP.
     */
    private static String createShortMetadataValue(String val) {
    	// Callers pass only values longer than NUM_CHARS_FOR_SHORT_VERSION, so chars[len] exists.
    	char[] chars = val.toCharArray();
    	
        int len = Constants.NUM_CHARS_FOR_SHORT_VERSION;

        // Scans backward from the limit for whitespace and cuts before it; for example, with a
        // limit of 10 and whitespace at index 7, the first 7 characters are kept. With no
        // whitespace at positions 1 through the limit, the full value is returned.
        for (int j=len;j>0;j--) {
        	if (Character.isWhitespace(chars[j])) {
        		val = val.substring(0,j);
        		break;
        	}
        }
        return val;
        
                                            
    }

}
