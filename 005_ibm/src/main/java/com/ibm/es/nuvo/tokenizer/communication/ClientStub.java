/*
 * Client side of the tokenizer protocol, talking to a ServerStub over the inherited streams `is`
 * and `os`. configure sends a CONFIGURE code and a serialized Properties object, then reads a
 * status; status 1 is followed by a serialized Throwable, which is rethrown here. process sends
 * PROCESS and the subclass-serialized input, then reads a stream of Vint8 message codes. Each code
 * is decoded into a call on a HandlerAdapter wrapping the caller's handler, until FINISH_TOKENIZE
 * (0) or TOKENIZE_ERROR. Since ServerStub only creates its tokenizer in configure, configure must
 * succeed before process is called, and close sends the code that ends the server's listen loop.
 */
package com.ibm.es.nuvo.tokenizer.communication;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.handlers.TokenHandler;
import com.ibm.es.nuvo.tokenizer.handlers.XMLHandler;
import com.ibm.es.nuvo.tokenizer.uima.HandlerAdapter;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.communication.Messages;
import com.ibm.es.nuvo.util.remoteprocess.communication.fenced.AbstractFencedCommunication;
import com.ibm.ilel.tokenizer.TokenizerHandler;
import com.ibm.ilel.tokenizer.TokenizerProcessInput;
import com.ibm.ilel.tokenizer.handlers.FacetHandler;
import com.ibm.ilel.tokenizer.handlers.FieldHandler;
import com.ibm.ilel.util.decimal.Decimal;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public abstract class ClientStub extends AbstractFencedCommunication {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-V36 (c) Copyright IBM Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";



	protected ClientStub(InputStream is, OutputStream os) {
		super(is, os);
	}

	
	/**
	 * Sends configuration properties to the server.
	 */
	public void configure(Properties params) throws Throwable {
		// object is serialized

		sendMessage(TokenizerMessages.CONFIGURE);
		// A fresh ObjectOutputStream writes its own stream header, which matches the new
		// ObjectInputStream that ServerStub.readObject opens for each configuration.
		ObjectOutputStream oos = new ObjectOutputStream(os);
		try {
			oos.writeObject(params);
		} finally {
			// Flushing in finally pushes the buffered object bytes onto os even if writeObject
			// fails, so the server is not left waiting on a half-sent message.
			oos.flush();
		}

		// Status 1 is what ServerStub.configure sends on failure, followed by the serialized
		// exception; any other status is treated as success.
		int ret = readMessage();
		switch (ret) {
			case 1:
				Throwable e = deserializeThrowable();
				throw e;
			default:
				return;
		}
	}
	
    /**
     * Close connection.
     * @throws RemoteProcessException
     */
    public void close() throws RemoteProcessException {
    	// Message code 2 is the value that makes ServerStub.listen leave its loop.
    	sendMessage(2);
    }
	
	/**
	 * The bytes written here must be exactly what the server subclass's deserializeInput reads
	 * back.
	 */
	protected abstract void serializeInput(OutputStream os, TokenizerProcessInput tpi) throws Exception;

	public void process(TokenizerHandler orgHandler, TokenizerProcessInput tpi) throws Throwable {

		HandlerAdapter handler = new HandlerAdapter(orgHandler);
		sendMessage(TokenizerMessages.PROCESS);
		serializeInput(os, tpi);
		os.flush();
		// A status other than 0 returns without reading any results.
		if (readMessage() == 0) {
            // The loop starts with a non-zero dummy code and stops once FINISH_TOKENIZE (0) is
            // decoded. A code with no case is skipped, and the next code is read.
            for (int code = 1; code != 0;) {
            	switch (code = Vint8.decode(is)) {
            		case TokenizerMessages.ADD_TOKEN :
            			addToken(handler);
            			continue;
            		case TokenizerMessages.ADD_FACET_DOC :
            			addFacetDoc(handler);
            			continue;
            		case TokenizerMessages.ADD_FACET_TEXT :
            			addFacetText(handler);
            			continue;
            		case TokenizerMessages.ADD_FIELD :
            			addField(handler);
            			continue;
            		case TokenizerMessages.ADD_FRAGMENT :
            			addFragment(handler);
            			continue;
            		case TokenizerMessages.START_FIELD :
            			startField(handler);
            			continue;
            		case TokenizerMessages.END_FIELD :
            			endField(handler);
            			continue;
            		case TokenizerMessages.TOKENIZE_ERROR :
            			// The server writes TOKENIZE_ERROR followed by the serialized Throwable,
            			// so this is the last thing read for this request.
            			throw deserializeThrowable();
            	}
            }
		}
	}
	
	
    private void addToken(TokenHandler handler) 
    throws IOException {
    	// Fields are read in the order ResultHandler.addToken writes them: token, begin, end,
    	// flags.
    	TToken token = TToken.deserialize(is);
    	int begin = Vint8.decode(is);
    	int end = Vint8.decode(is);
    	int flags = Vint8.decode(is);
    	handler.addToken(token, begin, end, flags);
    }

    
    private void addField(FieldHandler handler) 
	throws IOException {
		// Java evaluates arguments left to right, so the three strings are consumed as name, value
		// and decimal text, which is the order addFieldCommon writes them.
		handler.addField(
			Messages.deserializeString(is),
			Messages.deserializeString(is),
			Decimal.parseDecimal( Messages.deserializeString(is) )
    	);
	}

    
	private void addFacetDoc(FacetHandler handler) 
	throws IOException {
    	// The count comes first so the array can be sized before the path elements are read.
    	int numPaths = Vint8.decode(is);
    	CharSequence[] paths = new CharSequence[numPaths];
    	for (int i = 0; i < numPaths; i++) {
    		paths[i] = TokenizerMessages.deserializeCharSequence(is);
    	}
    	handler.addFacet(paths);
	}
	

	private void addFacetText(FacetHandler handler) 
	throws IOException {
    	int numPaths = Vint8.decode(is);
    	CharSequence[] paths = new CharSequence[numPaths];
    	for (int i = 0; i < numPaths; i++) {
    		paths[i] = TokenizerMessages.deserializeCharSequence(is);
    	}
    	// Left-to-right argument evaluation makes the first decode the begin offset and the second
    	// the end offset.
    	handler.addFacet(paths, Vint8.decode(is), Vint8.decode(is));
	}

	
	private void addFragment(XMLHandler handler) 
	throws IOException {
		
        // The name must be read before the AttrIterator is built. The iterator consumes all
        // attribute pairs, and only then are begin and end decoded.
        String name = Messages.deserializeString(is);
        handler.addFragment(
           	name, 
           	new AttrIterator(is), 
           	Vint8.decode(is), 
           	Vint8.decode(is));
    }
	
	
	private void startField(FieldHandler handler) 
	throws IOException {
		// Reads name, begin and end in the order ResultHandler.startField writes them.
		handler.startField(
			Messages.deserializeString(is),
			Vint8.decode(is),
			Vint8.decode(is)
		);
	}
	
	
	private void endField(FieldHandler handler) 
	throws IOException {
		// Reads name, decimal text, begin and end, matching endFieldCommon.
		handler.endField(
			Messages.deserializeString(is),
			Decimal.parseDecimal( Messages.deserializeString(is) ),
			Vint8.decode(is),
			Vint8.decode(is)                   	
		);
	}
	
	
    /**
     * Attributes are read eagerly in the constructor, because the stream must be moved past the
     * whole list before the caller decodes the offsets that follow it.
     */
    private static final class AttrIterator implements XMLHandler.Attributes {
    
            AttrIterator(InputStream is) throws IOException {
                    // The list is created only once a first name is seen, so an empty attribute
                    // list costs no allocation and leaves the iterator null.
                    ArrayList<Map.Entry<String, String>> attributes = null;
                    for (;;) {
                            String name = Messages.deserializeString(is);
                            // A null name marks the end of the list, matching the terminator
                            // ResultHandler.addFragment writes after the last pair.
                            if (name == null) {
                                    break;
                            }
                            if (attributes == null) {
                                    attributes = new ArrayList<Map.Entry<String, String>>();
                            }
                            String value = Messages.deserializeString(is);
                            // Each entry captures the name and value read in this pass; setValue
                            // always throws, so entries cannot be modified.
                            attributes.add(new Map.Entry<String, String>() {
                                    public String getKey() {
                                            return name;
                                    }

                                    public String getValue() {
                                            return value;
                                    }

                                    public String setValue(String v) {
                                            throw new UnsupportedOperationException("Not implemented");
                                    }
                            });
                    }
                    if (attributes != null) {
                            iterator = attributes.iterator();
                    } else {
                            iterator = null;
                    }
            }
    
            /**
             * Null when no attributes were read, in which case next returns false on the first
             * call.
             */
            private Iterator<Map.Entry<String, String>> iterator;
            private String attrName;
            private String attrValue;
            
            /**
             * Returns the name from the last successful next, or null before the first one.
             */
            public String getName() {
                    return attrName;
            }
            
            public String getValue() {
                    return attrValue;
            }
            
            /**
             * Advances to the next buffered pair and copies it into attrName and attrValue,
             * returning false once the list is exhausted.
             */
            public boolean next() {
                    boolean ret = iterator != null ? iterator.hasNext() : false;
                    if (ret) {
                            Map.Entry<String, String> entry = iterator.next();
                            this.attrName = entry.getKey();
                            this.attrValue = entry.getValue();
                    }
                    return ret;
            }
    }	
}
