package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.anchortext.ReferrerAnchorText;
import com.ibm.es.nuvo.anchortext.TargetAnchorText;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.indexer.DocumentStatusMessages;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.stream.DocumentFieldInputStream;
import com.ibm.es.nuvo.util.stream.DocumentFieldOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * <code>IndexableDocument</code> class represents an indexable document.
 *
 */
public final class IndexableDocument extends TokenizedDocument implements Serializable {
	private static final long serialVersionUID = -9174974780804339600L;

	private static final String copyright = "Example Vendor proprietary source materials. All rights reserved.";
	
    private static final int TOKENS_FIELD_SIZE = 256 * 1024;
    
    /**
     * Fields written by an earlier storeTokenVectors ("_tokens" and "_@" plus field name) are
     * removed before rewriting, so stale vectors are not kept.
     */
    private static final String[] SUMMARIZER_PREFIX = { "_tokens", "_@" };

    private ReferrerAnchorText referrerAnchorText;
    
    private int linkCount = 0;
    
    /**
     * Private constructor
     * @param doc
     */
    private IndexableDocument(Document doc) {
    	super(doc);
    }
    
    /**
     * Constructor for use in TokenizableDocument
     * 
     * @param doc
     * @param fieldMap
     * @param linkCount
     */
    IndexableDocument(Document doc, Map<String,TokenVector> fieldMap, int linkCount) {
    	super(doc,fieldMap);
    	this.linkCount = linkCount;
    }

    public void setAnchorText(TargetAnchorText anchorText) {
    	TokenVector tv = anchorText.getAnchorText();
    	if(tv != null) {
    		// Replaces any earlier anchor vector. The referrer count is updated even when the
    		// vector is null.
    		getFieldMap().put("_anchor", tv);
    	}
    	this.linkCount = anchorText.getReferrerCount();
    }

    /**
     * Adds a Lucene Field for each of the pre-tokenized fields to the indexable document
     */
    void addPreTokenizedFields(float plainFieldBoost) {
        for (Map.Entry<String, TokenVector> entry : getFieldMap().entrySet()) {
            String key = entry.getKey();
            String fieldname = key;
            TokenVector tv = entry.getValue();
            
            if(tv == null || tv.isEmpty()) {
            	continue;
            }
            
            // anchor text is indexed into the plain field
            if(fieldname.equals("_anchor")) {
            	fieldname = "_plain";
            }
            
            tv.setReadMode(TokenVector.MODE_INDEXER);
            tv.begin();
            
            // For example, "_#title" is indexed as "title".
            if(fieldname.startsWith("_#")) {
            	fieldname = fieldname.substring("_#".length());
            }
            
            Field f = new Field(fieldname, tv);
            // The boost checks the original key, so anchor text mapped to "_plain" is not boosted.
            if (key.equals("_plain")) {
            	f.setBoost(plainFieldBoost);
            } else {
                int flgs = (tv.getHeader() != null) ? tv.getHeader().getFlags() : 0;
                // A header flag bit 1 turns off norms for that field.
                if((flgs & 1) != 0) {
            		f.setOmitNorms(true);
            	}
            }
            doc.add(f);
        }
    }

    /**
     * Writes the token vectors of the indexable document into the provided Lucene document
     * 
     * @param targetDoc Target document to write
     * @param plainFieldBoost boost value for the plain field
     */
    public void writeDocument(Document targetDoc, float plainFieldBoost) throws IOException {

    	// Remove the fields set by Summarizer
        removeFieldsByPrefix(targetDoc, SUMMARIZER_PREFIX);
        
        // Replaces any old _links. The value is the count as text and the boost equals it; for
        // example, 3 links give "3" with boost 3.0.
        if(FieldDefinitions.isAvailableSystemFields("_links")) {
        	targetDoc.removeFields("_links");
            Field f = new Field("_links",Integer.toString(linkCount),Field.Store.YES,Field.Index.TOKENIZED);
            f.setBoost(linkCount);
            targetDoc.add(f);
        }

        // Store each token vector in the document to be indexed ...
        addPreTokenizedFields(plainFieldBoost);

        // Encode and write the token vectors ...
        storeTokenVectors(null);
        
        // Reload messages stored as a byte array and store them as a
        // DocumentStatusMessages object if _messages is an available system field
        if(FieldDefinitions.isAvailableSystemFields("_messages") 
        		&& targetDoc.getField("_messages") != null) {
        	InputStream inStream = new DocumentFieldInputStream(targetDoc, "_messages");
        	try {
				// On ClassNotFoundException the stored _messages field stays as it is. The stream
				// is always closed.
				DocumentStatusMessages fdr = DocumentStatusMessages.deserialize(inStream);
				Field f = new Field("_messages", fdr);
				f.setOmitNorms(true);
				targetDoc.add(f);
			} catch (ClassNotFoundException e) {
				// do nothing, cannot get messages
			} finally {
				inStream.close();
			}
        }
    }

    /**
     * Encodes all token vectors into the compressed "_tokens" field and adds
     * an "_@" index field holding the position of each token vector.
     * 
     * @param compressor deflater to reuse, or null to use a new one
     * @throws IOException
     */
    void storeTokenVectors(Deflater compressor) throws IOException {
        // Stream layout: the values 0 and 1, the field count, then each vector serialized in map
        // iteration order. "_@name" stores the ordinal, so with map {a, b}, _@a holds 0 and _@b
        // holds 1.
        DocumentFieldOutputStream fos = new DocumentFieldOutputStream(doc, "_tokens", TOKENS_FIELD_SIZE);

        Deflater deflaterToClose = null;
        try {
            // A deflater from the caller is only reset and is never ended here. One created here
            // is ended in finally.
            if (compressor == null) {
                compressor = new Deflater();
                deflaterToClose = compressor;
            } else {
                compressor.reset();
            }

            OutputStream os = new DeflaterOutputStream(fos, compressor);

            Map<String, TokenVector> fieldMap = getFieldMap();

            // -------------- write header ---------- 
            Vint8.encode(0, os);
            Vint8.encode(1, os);
            Vint8.encode(fieldMap.size(), os);
            // -------------- write payload  --------- 
            ByteArrayOutputStream ix = new ByteArrayOutputStream(4);

            int fieldIndex = 0;
            for (Map.Entry<String, TokenVector> entry : fieldMap.entrySet()) {
                String fieldName = entry.getKey();
                TokenVector tvec = entry.getValue();

                ix.reset();
                // Ordinals and serialization come from the same loop, so each index matches its
                // vector's position in the stream.
                Vint8.encode(fieldIndex++, ix);
                Field ixField = new Field("_@" + fieldName, ix.toByteArray(), Field.Store.YES);
                doc.add(ixField);

                tvec.serialize(os);
            }

            // Closing writes the remaining compressed data. It also closes fos but does not end a
            // deflater that was passed in.
            os.close();
        } finally {
            if (deflaterToClose != null) {
                deflaterToClose.end();
            }
        }
    }

    /**
     * Returns the ReferrerAnchorText 
     * @return
     */
	public ReferrerAnchorText getReferrerAnchorText() { 
		return referrerAnchorText;
	}
	
	/**
	 * Sets the ReferrerAnchorText
	 * @param referrerAnchorText
	 */
	void setReferrerAnchorText(ReferrerAnchorText referrerAnchorText) {
		this.referrerAnchorText = referrerAnchorText;
	}


    /**
     * removes the fields whose names start with one of the given prefixes from the Lucene document.
     * 
     * @param tdoc Lucene <code>Document</code> to remove old fields
     */
    private void removeFieldsByPrefix(Document tdoc, String[] prefixes) {
        Field f;
        Set<String> tvnames = new HashSet<String>();

        // Names are collected first and removed afterwards, so the field list is not changed while
        // it is being iterated.
        for(Field fld: (List<Field>)tdoc.getFields()) {
        	f = fld;
            if (f == null || f.name() == null) {
                continue;
            }
            for (String prefix : prefixes) {
                if (f.name().startsWith(prefix)) {
                    tvnames.add(f.name());
                    break;
                }
            }
        }
        for (String name : tvnames) {
            tdoc.removeFields(name);
        }
    }
    
    public static final IndexableDocument loadFromDocument(Document doc) throws IOException, TokenizerException {
    	
    	// A null document is rejected before anything is loaded.
    	if(doc == null) {
    		throw new IllegalArgumentException();
    	}
    	
    	IndexableDocument idoc = new IndexableDocument(doc);
    	idoc.loadTokenVectors(true);
    	
    	return idoc;
    }
}
