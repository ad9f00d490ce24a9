package com.ibm.es.nuvo.tokenizer.uima;

import java.util.EnumSet;

import org.apache.uima.cas.CAS;

/**
 * Class managing keyword iterator state and properties. Concrete implementations perform the actual work with the CAS.
 * 
 *      Abstract keyword iterator extends the AbstractCASIterator that handles CAS iterator state. This iterator
 *         extension supports TokenIterator functionality which is based on what data is being retrieved from the
 *         iterator.
 */
abstract class AbstractTokenIterator extends AbstractCASIterator implements TokenIterator {

	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Cached token properties.
	 */
	private EnumSet<TokenProperty> tokenProps;
	/**
	 * Indicates if the iterator functions in the runtime mode or not.
	 */
	private boolean runtimeMode;

	/**
	 * Token properties bitvector constant.
	 */
	private static final int TOKEN_PROP_ALL_UPPER = 0x00000001;
	/**
	 * Token properties bitvector constant.
	 */
	private static final int TOKEN_PROP_HAS_WILDCARD = 0x00000004;
	private static final char SINGLE_WILDCARD = '?';
	private static final char MULTI_WILDCARD = (char) 42; 
	

	/**
	 * Constructs an iterator for the specified iterator type.
	 * 
	 * @param tcas
	 * @param iteratorType
	 */
	AbstractTokenIterator(CAS tcas, String iteratorType, boolean runtimeMode) {
		super(tcas, iteratorType);
		this.runtimeMode = runtimeMode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.es.nuvo.tokenizer.uima.AbstractCASIterator#next()
	 */
	public boolean next() {
		// reset the cache
		tokenProps = null;
		// The cached properties belong to the current token, so moving on must drop them.
		return super.next();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.es.nuvo.tokenizer.uima.TokenIterator#getTokenProperties()
	 */
	public EnumSet<TokenProperty> getTokenProperties() {
		// Available only in runtime mode. Otherwise this throws UnsupportedOperationException.
		if (!runtimeMode) {
			throw new UnsupportedOperationException("This method cannot be called in indexer mode.");
		}

		if (tokenProps == null) {
			tokenProps = EnumSet.noneOf(TokenProperty.class);
			CharSequence original = getOriginal();
			// A null or empty original yields an empty set, which is cached like any other result.
			if (original != null && original.length() > 0) {
				// Start by assuming all uppercase and clear that on the first non-uppercase char.
				// Finding a wildcard ends the scan. Examples: "ABC" gives ALL_UPPER, "AB?" gives
				// HAS_WILDCARD, "A1" gives neither.
				int val = TOKEN_PROP_ALL_UPPER;
				int len = original.length();
				char ch;
				for (int i = 0; i < len; ++i) {
					ch = original.charAt(i);
					if (!Character.isUpperCase(ch)) {
						val &= ~TOKEN_PROP_ALL_UPPER;
						if (ch == SINGLE_WILDCARD || ch == MULTI_WILDCARD) {
							val |= TOKEN_PROP_HAS_WILDCARD;
							break;
						}
					}
				}

				// a wildcard takes precedence over the all-uppercase property
				if ((val & TOKEN_PROP_HAS_WILDCARD) != 0) {
					tokenProps.add(TokenProperty.HAS_WILDCARD);
				}
				
				else if ((val & TOKEN_PROP_ALL_UPPER) != 0) {
					tokenProps.add(TokenProperty.ALL_UPPER);
				}
			}
		}

		return tokenProps;
	}
}
