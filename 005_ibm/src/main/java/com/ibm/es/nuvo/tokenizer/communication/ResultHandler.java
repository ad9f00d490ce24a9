/*
 * Server-side callback sink that turns each tokenizer callback into a Vint8 message code followed
 * by its fields on `os`, in the exact layout ClientStub's reader methods decode. Errors are
 * sticky: the first IOException is stored, and after that every write method returns without
 * writing. ServerStub calls close to emit FINISH_TOKENIZE and flush, then checks getException and
 * turns a stored failure into a TOKENIZE_ERROR reply.
 */
package com.ibm.es.nuvo.tokenizer.communication;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.handlers.TokenHandler;
import com.ibm.es.nuvo.tokenizer.handlers.XMLHandler;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.ilel.tokenizer.handlers.FacetHandler;
import com.ibm.ilel.tokenizer.handlers.FieldHandler;
import com.ibm.ilel.util.decimal.Decimal;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class implements all the various callback interfaces of Tokenizer
 * and transfers these results across an output stream.
 */
class ResultHandler implements TokenHandler, FieldHandler, FacetHandler, XMLHandler {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-V36 (c) Copyright IBM Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private OutputStream os;
    /**
     * Holds the first write failure; once it is set, every later write method returns at once, so
     * no more bytes are added to a broken stream.
     */
    private IOException e;

    ResultHandler(OutputStream os) {   
    	this.os = os;
    }

    public void addField(String name, String value) {
        // The two-argument form still sends a decimal string, which is null here, so the client
        // always reads three strings for ADD_FIELD.
        addFieldCommon(name, value, null);
    }

    public void addField(String name, String value, Decimal decimalValue) {
        addFieldCommon(name, value, decimalValue);
    }

    private void addFieldCommon(String name, String value, Decimal decimalValue) {
 		if (e != null) {
 			return;
 		}
    	try {
    		Vint8.encode(TokenizerMessages.ADD_FIELD, os);
       		TokenizerMessages.serializeString(name, os);
       		TokenizerMessages.serializeString(value, os);
       		// A missing Decimal travels as a null string rather than being omitted, keeping the
       		// field count fixed.
       		String decimalString = decimalValue != null ? decimalValue.toString() : null;
            TokenizerMessages.serializeString(decimalString, os);
    	}
	 	catch (IOException e1) {
	 		e = e1;
	 	}
    }
    
    
    public void addToken(TToken token, int begin, int end, int flags) {
 		if (e != null) {
 			return;
 		}
    	try {
    		Vint8.encode(TokenizerMessages.ADD_TOKEN, os);
    		TToken.serialize(token, os);
    		Vint8.encode(begin, os);
    		Vint8.encode(end, os);
    		Vint8.encode(flags, os);
    	}
	 	catch (IOException e1) {
	 		e = e1;
	 	}
    }

    public void addFacet(CharSequence[] pathElements) {
 		if (e != null) {
 			return;
 		}
    	try {
    		Vint8.encode(TokenizerMessages.ADD_FACET_DOC, os);
    		// The element count precedes the elements so ClientStub can size its array before
    		// reading them.
    		Vint8.encode(pathElements.length, os);
    		for (CharSequence path : pathElements) {
    			TokenizerMessages.serializeCharSequence(path, os);
    		}
    	}
	 	catch (IOException e1) {
	 		e = e1;
	 	}
    }

    public void addFacet(CharSequence[] pathElements, int begin, int end) {
 		if (e != null) {
 			return;
 		}
    	try {
    		Vint8.encode(TokenizerMessages.ADD_FACET_TEXT, os);
    		Vint8.encode(pathElements.length, os);
    		for (CharSequence path : pathElements) {
    			TokenizerMessages.serializeCharSequence(path, os);
    		}
    		Vint8.encode(begin, os);
    		Vint8.encode(end, os);
    	}
	 	catch (IOException e1) {
	 		e = e1;
	 	}
    }

    public void addFragment(String name, Attributes attributes, int begin, int end) {
 		if (e != null) {
 			return;
 		}
    	try {
    		Vint8.encode(TokenizerMessages.ADD_FRAGMENT, os);
           	TokenizerMessages.serializeString(name, os);
            if (attributes != null) {
	            while (attributes.next()) {
	                    final String name2 = attributes.getName();
	                    // A null name would be read by the client as the end of the list, so the
	                    // remaining attributes are not sent.
	                    if (name2 == null) {
	                            break;
	                    }
	                    TokenizerMessages.serializeString(name2, os);
	                    TokenizerMessages.serializeString(attributes.getValue(), os);
	            }
	            // This Vint8 0 ends the attribute list; the client stops reading pairs on it and
	            // then reads begin and end.
	            Vint8.encode(0, os);
            }
            else {
            	// With no attributes, the terminator alone is written, so the client still sees a
            	// well-formed empty list.
            	Vint8.encode(0, os);
            }
    		Vint8.encode(begin, os);
    		Vint8.encode(end, os);
    	}
	 	catch (IOException e1) {
	 		e = e1;
	 	}
    }

    public void endField(String name, int begin, int end) {
        endFieldCommon(name, null, begin, end);
    }

    public void endField(String name, Decimal decimalValue, int begin, int end) {
        endFieldCommon(name, decimalValue, begin, end);
    }

    private void endFieldCommon(String name, Decimal decimalValue, int begin, int end) {
 		if (e != null) {
 			return;
 		}
    	try {
    		Vint8.encode(TokenizerMessages.END_FIELD, os);
    		TokenizerMessages.serializeString(name, os);
    		// As in addFieldCommon, an absent Decimal is sent as a null string so END_FIELD always
    		// carries name, decimal, begin and end.
    		String decimalString = decimalValue != null ? decimalValue.toString() : null;
    		TokenizerMessages.serializeString(decimalString, os);
    		Vint8.encode(begin, os);
    		Vint8.encode(end, os);
    	}
	 	catch (IOException e1) {
	 		e = e1;
	 	}
    }

    public void startField(String name, int begin, int end) {
 		if (e != null) {
 			return;
 		}
    	try {
    		Vint8.encode(TokenizerMessages.START_FIELD, os);
    		TokenizerMessages.serializeString(name, os);
    		Vint8.encode(begin, os);
    		Vint8.encode(end, os);
    	}
	 	catch (IOException e1) {
	 		e = e1;
	 	}
    }

    public void close() {
 		if (e != null) {
 			return;
 		}
    	try {
    		// FINISH_TOKENIZE is 0, the code that ends ClientStub.process's read loop. The flush
    		// makes sure the client receives every buffered result.
    		Vint8.encode(TokenizerMessages.FINISH_TOKENIZE, os);
    		os.flush();
    	}
    	catch (IOException e1) {
    		e = e1;
    	}
    }

    /**
     * Nothing is reset here; a stored exception stays in place.
     */
    public void reset() {
    	// do nothing.
    }
    
    /**
     * Returns null unless a write failed; ServerStub calls this after close to detect failures
     * that the callbacks swallowed.
     */
    IOException getException() {
    	return this.e;
    }
}
