/*
 * Turns parser callbacks for one collection into indexable documents. Segments and XML tag info go
 * to a FieldAggregator, and endDocument then has the reusable TokenizableDocument tokenize what
 * the aggregator built. When anchor extraction is on, each anchor's tokens are also gathered into
 * a ReferrerAnchorText keyed by target. Calls run in this order: startProcess, then startDocument,
 * the add calls and endDocument, with descendants nested in between, and last setAnchorText and
 * finalizeDocument. Three flags carry state between these calls: started, processStarted and
 * isAttachment.
 */
package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.anchortext.AnchorTextException;
import com.ibm.es.nuvo.anchortext.ReferrerAnchorText;
import com.ibm.es.nuvo.anchortext.TargetAnchorText;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.indexer.SpecialSimilarity;
import com.ibm.es.nuvo.parser.ParserException;
import com.ibm.es.nuvo.parser.ParserHandler;
import com.ibm.es.nuvo.parser.Segment;
import com.ibm.es.nuvo.parser.XMLTagInfo;

import java.io.InputStream;
import java.util.List;

public class DocumentWriter implements ParserHandler {
	private static final String copyright = "Example Vendor proprietary source materials. All rights reserved.";

    private static final String MSG_TOKENIZATION_ERROR = "P0013W.TOKENIZATION_ERROR";
    
    /** tokenizable document */
    private TokenizableDocument document;
    
    /** field aggregator */
    private FieldAggregator aggregator;
    
    /** collection ID */
    private String cid;
    
    /** flag to indicate that anchor text should be extracted for this document */
    private boolean extractAnchors;
    
    /** Customized Lucene Similarity class */
    private SpecialSimilarity similarity;
    
    /**
     * Set by startDocument and cleared by endDocument and resetDocument, so a repeated endDocument
     * does not tokenize twice.
     */
    private boolean started;
    /**
     * Set by startProcess and cleared only by resetDocument; until then setAnchorText is ignored
     * and finalizeDocument returns null.
     */
    private boolean processStarted;
    
    private String uri;
    
    /**
     * Rebuilt on each tokenizeDocument when extractAnchors is set, otherwise stays null;
     * finalizeDocument attaches it.
     */
    private ReferrerAnchorText referrerAnchorText;
    
    private IndexingTokenizerPool tokenizerPool;
    
    /** is current document an attachment */
    private boolean isAttachment;
    
    /**
     * Creates a writer for the given collection configuration.
     */
    public DocumentWriter(CollectionConfiguration cc, IndexingTokenizerPool tokenizerPool, boolean extractAnchors, SpecialSimilarity similarity) {
    	cid = cc.getId();
    	this.tokenizerPool = tokenizerPool;
    	aggregator = new FieldAggregator(cc);
    	document = new TokenizableDocument(cc);
    	this.extractAnchors = extractAnchors;
        this.similarity = similarity;
    }
    
	public void startDocument(String uri, Metadata metadata) throws ParserException {
		document.setMetadata(metadata);
        aggregator.startDocument(uri, metadata);
        this.uri = uri;
        started = true;
	}

    public void addSegment(Segment segment) throws ParserException {
        aggregator.addSegment(segment);
    }
    
    public void addXMLTagInfo(XMLTagInfo xmlTagInfo) throws ParserException {
        aggregator.addXMLTagInfo(xmlTagInfo);
    }

	public void endDocument() throws ParserException {
		if(started) {
	    	try {
				tokenizeDocument();
	    	} catch (TokenizerException e) {
	            throw new ParserException(MSG_TOKENIZATION_ERROR, e);
			}
		}
		started = false;
		// Every later document in the same process, until the next startProcess, is tokenized as
		// an attachment.
		isAttachment = true;
	}
	
    public void startDescendant(String uri2, Metadata metadata) {
        document.startDescendant();
        aggregator.startDescendant(uri2, metadata);
    }
    
    public void endDescendant() {
        document.endDescendant();
        aggregator.endDescendant();
    }
    
    public void startProcess() {
    	document.setCollectionId(cid);
    	// Clears whatever the previous process left in the reused document before the aggregator
    	// starts.
    	document.reset();;
        aggregator.startProcess();
        isAttachment = false;
        processStarted = true;
    }
    
    public void endProcess() {
        aggregator.endProcess();
    }

    public boolean tokenizeDocument() throws TokenizerException, ParserException {
    	// Must run first: it flushes buffered segments, adds default values, runs the metadata
    	// plugin and builds the fields and anchors that the next two steps read.
    	aggregator.endDocument();
    	document.tokenizeDocument(uri, isAttachment, tokenizerPool, aggregator);
    	try {
        	if(extractAnchors) {
	        	List<Anchor> links = aggregator.getAnchors();
	    		referrerAnchorText = new ReferrerAnchorText(uri);
	    		TokenVector tv;
	    		// Anchors without a token vector are skipped, and once addReference returns false
	    		// the remaining links are dropped.
	    		for(Anchor anchor : links) {
	    			tv = anchor.getTokenVector();
	    			if(tv != null) {
	    				boolean continueLoop = referrerAnchorText.addReference(anchor.target, tv);
	    				if(!continueLoop) {
	    					break;
	    				}
	    			}
	    		}
        	}
    	} catch (AnchorTextException e) {
			// The error is only printed, so the document still counts as tokenized and may keep
			// just the references added before the failure.
			e.printStackTrace();
		}
    	return true;
    }

    public void setAnchorText(TargetAnchorText anchorText) {
    	if(processStarted) {
    		document.setAnchorText(anchorText);
    	}
    }
    
    public IndexableDocument finalizeDocument() {
    	if(processStarted) {
	    	IndexableDocument indexableDoc = document.finalizeDocument(similarity);
	    	// A null result is passed on without attaching the referrer anchor text.
	    	if(indexableDoc == null) {
	    		return null;
	    	} else {
	        	indexableDoc.setReferrerAnchorText(referrerAnchorText);
	    	}
	    	return indexableDoc;
    	} else {
    		return null;
    	}
    }
    
    public void resetDocument() {
    	started = false;
    	processStarted = false;
    }

    public void setDocumentInputStream(InputStream stream) {
        aggregator.setDocumentInputStream(stream);
    }

	public void dispose() {
		// nothing to do.
	}
    
}
