/*
 * Turns the tokens passed in for each field into one Lucene Field per field on a shared Document.
 * startField picks the name (plainFieldName when it is null) and starts a new token list, addToken
 * stores copies of tokens, and endField adds the list to the document as a token stream. generate
 * hands the document over and resets it. Calls must come in startField, addToken, endField order,
 * and facets are dropped.
 */
package com.ibm.ilel.tokenizer;

import com.ibm.ilel.tokenizer.handlers.FacetHandler;
import com.ibm.ilel.tokenizer.handlers.TokenHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.Payload;

/**
 * LuceneDocumentGenerator is a TokenizerHandler specialized
 * for Lucene API.
 */
public class LuceneDocumentGenerator extends DocumentGenerator implements TokenHandler, FacetHandler {
    private static final String COPYRIGHT = "Copyright Example Corp.";
    private Document doc;
    private String plainFieldName;
    private String currentField;
    private List<TToken> tokens;
    
    public LuceneDocumentGenerator(String plainFieldName) {
    	this.plainFieldName = plainFieldName;
    }

	public void endField() {
		// The document is created lazily, so after generate() sets doc back to null, the next
		// endField starts a new Document.
		if (doc == null) {
			doc = new Document();
		}
		// The list is not copied, and startField replaces the reference instead of clearing it, so
		// lists from earlier fields stay intact.
		doc.add(new Field(currentField, new SimpleTokenStream(tokens)));
	}
	
	public Document generate() {
		// Returns null if no field has ended since the previous call.
		Document ret = doc;
		doc = null;
		return ret;
	}
	
	public void startField(String field) {
    	if (field == null) {
    		field = plainFieldName;
    	}
    	currentField = field;
    	tokens = new ArrayList<TToken>();
	}

	public void addFacet(CharSequence[] names) {
		// facets are ignored
	}

	public void addFacet(CharSequence[] names, int flags, int occurrence) {
		// facets are ignored
		
	}

	public void addToken(TToken token, int tokenizerFlags, int position, int posIncrement) {
		// simple implementation
		try {
			// A clone copies the characters and the payload, so a token stays valid even if the
			// tokenizer later reuses its buffer.
			tokens.add((TToken)token.clone());
		} catch (CloneNotSupportedException e) {
			// Did not define clone..?
		}
	}
	
	private static class SimpleTokenStream extends TokenStream {
        private Iterator<TToken> it;
        private SimpleTokenStream(List<TToken> tokens) {
        	it = tokens.iterator();
        }
        
       @Override
       public Token next(final Token reusableToken) throws IOException {
    	   
          if (it != null && it.hasNext()) {
               TToken token = it.next();
               reusableToken.clear();
               // For a 5-char token, the buffer holds at least 5 chars, buf[0..4] is filled and
               // the term length is set to 5.
               char[] buf = reusableToken.resizeTermBuffer(token.length());
               for (int i=0; i<token.length(); i++) {
            	   buf[i] = token.charAt(i);
               }
               reusableToken.setTermLength(token.length());
               reusableToken.setPositionIncrement(token.getPositionIncrement());
               byte[] p = token.getPayload();
               if (p != null) {
            	   reusableToken.setPayload(new Payload(token.getPayload()));
               }
               return reusableToken;
            }
            
            // Clearing the iterator makes every later call return null at once.
            it = null;
            return null;
       }
    }
}
