/*
 * Base for CAS token iterators that adds token properties, computed lazily in runtime mode. next
 * clears the cached properties so they are recomputed for the new token on the first request.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import java.util.EnumSet;

import org.apache.uima.cas.CAS;

abstract class AbstractTokenIterator extends AbstractCASIterator implements TokenIterator {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-V36 (c) Copyright IBM Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private EnumSet<TokenProperty> tokenProps;
	private boolean runtimeMode;
	
	private static final int TOKEN_PROP_ALL_UPPER             = 1;
	private static final int TOKEN_PROP_HAS_WILDCARD          = 1 << 2;
	
	private static final char SINGLE_WILDCARD = '?';
	private static final char MULTI_WILDCARD  = '*';

	AbstractTokenIterator(CAS tcas, String type, boolean runtimeMode) {
		super(tcas, type);
		this.runtimeMode = runtimeMode;
	}
	
	@Override
	public boolean next() {
		this.tokenProps = null; // to make it lazy loading
		return super.next();
	}

	/**
	 * Throws in indexer mode. Any character that is not uppercase clears the all-upper flag, and a
	 * wildcard ends the scan and takes precedence: "AB*" gives HAS_WILDCARD, "ABC" gives
	 * ALL_UPPER, and "A1" gives nothing. A null or empty original yields an empty set.
	 */
	public EnumSet<TokenProperty> getTokenProperties() {
		if (!runtimeMode) throw new UnsupportedOperationException("This method cannot be called in indexer mode.");
	    if (tokenProps == null) {
	        tokenProps = EnumSet.noneOf(TokenProperty.class);
    		CharSequence sequence = getOriginal();
    		if (sequence != null && sequence.length() > 0) {
    			int len = sequence.length();
    			boolean wc = false;
    			boolean au = true;
    			
    			for (int i=0; i<len; i++) {
    			    char c = sequence.charAt(i);
    			    
    			    if (!Character.isUpperCase(c)) {
    			        au = false;
    			    }
    			    
                    // query processing - wildcard
    			    if (c == SINGLE_WILDCARD || c == MULTI_WILDCARD) {
    			        wc = true;
    			        break;
    			    }
    			}
    			
                // wildcard takes precedence over all-upper
                if (wc) tokenProps.add(TokenProperty.HAS_WILDCARD);
                else if (au) tokenProps.add(TokenProperty.ALL_UPPER);
    		}
	    }
	    
        return tokenProps;
    }
}
