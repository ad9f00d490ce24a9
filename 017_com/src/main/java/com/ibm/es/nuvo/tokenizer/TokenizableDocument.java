package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.anchortext.TargetAnchorText;
import com.ibm.es.nuvo.common.ACL;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.AnnotationIndexingSpecs;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.crawler.util.hash.HashUtil;
import com.ibm.es.nuvo.indexer.SpecialSimilarity;
import com.ibm.es.nuvo.thread.EmailThreadDetector;
import com.ibm.es.nuvo.tokenizer.uima.AnnotationStream;
import com.ibm.es.nuvo.util.URLUtils;
import com.ibm.es.nuvo.util.decimal.Decimal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

class TokenizableDocument {
    private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private int              linkCount;
    private Document         doc;
    private long             dochash;

    private String           cid;
    private String           collectionId = null;
    private String collectionKnownLanguage = null;
    private String defaultLanguage;
    private String knownLanguage;

    private AnnotationIndexingSpecs annotationIndexingSpecs;
    private Metadata         metadata;
    private Map<String, TokenVector> fieldMap;
    private Map<String, FieldDefinition> fdMap;

    private TokenVector      plainVector;
    private int              curNumberOfTextTokens;
    private boolean          isStoreTokenVector;

    private SegmentsInputStream      sis;

    private XMLAttrHandler   attrHandler;

    private boolean          indexSentenceAnnotations;

    private DefaultResultHandler         handler;

    private String facetFieldNamesForNormalization = "";

    private AnnotationStream facetAnnotationStream;

    TokenizableDocument(CollectionConfiguration cconfig) {
        this.collectionId = cconfig.getId();

        this.facetFieldNamesForNormalization = cconfig
                .getFacetFieldNamesForNormalization();

        this.fieldMap = new LinkedHashMap<String, TokenVector>();
        this.plainVector = new TokenVector();
        this.isStoreTokenVector = cconfig.getParserServiceConfig().isStoreTokenVectorsEnabled();

        this.sis = new SegmentsInputStream();

        FieldDefinitions fdefs = cconfig.getFieldDefinitions();
        this.fdMap = fdefs.getFieldDefinitions(FieldDefinitions.ALL);
        this.annotationIndexingSpecs = cconfig.getAnnotationIndexingSpecs();
        
        this.attrHandler = new XMLAttrHandler(fieldMap, facetFieldNamesForNormalization);

        IndexDescriptor txtIndexer = 
            cconfig.getIndexDescriptorFor(IndexDescriptor.IndexType.Text);
        
        indexSentenceAnnotations = false;
        if ( txtIndexer != null ) {
        	String t = txtIndexer.getProperty("IndexSentenceAnnotations");
        	
        	if ( t != null ) {
        		this.indexSentenceAnnotations = t.equalsIgnoreCase("true") ? true : false;
        	}
        	
        }
        
        this.handler = new DefaultResultHandler(fdMap, fieldMap, indexSentenceAnnotations);
        this.collectionKnownLanguage = cconfig.getKnownLanguage();
        reset();
    }
    
    void setCollectionId(String id) {
        this.cid = id;
    }

    void setMetadata(Metadata metadata) {
        this.metadata = metadata;
        if ( metadata != null ) {
            this.defaultLanguage = metadata.get("Language");
            this.knownLanguage = metadata.get("KnownLanguage");
        } else {
            this.defaultLanguage = null;
            this.knownLanguage = null;
        }
    } 

    private boolean needToStackElement = false;

    private Stack<String> elementStack;
    
    void tokenizeDocument(String url, boolean isAttachment, IndexingTokenizerPool tpool, 
    						FieldAggregator aggregator) throws TokenizerException 
    {
        IndexingTokenizer tokenizer = tpool.aquire(cid);

    	List<Map.Entry<String, String>> postTokenizeFields = null;	
    	
        try {
    		TokenizerProcessInput input = aggregator.getTokenizerProcessInput();
            input.setCollectionId(collectionId);
            input.setDefaultLanguage(defaultLanguage);
            input.setKnownLanguage(collectionKnownLanguage != null
                            ? collectionKnownLanguage : knownLanguage);
            input.setAnnotationIndexingSpecification(this.annotationIndexingSpecs);
            input.setFacetFieldNamesForNormalization(this.facetFieldNamesForNormalization);
            input.setTraceUri(aggregator.getFullUri());

            
            if ( facetAnnotationStream == null ) {
            	facetAnnotationStream = new AnnotationStream();
            }
            
            handler.setFacetAnnotationStream(facetAnnotationStream);
            
            if (isAttachment) handler.startAttachment();
            
            String elementName = null;
            if ( isAttachment ) {
            	elementName = "attachment";
            } else {
            	elementName = "body";
            }
            
            if ( isCompoundDocumentSupported() ) {
            	handler.startElement(elementName, aggregator.getXMLAttributes());
            }
    
            handler.setDocument(doc, input.getText());
            
            handler.setAnchors(aggregator.getAnchors());
            tokenizer.process(handler, input);
            
            curNumberOfTextTokens += handler.getNumberOfTextTokens();
            
            facetAnnotationStream.setPositionIncrementOffset(handler.getFacetPositionOffset());
            
            postTokenizeFields = handler.getPostTokenizeFields();
            
            if ( isCompoundDocumentSupported() ) {
                if (needToStackElement) {
                	// delay this element
                	if ( elementStack == null ) {
                		elementStack = new Stack<String>();
                	}
                	
                	elementStack.push(elementName);
                	
            		needToStackElement = false;
                } else {
                	handler.endElement(elementName);
                }
            }
        } finally {
            tpool.release(tokenizer);
        }
        
        if (postTokenizeFields != null) {
        	for (Map.Entry<String, String> entry : postTokenizeFields) {
        		String fieldName = entry.getKey();
        		IndexingTokenizer iTokenizer = tpool.acquire(cid, fieldName);
        		
        		try {
        			TokenVector tv = fieldMap.get(fieldName);
        			if (tv == null) {
        				tv = new TokenVector();
        				fieldMap.put(fieldName, tv);
        			} else {
        				// put token block delimiter
        				tv.addToken(TToken.newDelimiterToken("a\u0002", 0));
        			}
        			
        			TokenizerProcessInput tpin = new TokenizerProcessInput(
        					entry.getValue(), handler.getLanguage(), null);
        			tpin.setCollectionId(collectionId);
        			tpin.setFacetFieldNamesForNormalization(this.facetFieldNamesForNormalization);
        			iTokenizer.process(new SimpleResultHandler(tv), tpin);
        		} finally {
        			tpool.release(iTokenizer);
        		}
        	}

        	postTokenizeFields.clear();
        }

		attrHandler.tokenize(cid, tpool, handler.getXMLAttributes(), handler.getLanguage());
		calculateDocumentHash(aggregator);
        if (! isAttachment) addPredefinedFields(url);
    }

    void setAnchorText(TargetAnchorText anchorText) {
        if (doc == null) return;

        TokenVector tv = anchorText.getAnchorText();
        if (tv != null) {
            fieldMap.put("_anchor", tv);
        }
        if ( FieldDefinitions.isAvailableSystemFields("_links") ) {
        	linkCount = anchorText.getReferrerCount();
        	Field links = new Field("_links", Integer.toString(linkCount), 
        			Field.Store.YES, Field.Index.TOKENIZED);
        	links.setBoost(linkCount);
        	doc.add(links);        
        }
    }

    IndexableDocument finalizeDocument(SpecialSimilarity similarity) {
        if (doc == null) return null;
    
        if ( FieldDefinitions.isAvailableSystemFields("_dochash") ) {
        	Field hashcode = new Field("_dochash", 
        			String.valueOf(dochash), Field.Store.YES, 
        			Field.Index.TOKENIZED);
        	hashcode.setOmitNorms(true);
        	doc.add(hashcode);
        }
        
        IndexableDocument iDoc;
        
        try {
      	    float lengthNorm = (similarity == null)? 1.0f :
        		similarity.sweetSpotLengthNorm(curNumberOfTextTokens);
      	    iDoc = new IndexableDocument(doc, fieldMap, linkCount);
      	    clearEmptyTokenVectors();
      	    iDoc.addPreTokenizedFields(lengthNorm);
      	    if (isStoreTokenVector) iDoc.storeTokenVectors(null);
      	    
      	    storeFacetAnnotations();
      	    
      	    return iDoc;
        } catch ( IOException e ) {
            e.printStackTrace();
        }

        return null;
    }
    
    void startDescendant() {
    	this.needToStackElement = true;
    }
    
    void endDescendant() {
    	if ( elementStack.isEmpty() == false ) {
    		String elementName = elementStack.pop();
    		this.handler.endElement(elementName);
    	}
    }

    private void calculateDocumentHash(FieldAggregator fields) {
        try {
        	sis.reset();
        	TokenizerProcessInput tpIn = fields.getTokenizerProcessInput();
        	sis.addSegments(tpIn.getContentFields());
        	sis.addSegments(tpIn.getMetaFields());
        	dochash += HashUtil.hashCode64(sis, 0L);
        } catch ( IOException e ) {
        }
    }

    private void addPredefinedFields(String url) {
        if ( FieldDefinitions.isAvailableSystemFields("_urldepth") ) {
	        int urlDepth = URLUtils.computeURLDepth(url);
	        Field depth = new Field("_urldepth", Integer.toString(urlDepth), 
	                Field.Store.YES, Field.Index.TOKENIZED);
	        depth.setBoost(urlDepth);
	        doc.add(depth);
        }
        
        if ( FieldDefinitions.isAvailableSystemFields("site") ) {
	        String hostname = URLUtils.getHostname(url);
	        if (hostname != null) {
	        	Field siteField = new Field("site", hostname, 
	        			Field.Store.YES, Field.Index.TOKENIZED);
	            siteField.setOmitNorms(true);
		        doc.add(siteField);
	        }
        }
        
        if (metadata == null) {
            computeThreadID(url);
            return;
        }

        ACL acl = metadata.getACL();
        if (acl != null) {
            String domain = acl.getDomain();
            if (domain != null) {
                doc.add(new Field("_sec", "on", Field.Store.YES, Field.Index.NO_NORMS));
                List<String> list = acl.getACLTokens();
                if (list != null && list.size() > 0) {
                    	StringBuilder sb = new StringBuilder();
                    	for (String ace : list) {
                    		if (sb.length() > 0) sb.append("\uf748");
                    		sb.append(ace);
                    	}
                    	
                    	Field aclField = new Field("_sec_" + domain, sb.toString(), Field.Store.YES, 
                    		Field.Index.TOKENIZED);
                    	aclField.setOmitNorms(true);
                        doc.add(aclField);
                }
            }
        }
        
        if ( FieldDefinitions.isAvailableSystemFields("_crwsp") ) {
	        String crawlspaceID = metadata.get("CrawlSpaceID");
	        if (crawlspaceID != null) {
	            Field crawlSpace = new Field("_crwsp", crawlspaceID, Field.Store.YES, 
	                    Field.Index.NO_NORMS);
	            doc.add(crawlSpace);
	        }
        }
        
        if ( FieldDefinitions.isAvailableSystemFields("_binary_key") ) {
	        String binaryKey = metadata.get("_binary_key");
	        if (binaryKey != null) {
	            Field crawlSpace = new Field("_binary_key", binaryKey, Field.Store.NO, 
	                    Field.Index.TOKENIZED);
	            crawlSpace.setOmitNorms(true);
	            doc.add(crawlSpace);
	        }
        }
        
        if ( FieldDefinitions.isAvailableSystemFields("_docsysid") ) {
        	String docSysId = metadata.get("_docsysid");
            if (docSysId != null) {
                Field crawlSpace = new Field("_docsysid", docSysId, Field.Store.NO, 
                        Field.Index.TOKENIZED);
                crawlSpace.setOmitNorms(true);
                doc.add(crawlSpace);
            }
        }

        computeThreadID(url);
    }
    
    private void clearEmptyTokenVectors() {
    	List<String> fieldNamesToRemove = null;
    	for (Map.Entry<String, TokenVector> entry : fieldMap.entrySet()) {
    		TokenVector vector = entry.getValue();
    		if (vector == null || vector.isEmpty()) {
    			if (fieldNamesToRemove == null) fieldNamesToRemove = new ArrayList<String>();
    			fieldNamesToRemove.add(entry.getKey());
    		}
    	}
    	
    	if (fieldNamesToRemove != null) {
    		for (String name : fieldNamesToRemove) {
    			fieldMap.remove(name);
    		}
    	}
    }
    
    private static class SimpleResultHandler extends DefaultIndexingResultHandler {
    	private TokenVector tv;
    	SimpleResultHandler(TokenVector tv) {
    		this.tv = tv;
    	}
    	
 		public void addToken(String accessInfo, TToken token, int length, int pos, int flags) {
			tv.addToken(token, (flags & 1) != 0);
		}
    }
    
    private static class XMLAttrHandler {
    	private Handler handler;
    	private Map<String, TokenVector> vectors;
    	private int prevBegin;
    	private int lastNumericTokenBegin;
    	private String facetFieldNamesForNormalization = "";
    	
    	XMLAttrHandler(Map<String, TokenVector> vectors, String facetFieldNamesForNormalization) {
    		this.handler = new Handler(vectors);
    		this.vectors = vectors;
    		this.facetFieldNamesForNormalization = facetFieldNamesForNormalization;
    	}
    	
    	void tokenize(String collectionId, IndexingTokenizerPool tpool, 
    			List<DefaultResultHandler.XMLAttrInfo> attrList, String language) throws TokenizerException 
    	{
			IndexingTokenizer tokenizer = tpool.acquire(collectionId, "_xmlvals");
			try {
				if (attrList != null) {
					for (DefaultResultHandler.XMLAttrInfo attr : attrList) {
						CharSequence val = attr.getValue();
						if (val != null) {
							doTokenize(collectionId, tokenizer, language, attr.getSerial(), attr.getKey(), val);
						}
					}
					
					attrList.clear();
				}
			} finally {
				tpool.release(tokenizer);
   			}
    	}
    	
    	void doTokenize(String collectionId, IndexingTokenizer tokenizer, 
    			String language, int serial, String attrName, CharSequence value) throws TokenizerException {
    		
    		int tokenPos = handler.getPosition();
			TokenizerProcessInput input = new TokenizerProcessInput(value, language, null);
			input.setCollectionId(collectionId);
			input.setFacetFieldNamesForNormalization(this.facetFieldNamesForNormalization);
			tokenizer.process(handler, input);

    		XMLToken attrToken = new AttrNameToken(attrName, serial, tokenPos, handler.getPosition());
    		attrToken.setPositionIncrement(tokenPos-prevBegin);
    		prevBegin = tokenPos;
    		
    		TokenVector tv = vectors.get("_xmlatts");
    		if (tv == null) {
    			tv = new TokenVector();
    			vectors.put("_xmlatts", tv);
    		}
    		
    		tv.addToken(attrToken);
    		
    		Object numericValue = getNumericValue(value);
    		if (numericValue != null) {
    			TToken tt = TToken.newToken(attrToken.getTagAttrName(), TToken.Type.GENERIC);
    			tt.setPositionIncrement(attrToken.getTagAttrTokenBegin()-lastNumericTokenBegin);
    			lastNumericTokenBegin = attrToken.getTagAttrTokenBegin();
    			Decimal d = null;
    			if ( numericValue instanceof Long ) {
    				d = new Decimal(((Long)numericValue).longValue());
    			} else {
    				d = new Decimal(((Double)numericValue).doubleValue());
    			}
    			
    			tt.setPayload(d.toByteArray());
    			tv = vectors.get("_numvals");
    			if (tv == null) {
    				tv = new TokenVector();
    				vectors.put("_numvals", tv);
    			}
    			
    			tv.addToken(tt);
    		}
    	}
    	
    	void reset() {
    		this.prevBegin = -1;
    		this.lastNumericTokenBegin = -1;
    		handler.reset();
    	}

        /**
         * parse string value and return either Long or double data, otherwise return null.
         *
         * @param cs CharSequence value
         * @return Object value
         */
        public static Object getNumericValue(CharSequence cs) {
            if (cs == null) {
                return null;
            }

            String str = cs.toString();
            if (str == null) {
                return null;
            }

            str = str.trim();
            if (str == null || str.length() <= 0) {
                return null;
            }

            try {
                long l = Long.parseLong(str);
                return l;
            } catch (Exception ignored) {}

            try {
                double d = Double.parseDouble(str);
                return d;
            } catch (Exception ignored1) {}

            return null;
        }

    	private static class AttrNameToken extends XMLToken {
    		private String name;
    		private int serial;
    		private int begin;
    		private int end;
    		private int increment;
    		
			private AttrNameToken(String name, int serial, int begin, int end) {
				this.name = name;
				this.serial = serial;
				this.begin = begin;
				this.end = end;
			}

			public Object getNumericValue() {
				throw new UnsupportedOperationException("Not implemented.");
			}

			public int getTagAttrDepth() {
				throw new UnsupportedOperationException("Not implemented.");
			}

			public int getTagAttrLastDescendant() {
				throw new UnsupportedOperationException("Not implemented.");
			}

			public String getTagAttrName() {
				return name;
			}

			public int getTagAttrSerial() {
				return serial;
			}

			public int getTagAttrTokenBegin() {
				return begin;
			}

			public int getTagAttrTokenEnd() {
				return end;
			}

			public boolean isAttr() {
				return true;
			}

			public int getTagAttrTokenZero() {
				throw new UnsupportedOperationException("Not implemented.");
			}

			public void setTagAttrTokenZero(int z) {
				throw new UnsupportedOperationException("Not implemented.");
			}

			public int getPositionIncrement() {
				return increment;
			}

			public void setPositionIncrement(int increment) {
				this.increment = increment;
			}
    	}
    	
    	private static class Handler implements IndexingResultHandler {
    		private Map<String, TokenVector> vectors;
    		private int position;
    		
    		Handler(Map<String, TokenVector> vectors) {
    			this.vectors = vectors;
    			
    		}
    		
			public void close() {
			}

			public void addField(String key, String value) {
			}

			public void addToken(String accessInfo, TToken xtoken, int length, int pos, int flags) {
				TokenVector tv = vectors.get("_xmlvals");
				if (tv == null) {
					tv = new TokenVector();
					vectors.put("_xmlvals", tv);
				}
				
				tv.addToken(xtoken);
				position += xtoken.getPositionIncrement();
			}

			public void setLanguage(String language) {
			}
			
			public void reset() {
				position = 0;
			}
			
    		int getPosition() {
    			return position;
    		}

			public void endElement(String string) {
			}

			public void startElement(String string,
					Attributes attributes) {
			}

			public void addFacet(CharSequence[] values, int begin, int end) {
			}
    	}
    }
    
    void reset() {
        plainVector.clear();
        curNumberOfTextTokens = 0;
        fieldMap.clear();
        fieldMap.put("_plain", plainVector);
        linkCount = 0;
        dochash = 0;
        doc = new Document();
        defaultLanguage = null;
        knownLanguage = null;
        facetAnnotationStream = null;
        
        attrHandler.reset();
        handler.reset();
        
        needToStackElement = false;  
        if ( elementStack != null ) {
        	elementStack.clear();
        }
    }
    
    private static Boolean isCompoundDocumentSupported = null;
    private static final boolean isCompoundDocumentSupported() {
    	
    	if ( isCompoundDocumentSupported == null ) {
    		
	    	ReleaseInfo relInfo = ReleaseInfo.getReleaseInfo();
	    	try {
	    		isCompoundDocumentSupported = relInfo == null ? 
	    				false : relInfo.getValueAsBoolean("System", "CompoundDocumentSupported", false);
	    	} catch ( ExtendedException ignore ) {
	    		isCompoundDocumentSupported = false;
	    	}
    	}
    	
    	return isCompoundDocumentSupported.booleanValue();
    }
    
    private void computeThreadID(String url) {

        /**
         * Preprocess for EMAIL thread detection - query word based email
         * thread detection
         */

	    if ( ! fdMap.containsKey("threadid") ) {
	    	return;
	    }
	    
        String threadID = EmailThreadDetector.computeThreadId(2,url, fieldMap);
        String prefix = EmailThreadDetector.getThreadPrefix(threadID);
        Decimal theta = new Decimal(Long.parseLong(threadID));

        Field prefixField = new Field("threadid", 
                new SinglePayloadTokenStream(prefix, 0, theta.toByteArray()));
        doc.add(prefixField);

        // Add thread id as a keyword
        Field threadIDField = new Field("threadid", threadID, 
                Field.Store.YES, Field.Index.TOKENIZED);
        threadIDField.setOmitNorms(true);
        doc.add(threadIDField);
    }

    private void storeFacetAnnotations() {
        if (facetAnnotationStream == null) return;

        if ( facetAnnotationStream.getNumberOfDocumentLevelAnnotations() == 0 &&
        	 facetAnnotationStream.getNumberOfTextAnnotations() == 0 ) {
        	 	return;
        }
        
        try {
            byte buf[] = facetAnnotationStream.serialize();
            Field facetAnnotationField = new Field("_facets_annotate", buf, Field.Store.YES);
            facetAnnotationField.setOmitNorms(true);
            doc.add(facetAnnotationField);
        } catch (ExtendedException e) {
            e.printStackTrace();
        }
    }    
}
