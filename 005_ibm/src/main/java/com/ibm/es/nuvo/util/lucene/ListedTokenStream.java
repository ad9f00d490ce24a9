/*
 * Feeds a fixed list of strings to Lucene one token at a time: each next call writes the following
 * string into the caller's reusable token, and null marks the end of the list.
 */
package com.ibm.es.nuvo.util.lucene;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;

public class ListedTokenStream extends TokenStream {
		private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Traders 5724-V36 "	+
				"(c) Copyright Northwind Traders 2008, 2010 US Government Users Restricted Rights - " +
				"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders";
		/**
		 * Set once in the constructor and never reset, so the stream can be read through only a
		 * single time.
		 */
		private Iterator<String> terms = null;

		public ListedTokenStream(List<String> termList) {
			terms = termList.iterator();
		}

		@Override
		public final Token next(final Token reusableToken) throws IOException {
			if(!terms.hasNext()) {
				return null;
			} 
			// Clear the token first, otherwise the previous term's settings would carry over.
			reusableToken.clear();
			reusableToken.setTermBuffer(terms.next());
			return reusableToken;
		}
	}
