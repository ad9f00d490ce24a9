/*
 * Server loop of the tokenizer protocol. listen reads message codes from `is` and dispatches them
 * until code 2 arrives. CONFIGURE reads a Properties object through a class-restricted stream,
 * builds and configures a tokenizer through the subclass, and replies 0, or 1 plus the throwable.
 * PROCESS deserializes input, replies 0, and runs the stored tokenizer into a ResultHandler that
 * streams results to `os`, ending with FINISH_TOKENIZE or with TOKENIZE_ERROR plus the throwable.
 * The tokenizer field is the state shared by the two handlers, so configure must succeed before
 * process can run.
 */
package com.ibm.es.nuvo.tokenizer.communication;

import com.ibm.es.nuvo.tokenizer.uima.CASTokenizerProcessInput;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.remoteprocess.communication.fenced.AbstractFencedCommunication;
import com.ibm.ilel.tokenizer.Tokenizer;
import com.ibm.ilel.tokenizer.TokenizerProcessInput;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Level;

public abstract class ServerStub extends AbstractFencedCommunication {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-V36 (c) Copyright IBM Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static String className = ServerStub.class.getName();

	private Tokenizer tokenizer;
    
    protected ServerStub(InputStream is, OutputStream os) {
        super(is, os);
    }

    
    /**
     * A failure from one message is logged; with stopAtError the loop ends, otherwise the next
     * message is read. A failure of readMessage itself is caught by the outer block and also ends
     * listening.
     */
    final public void listen(boolean stopAtError) {
    	try {
            for (int message = readMessage(); message != 2; message = readMessage()) {
            	try {
            		handleMessage(message);
            	}
            	catch(Throwable e) {
            		log(e);
            		if (stopAtError) {
            	    	 return;            			
            		}
            	}
            }
    	}
    	catch (Throwable e) {
    		log(e);
    	}
    }


    /**
     * Codes other than CONFIGURE and PROCESS are ignored.
     */
    public void handleMessage(int message) throws Throwable {
         switch (message) {
         case TokenizerMessages.CONFIGURE:
              configure();
              return;
         case TokenizerMessages.PROCESS:
              process();
              return;
         }
    }
    
    protected abstract Tokenizer createTokenizer(Properties params);
    
    protected abstract TokenizerProcessInput deserializeInput(InputStream is) throws Exception;

    protected abstract boolean isLoggable(Level level);
    
    protected abstract void log(Level level, String msg);
    protected abstract void log(Throwable throwable);
    protected abstract void entering(String sourceClass, String sourceMethod);
    protected abstract void exiting(String sourceClass, String sourceMethod);

	/**
	 * Sets the configuration properties.
	 */
    private void configure() throws Throwable {
		entering(className, "configure");
        try {
		    Properties p = (Properties)readObject(is);
			Tokenizer t = this.createTokenizer(p);
			t.configure(p);
			// The field is replaced only after configure succeeds, so a failed reconfiguration
			// keeps the previous tokenizer.
			tokenizer = t;
			sendMessage(0);
	        if (isLoggable(Level.FINER)) {
				log(Level.FINE, "Configure complete.");
	        }
        }
        catch(Throwable e) {
        	log(e);
        	sendMessage(1);
        	// The client reads status 1 and then deserializes this throwable to rethrow it.
        	serializeThrowable(e);
        }
    	
    	exiting(className, "configure");
    }
	    

    
    private void process() throws Throwable {
		entering(className, "process");
		// An exception here escapes before any status is written and reaches listen's handler.
		TokenizerProcessInput tpi = deserializeInput(is);
		if (isLoggable(Level.FINEST)) {
			String uri;
			if (tpi instanceof CASTokenizerProcessInput) {
				uri = ((CASTokenizerProcessInput)tpi).getUri();
			}
			else {
				uri = "(unknown)";
			}
			log(Level.FINEST, "Processing " + uri);			
		}
        // Status 0 is sent before tokenization starts; failures after this point are reported
        // inside the result stream as TOKENIZE_ERROR.
        sendMessage(0);
        try {
	        long now = System.currentTimeMillis();
	        ResultHandler rh = new ResultHandler(os);
	        tokenizer.process(rh, tpi);
	        rh.close();
	        // ResultHandler swallows IOExceptions, so the stored one is rethrown here to reach the
	        // error branch.
	        if (rh.getException() != null) {
	        	throw rh.getException();
	        }
	        if (isLoggable(Level.FINEST)) {
		        long elapsed = System.currentTimeMillis() - now;
		        log(Level.FINEST,  elapsed + " msec elapsed for tokenization.");	        	
	        }
		}
        catch(Throwable e) {
            // The error code and serialized throwable are what ClientStub.process reads;
            // rethrowing lets listen log it and apply stopAtError, and exiting is skipped on this
            // path.
            Vint8.encode(TokenizerMessages.TOKENIZE_ERROR, os);
            serializeThrowable(e);
            throw e;
		}
    	
    	exiting(className, "process");
    }
    


	private static final Serializable readObject(InputStream is)
	throws IOException, ClassNotFoundException {
	    // resolveClass accepts only Properties, Hashtable and String, which covers a Properties
	    // object whose superclass is Hashtable and whose entries are strings. Any other class in
	    // the stream fails with InvalidClassException before it is loaded.
	    ObjectInputStream ois = new ObjectInputStream(is) {
	        protected Class<?> resolveClass(ObjectStreamClass desc)
	        throws IOException, ClassNotFoundException {
	            String name = desc.getName();
	            if (!name.equals(Properties.class.getName())
	                    && !name.equals(Hashtable.class.getName())
	                    && !name.equals(String.class.getName())) {
	                throw new InvalidClassException(name, "Unexpected class in configuration stream");
	            }
	            return super.resolveClass(desc);
	        }
	    };
	    return (Serializable)ois.readObject();
	}

}
