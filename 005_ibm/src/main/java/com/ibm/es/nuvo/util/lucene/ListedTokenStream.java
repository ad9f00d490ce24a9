package com.ibm.es.nuvo.util.lucene;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;

/**
 * Emits each string of the list as one term, in list order. The iterator is taken once, so the
 * stream can be read through only once.
 */
public class ListedTokenStream extends TokenStream {
		private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Traders 5724-V36 "	+
				"(c) Copyright Northwind Traders 2008, 2010 US Government Users Restricted Rights - " +
				"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders";
		private Iterator<String> terms = null;
		private CharTermAttribute termAtt = null;

		public ListedTokenStream(List<String> termList) {
			terms = termList.iterator();
			termAtt = (CharTermAttribute) addAttribute(CharTermAttribute.class);
		}

		@Override
		public final boolean incrementToken() throws IOException {
			if(!terms.hasNext()) {
				return false;
			} 
			// Clear the buffer first, otherwise the previous term's text would prefix this one.
			termAtt.setLength(0);
			termAtt.append(terms.next());
			return true;
		}
	}
